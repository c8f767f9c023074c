/*
 * Shows the second-level stores as radio rows with one row chosen. Each ChildStore's isSelected
 * flag and selectedPosition are kept in step, and the first row is chosen on creation and on
 * resetSelection. A tap goes through selectItem, which moves the choice and rebinds the two
 * affected rows, and only then tells the ChildStoreSelectListener the tapped position.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.mvvmbean.ChildStore
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R

/**
 * The second-level stores: one radio row each, the first chosen to begin with.
 */
class ChildStoreAdapter(private val items: List<ChildStore>, private val listener: ChildStoreSelectListener) :
    RecyclerView.Adapter<ChildStoreAdapter.ViewHolder>() {
    /**
     * Index of the chosen row; onBindViewHolder checks each radio button from this index, not from
     * the item's flag.
     */
    private var selectedPosition = 0

    init {
        items.firstOrNull()?.isSelected = true
        selectedPosition = 0
    }

    /**
     * Gives the first item whose flag is set, or null when none is, as with an empty list.
     */
    fun getSelectedChildStore(): ChildStore? = items.find { it.isSelected }

    /** Chooses the first row again. */
    @SuppressLint("NotifyDataSetChanged")
    fun resetSelection() {
        // Every flag is cleared first, so no earlier choice stays marked beside the first row.
        items.forEach { it.isSelected = false }
        items.firstOrNull()?.isSelected = true
        selectedPosition = 0
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        // Expects a non-empty list and a position inside it. For example, with row 0 chosen and a
        // tap on row 2, item 0 is unmarked, item 2 is marked, rows 0 and 2 are rebound, and
        // selectedPosition becomes 2, which those rows read when they bind. The old row is
        // notified before selectedPosition is overwritten, because after that its index is gone.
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
        holder.radioButton.isChecked = position == selectedPosition
        // The click keeps the position of this bind. The selection moves before the listener is
        // told, so getSelectedChildStore already gives the new store inside updateChildStore.
        holder.radioButton.setOnClickListener {
            selectItem(position)
            listener.updateChildStore(position)
        }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.rb_item)

        fun bind(item: ChildStore) {
            radioButton.text = if (LanguageUtil.isSystemChinese()) item.nameCn else item.nameEn
        }
    }
}
