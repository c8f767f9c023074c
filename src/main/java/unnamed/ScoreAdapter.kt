/*
 * Shows a row of star images from a list of Score items. Each star is drawn bright when its
 * isSelected flag is set and gray otherwise. Tapping a star marks it and every star before it as
 * selected, clears the rest, and redraws the whole list.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.mvvmbean.Score
import com.huawei.partner360phone.R

class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.ViewHolder>() {
    // 数据源
    lateinit var scores: List<Score>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_score, parent, false);
        return ViewHolder(view)
    }

    /**
     * scores is lateinit, so it must be assigned before the list is laid out, because this reads
     * its size.
     */
    override fun getItemCount(): Int = scores.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val score = scores[position]
        Log.i("PcFragment", "onBindViewHolder: ---29${score.isSelected}" )
        if(score.isSelected){
            holder.getStarImage().setImageResource(R.drawable.stars_bright)
        }else{
            holder.getStarImage().setImageResource(R.drawable.stars_gray)
        }
        holder.getStarImage().setOnClickListener {
            onStarClicked(position, it)
        }
    }

    private fun onStarClicked( position: Int,view: View) {
        scores[position].isSelected = true
        val until =0.until(scores.size)
        // Example: tapping position 2 of 5 selects indices 0 to 2 and clears 3 and 4.
        for (i in until){
            scores[i].isSelected = i <= position
        }
        notifyDataSetChanged()
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val starImage: ImageView = view.findViewById(R.id.item_score_iv)
        fun getStarImage() = starImage
    }
}
