/*
 * Lists catalogs as radio rows with at most one checked, and tells the listener which position was
 * chosen. The choice is kept in two places: selectedPosition decides the checked state on bind,
 * and each item's isSelected flag answers getSelectedCatalog. selectItem updates both together.
 * The first item starts as chosen.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R

/**
 * The second-level feedback catalogs: one radio row each, the first chosen to begin with.
 */
class CatalogsAdapter(private val items: List<CatalogsInfoBean>, private val listener: CatalogsSelectListener) :
    RecyclerView.Adapter<CatalogsAdapter.ViewHolder>() {
    private var selectedPosition = 0

    init {
        // With an empty list nothing is marked, and getSelectedCatalog returns null.
        items.firstOrNull()?.isSelected = true
        selectedPosition = 0
    }

    fun getSelectedCatalog(): CatalogsInfoBean? = items.find { it.isSelected }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // The old item is cleared before the new one is set, so choosing the current position
        // again keeps it selected. For example, moving from 0 to 2 redraws rows 0 and 2 and sets
        // selectedPosition to 2.
        items[selectedPosition].isSelected = false
        items[position].isSelected = true
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_radio, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        // The checked state comes from selectedPosition, not from the item's flag.
        holder.radioButton.isChecked = position == selectedPosition
        holder.radioButton.setOnClickListener {
            // The position is the one captured when the row was bound, and the listener receives
            // that same index.
            selectItem(position)
            listener.updateSubCatalogs(position)
        }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.rb_item)

        fun bind(item: CatalogsInfoBean) {
            // The label follows the system language: the Chinese name when the system is Chinese,
            // otherwise the English one.
            radioButton.text = if (LanguageUtil.isSystemChinese()) item.nameCn else item.nameEn
        }
    }
}
