/*
 * Lists the second-level stores in the pop-up and hands a tapped row's store to the
 * PopupChildStoreItemClickListener. The marked row comes from the selectedPosition given at
 * construction, not from the items' flags, so it stays fixed for the adapter's life. A position
 * outside the list marks no row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.ChildStore
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.databinding.ItemPopupBinding

/**
 * The second-level stores in the pop-up list; the row chosen in the page is marked.
 */
class PopupChildStoreAdapter(
    private val items: List<ChildStore>,
    private val selectedPosition: Int,
    private val listener: PopupChildStoreItemClickListener
) : RecyclerView.Adapter<PopupChildStoreAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemPopupTv.text = if (LanguageUtil.isSystemChinese()) item.nameCn else item.nameEn
        // For example, with selectedPosition 1 only the second row's text is set selected.
        holder.binding.itemPopupTv.isSelected = position == selectedPosition
        holder.binding.llItemPopup.setOnClickListener {
            // The row index is passed as both position and realPos, since the rows show the whole
            // list in order.
            listener.onItemClick(item, position, position)
        }
    }

    override fun getItemCount() = items.size

    /** One row. */
    class ViewHolder(val binding: ItemPopupBinding) : RecyclerView.ViewHolder(binding.root)
}
