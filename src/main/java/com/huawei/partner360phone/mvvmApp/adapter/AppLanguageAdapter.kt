/*
 * Shows a list of language names in a RecyclerView, where row 0 uses the auto-language layout and
 * every other row uses the regular language layout. setData fills the list and setCheckedPosition
 * picks which row shows its check image, and both redraw the whole list. Each bound row passes its
 * position and text to the listener set through setOnItemClickListener. Clicks first go through a
 * 500 ms debounce on the library's lastClickTime value, which other code importing it also reads
 * and writes.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

class AppLanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type values returned by getItemViewType and matched in onCreateViewHolder; only
         * position 0 gets AUTO_TYPE.
         */
        private const val AUTO_TYPE = 1
        private const val LANGUAGE_TYPE = 2
        private const val TAG = "AppLanguageAdapter"
    }

    private var onItemClickListener: OnItemClickListener? = null
    private val mLanguageData: MutableList<String> = ArrayList()
    /**
     * Index of the row that shows its check image. It starts at 0, so the auto row is checked
     * until setCheckedPosition is called. It is not range-checked, and an index outside the list
     * leaves no row checked.
     */
    private var checkedPosition: Int = 0

    class AutoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val autoLanguageView: RelativeLayout = itemView.findViewById(R.id.rl_language_auto)
        val autoLanguageName: TextView = itemView.findViewById(R.id.tv_language_auto)
        val autoLanguageImage: ImageView = itemView.findViewById(R.id.is_checked_language_auto)
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageView: RelativeLayout = itemView.findViewById(R.id.rl_language)
        val languageName: TextView = itemView.findViewById(R.id.tv_language)
        val languageImage: ImageView = itemView.findViewById(R.id.is_checked_language)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, language: String)
    }

    override fun getItemCount(): Int = mLanguageData.size

    /**
     * The type depends only on the position, never on the string. An empty list has no rows, so
     * neither type is requested.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            AUTO_TYPE
        } else {
            LANGUAGE_TYPE
        }
    }

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        // A full refresh is used because both the old and the new checked rows need rebinding.
        notifyDataSetChanged()
    }

    /**
     * Shared by both holder types: sets the text, shows the check image only on checkedPosition,
     * and installs a click listener that captures this position and string. Because the capture
     * happens at bind time, correct clicks depend on a rebind after each data change, which
     * setData and setCheckedPosition trigger.
     */
    private fun bindView(
        layout: RelativeLayout,
        languageName: TextView,
        languageImage: ImageView?,
        position: Int,
        data: String) {
        languageName.text = data
        val isChecked = checkedPosition == position
        languageImage?.visibility = if (isChecked) View.VISIBLE else View.GONE
        layout.setOnClickListener {
            // 防止多次点击
            val currentTime = System.currentTimeMillis()
            // Zero means no earlier click, so the first click always passes. Example: with
            // lastClickTime 10000, a click at 10400 gives 400 < 500 and is dropped, while one at
            // 10600 passes. The stamp is updated even for dropped clicks, so rapid tapping keeps
            // extending the block.
            val isFastClick: Boolean = lastClickTime != 0L && currentTime - lastClickTime < 500L
            lastClickTime = currentTime
            if (!isFastClick) {
                // The listener is optional; with none set, an accepted click only updates the
                // timestamp.
                onItemClickListener?.onItemClick(position, data)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mLanguageData[position]
        when (holder) {
            is AutoViewHolder -> bindView(holder.autoLanguageView,
                holder.autoLanguageName, holder.autoLanguageImage, position, data)
            is LanguageViewHolder -> bindView(holder.languageView,
                holder.languageName, holder.languageImage, position, data)
            else -> return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            AUTO_TYPE -> {
                val view = inflater.inflate(R.layout.item_language_auto, parent, false)
                viewHolder = AutoViewHolder(view)
            }
            LANGUAGE_TYPE -> {
                val view = inflater.inflate(R.layout.item_app_language, parent, false)
                viewHolder = LanguageViewHolder(view)
            }
            else -> {
                // Any unknown type falls back to the regular language row.
                val view = inflater.inflate(R.layout.item_app_language, parent, false)
                viewHolder = LanguageViewHolder(view)
            }
        }
        return viewHolder
    }

    fun setData(list: List<String>) {
        // An empty list is only logged, so setData cannot clear the adapter and the previous rows
        // stay.
        if (list.isNotEmpty()) {
            mLanguageData.clear()
            mLanguageData.addAll(list)
            notifyDataSetChanged()
        } else {
            PhX.log().i(TAG, "data list is nullOrEmpty")
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
