/*
 * Lists the second-level catalogs in the pop-up, one text row per item, and hands a tapped row's
 * item and position to the CatalogsItemClickListener. The marked row follows each item's own
 * isSelected flag. The adapter keeps no selection state of its own and shows whatever the caller
 * set on the items.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.databinding.ItemPopupBinding

/**
 * The second-level catalogs in the pop-up list; the row chosen in the page is marked.
 */
class PopupCatalogsAdapter(
    private val items: List<CatalogsInfoBean>,
    private val listener: CatalogsItemClickListener
) : RecyclerView.Adapter<PopupCatalogsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The Chinese name is shown when the system language is Chinese and the English name
        // otherwise; the check runs on each bind.
        holder.binding.itemPopupTv.text = if (LanguageUtil.isSystemChinese()) item.nameCn else item.nameEn
        holder.binding.itemPopupTv.isSelected = item.isSelected
        holder.binding.llItemPopup.setOnClickListener {
            // The click sends the position this row had when it was bound.
            listener.onItemClick(item, position)
        }
    }

    override fun getItemCount() = items.size

    /** One row. */
    class ViewHolder(val binding: ItemPopupBinding) : RecyclerView.ViewHolder(binding.root)
}
