/*
 * Renders maxRating star items, bright for positions below the current rating and gray for the
 * rest. Tapping the star at position p sets the rating to p + 1, redraws every star and passes the
 * new value to onRatingChanged. For example, a rating of 3 out of 5 lights positions 0 to 2;
 * tapping position 3 then lights 0 to 3 and reports 4.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360phone.R

class RatingAdapter(
    private var rating: Int,
    private val maxRating: Int,
    private val onRatingChanged: (Int) -> Unit
) :
    RecyclerView.Adapter<RatingAdapter.StarViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: StarViewHolder, position: Int) {
        if (position < rating) {
            holder.starImageView.setImageResource(R.drawable.stars_bright)
        } else {
            holder.starImageView.setImageResource(R.drawable.stars_gray)
        }

        holder.itemView.setOnClickListener {
            // A tap can only set a value from 1 to maxRating; zero is possible only as the
            // starting value.
            rating = position + 1
            // 更新整体星星的显示，这里简化为直接刷新
            notifyDataSetChanged()
            onRatingChanged.invoke(rating)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_rating, parent, false)
        return StarViewHolder(view)
    }

    override fun getItemCount(): Int {
        return maxRating
    }

    class StarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val starImageView: ImageView = itemView.findViewById(R.id.star_iv)

    }
}
