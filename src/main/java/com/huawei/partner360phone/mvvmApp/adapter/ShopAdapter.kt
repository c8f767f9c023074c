/*
 * Lists the user's tenants with one selectable row each. Full binds load the logo and mark the row
 * whose id equals mDefaultTenantId, while payload binds only toggle the select and flag marks. An
 * accepted tap marks the tapped row, sends payload 0 to the old row so it clears itself, moves
 * mLastPosition and mDefaultTenantId to the tapped row, then tells the listener.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadOriginalImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ScreenAdapterUtil

/**
 * 商铺列表适配器，中英文加载不同的logo。
 */
class ShopAdapter(private val dataList: MutableList<TenantInfo>?) : RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    /**
     * 事件监听。
     */
    private var onShopItemClickListener: OnShopItemClickListener? = null

    /**
     * 初始位置
     */
    private var mLastPosition: Int = -1

    /**
     * Falls back to -1 when no user info is stored, and is replaced by the tapped tenant's id on
     * each accepted click.
     */
    private var mDefaultTenantId: Int
    /**
     * Read once here, so a language change only shows in a newly built adapter.
     */
    private val isSystemChinese: Boolean
    /**
     * While true, every bind reapplies the screen layout adaptation.
     */
    private var mOnConfigChanged: Boolean = false;

    init {
        val userInfo = PhxShareUtil.getUserInfo()
        mDefaultTenantId = userInfo?.defaultTenantId ?: -1
        isSystemChinese = LanguageUtil.isSystemChinese()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_shop, parent, false)
        return ShopViewHolder(view)
    }

    /**
     * Binding lives in the payload overload below, whose super call reaches this empty method.
     */
    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {

    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (dataList == null || dataList.isEmpty()) {
            return
        }
        if (mOnConfigChanged) {
            // 进行界面布局适配
            ScreenAdapterUtil.adapterMyShop(holder.clShopContainer, holder.ivMyShopSelect, holder.ivMyShopLogo,
                    holder.ivMyShopFlag)
        }
        val info = dataList[position]
        // Empty payloads mean a full bind. Payload 0 from a tap only refreshes the marks and keeps
        // the logo already loaded.
        if (payloads.isNullOrEmpty()) {
            val appContext = Partner360LibraryApplication.getAppContext()
            // toBoolean yields true only for "true", ignoring case, and false for any other text.
            val isOepb = appContext.resources.getString(R.string.use_oepb_icon).toBoolean()
            // 设置logo
            if (info.id == 50) {
                if (isOepb && isSystemChinese) {
                    holder.ivMyShopLogo.setImageResource(R.drawable.fivegsail_shop)
                } else {
                    holder.ivMyShopLogo.setImageResource(R.drawable.hw_partner_shop)
                }
            } else {
                if (isSystemChinese) {
                    loadOriginalImage(holder.ivMyShopLogo, CommonUtils.checkToUmagUrl(info.bigLogoUrl))
                } else {
                    loadOriginalImage(holder.ivMyShopLogo, CommonUtils.checkToUmagUrl(info.bigLogoUrlEn))
                }
            }

            // 设置是否被选中
            holder.ivMyShopSelect.isSelected = info.id == mDefaultTenantId
            // 设置标识是否可见
            holder.ivMyShopFlag.visibility = if (info.id == mDefaultTenantId) View.VISIBLE else View.GONE

            // If no row matches the default tenant, mLastPosition stays -1 and the first tap has
            // no old row to clear.
            if (info.id == mDefaultTenantId) {
                mLastPosition = position
            }
        } else {
            // 更新选中状态
            holder.ivMyShopSelect.isSelected = mLastPosition == position
            // 设置标识是否可见
            holder.ivMyShopFlag.visibility = if (mLastPosition == position) View.VISIBLE else View.GONE
        }

        holder.clShopContainer.setOnClickListener {
            // 防止快速点击
            val currentTime = System.currentTimeMillis()
            // A tap is accepted if none was recorded yet or 500 ms have passed. The time is stored
            // even when a tap is rejected, so taps at 1000, 1400 and 1800 ms accept only the
            // first. lastClickTime is also used by the other adapters.
            val isEnable = lastClickTime == 0L || (currentTime - lastClickTime) >= 500
            lastClickTime = currentTime
            if (isEnable && mLastPosition != position) {
                holder.ivMyShopSelect.isSelected = true
                holder.ivMyShopFlag.visibility = View.VISIBLE

                if (mLastPosition != -1) {
                    // The old row rebinds later, when mLastPosition already names the new row, so
                    // its marks turn off.
                    notifyItemChanged(mLastPosition, 0)
                }
                mLastPosition = position
                mDefaultTenantId = info.id
                onShopItemClickListener?.onShopItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return dataList?.size ?: 0
    }

    /**
     * 配置变化时刷新列表。
     */
    fun setOnConfigChanged(onConfigChanged: Boolean) {
        this.mOnConfigChanged = onConfigChanged
        if (mOnConfigChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * 点击事件。
     */
    fun setOnShopItemClickListener(onShopItemClickListener: OnShopItemClickListener?) {
        this.onShopItemClickListener = onShopItemClickListener
    }

    interface OnShopItemClickListener {
        /**
         * 点击事件。
         */
        fun onShopItemClick(position: Int)
    }

    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 商铺选择。
         */
        val ivMyShopSelect: ImageView = itemView.findViewById(R.id.iv_my_shop_select)

        /**
         * 标识。
         */
        val ivMyShopFlag: ImageView = itemView.findViewById(R.id.iv_my_shop_flag)

        val ivMyShopLogo: ImageView = itemView.findViewById(R.id.iv_my_shop_logo)

        val clShopContainer: ConstraintLayout = itemView.findViewById(R.id.cl_shop_container)
    }
}
