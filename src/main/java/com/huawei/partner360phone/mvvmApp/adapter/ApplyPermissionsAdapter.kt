/*
 * Shows tenants as selectable tiles and collects the ids the user picks. Tapping a tile flips its
 * selected state, swaps its background between mine_bg and apply_permissions_bg, toggles
 * ivCancelApply, and adds or removes the tenant id from an ordered list. Selection is also stored
 * per row position in a SparseArray, so rebinds redraw the same state. applyTenantId joins the
 * collected ids into one comma-separated string. clear resets both stores, and setOnConfigChanged
 * makes bindView reapply the ScreenAdapterUtil sizing and redraw every row.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.util.SparseArray
import android.view.View

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemApplyPermissionBinding
import com.huawei.partner360phone.util.ScreenAdapterUtil

class ApplyPermissionsAdapter(context: Context) : BindingRecyclerViewAdapter<ItemApplyPermissionBinding, TenantInfo>() {

    /**
     * Tenant ids in tap order; applyTenantId outputs them in this order.
     */
    private val mApplyTenantIdList: MutableList<Int> = ArrayList()
    /**
     * Maps a row position to its selected flag; a missing key means the row is not selected.
     */
    private val mApplyArray: SparseArray<Boolean> = SparseArray()
    private val mContext: Context = context
    /**
     * Once true, every later bind reapplies the ScreenAdapterUtil sizing until it is set back to
     * false.
     */
    private var mOnConfigChanged = false

    override fun bindView(binding: ItemApplyPermissionBinding, position: Int, t: TenantInfo) {
        if (mOnConfigChanged) {
            ScreenAdapterUtil.adapterMyShop(
                binding.clTenantContainer, null, binding.ivTenantPic, binding.ivCancelApply
            )
        }
        loadImage(binding.ivTenantPic, t.bigLogoUrl)
        // Rebinding from the array keeps a recycled view from showing another row's selection.
        val isItemChecked = mApplyArray[position] ?: false
        binding.clTenantContainer.background = mContext.getDrawable(
            if (isItemChecked) R.drawable.apply_permissions_bg else R.drawable.mine_bg
        )
        binding.ivCancelApply?.visibility = if (isItemChecked) View.VISIBLE else View.GONE
    }

    /**
     * onItemClick
     *
     * @param binding  binding
     * @param position position
     * @param t        t
     */
    override fun onItemClick(binding: ItemApplyPermissionBinding, position: Int, t: TenantInfo) {
        // Base click handling runs first. The toggle below then updates the bound views directly,
        // without a notify call.
        super.onItemClick(binding, position, t)
        val selectedTenantId = t.id
        var isItemChecked = mApplyArray[position]
        // A position that was never tapped reads as null and is treated as unselected.
        isItemChecked = if (isItemChecked == null) false else isItemChecked
        //do not apply permissions
        if (isItemChecked) {
            binding.clTenantContainer.background = mContext.getDrawable(R.drawable.mine_bg)
            val applyVisibility = binding.ivCancelApply
            if (applyVisibility?.visibility != View.GONE) {
                applyVisibility?.visibility = View.GONE
            }
            // On a MutableList<Int>, Kotlin's remove takes the element, so this drops the id value
            // rather than an index.
            mApplyTenantIdList.remove(selectedTenantId)
        } else  //apply permission
        {
            binding.clTenantContainer.background =
                mContext.getDrawable(R.drawable.apply_permissions_bg)
            val cancelApplyVisibility = binding.ivCancelApply
            if (cancelApplyVisibility?.visibility != View.VISIBLE) {
                cancelApplyVisibility?.visibility = View.VISIBLE
            }
            mApplyTenantIdList.add(selectedTenantId)
        }
        // Stores the flipped state, so a second tap on a row returns it to unselected and removes
        // its id again.
        mApplyArray.put(position, !isItemChecked)
    }

    override fun layoutResId(): Int {
        return R.layout.item_apply_permission
    }

    /**
     * Nothing is redrawn here, so rows already bound keep their selected look until they are
     * rebound.
     */
    fun clear() {
        mApplyTenantIdList.clear()
        mApplyArray.clear()
    }

    /**
     * Gets apply tenant id
     *
     * @return the selected tenant ids separated by commas, or null if none is selected
     */
    val applyTenantId: String?
        get() {
            // Example: ids 12, 7 and 30 give "12,7,30", and a single id gives just that id with no
            // comma.
            if (mApplyTenantIdList.isEmpty()) {
                return null
            }
            val applyTenantIdList = StringBuilder()
            var i = 0
            for (id in mApplyTenantIdList) {
                // The counter marks the last id, which is the only one written without a trailing
                // comma.
                if (i == mApplyTenantIdList.size - 1) {
                    applyTenantIdList.append(id.toString())
                } else {
                    applyTenantIdList.append("$id,")
                }
                i++
            }
            return applyTenantIdList.toString()
        }

    /**
     * Sets whether the configuration changed and refreshes the list if it did
     *
     * @param onConfigChanged  the onConfigChanged
     */
    fun setOnConfigChanged(onConfigChanged: Boolean) {
        mOnConfigChanged = onConfigChanged
        // Passing false only stops later binds from resizing; nothing is redrawn.
        if (mOnConfigChanged) {
            notifyDataSetChanged()
        }
    }
}
