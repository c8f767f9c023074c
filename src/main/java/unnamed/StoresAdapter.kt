/*
 * Shows Stores items as radio buttons, labelled in Chinese or English to match the system
 * language, and keeps one of them selected. The checked state drawn for each row comes from
 * selectedPosition, while each item's isSelected flag is updated alongside it so getSelectedStore
 * can find the choice. A tap selects that row and then reports its position to the listener
 * through updateChildStore.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.mvvmbean.Stores
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R

class StoresAdapter( private val items: List<Stores>,val listener: StoreSelectListener) :
    RecyclerView.Adapter<StoresAdapter.ViewHolder>() {
    private var selectedPosition = 0

    /**
     * Starts with the first item selected. An empty list leaves nothing flagged.
     */
    init {
        items.firstOrNull()?.isSelected = true
        selectedPosition = 0
    }
    // 提供获取选中项的方法
    fun getSelectedStore(): Stores? = items.find { it.isSelected }
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // Only the old and new rows are redrawn. The old index is notified before selectedPosition
        // is replaced, because otherwise the previous row would keep its checked look.
        items[selectedPosition].isSelected = false
        items[position].isSelected = true
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])

        holder.radioButton.isChecked = position == selectedPosition

        holder.radioButton.setOnClickListener {
            selectItem(position)
            listener.updateChildStore(position)
        }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         val radioButton: RadioButton = view.findViewById(R.id.rb_item)

        fun bind(item: Stores) {
            radioButton.text =
                if (LanguageUtil.isSystemChinese()) item.nameCn
                else item.nameEn
        }
    }

}
