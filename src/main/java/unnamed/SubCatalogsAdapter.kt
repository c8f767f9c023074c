/*
 * Shows SubCatalogs items as radio buttons, labelled to match the system language. It keeps one
 * item selected and reports each tap to the listener through onItemClick, passing the item and its
 * position. The drawn checked state follows selectedPosition, while each item's isSelected flag
 * mirrors it for getSelectedCatalog. resetSelection returns the list to its starting state, with
 * the first item chosen.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.mvvmbean.SubCatalogs
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R

class SubCatalogsAdapter(
    private val items: List<SubCatalogs>,
    private val listener: SubCatalogsItemClickListener // 点击回调
) : RecyclerView.Adapter<SubCatalogsAdapter.ViewHolder>() {

    private var selectedPosition = 0

    init {
        items.firstOrNull()?.isSelected = true
        selectedPosition = 0
    }

    // 提供获取选中项的方法
    fun getSelectedCatalog(): SubCatalogs? = items.find { it.isSelected }

    // 提供重置选中状态的方法
    @SuppressLint("NotifyDataSetChanged")
    fun resetSelection() {
        // Example: with row 3 selected, row 3 is redrawn unchecked, then selectedPosition becomes
        // 0 and row 0 is redrawn checked.
        items.forEach { it.isSelected = false }
        notifyItemChanged(selectedPosition)
        selectedPosition = 0
        items.firstOrNull()?.isSelected = true
        notifyItemChanged(selectedPosition)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // position must be a valid index in items. The old row is notified before selectedPosition
        // moves, so both rows rebind.
        items[selectedPosition].isSelected = false
        items[position].isSelected = true
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_radio, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.radioButton.isChecked = position == selectedPosition
        // The position captured at bind time is used for both the selection and the callback.
        holder.radioButton.setOnClickListener {
            selectItem(position)
            listener.onItemClick(items[position], position) // 触发点击回调
        }
    }

    override fun getItemCount() = items.size
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.rb_item)
        fun bind(item: SubCatalogs) {
            radioButton.text = if (LanguageUtil.isSystemChinese()) item.nameCn
            else item.nameEn
        }
    }
}
