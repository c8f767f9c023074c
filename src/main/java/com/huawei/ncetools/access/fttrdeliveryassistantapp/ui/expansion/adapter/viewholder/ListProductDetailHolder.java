/*
 * Fills one product line in a project's device list: display name, price, quantity, and an image
 * looked up by resource name. A row without ProductInfo is skipped.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.MoneyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDeviceMap;

/**
 * 项目中的设备明细
 *
 */
public class ListProductDetailHolder extends AbsProjectListHolder {
    public ImageView deviceImage;

    /**
     * 构造
     *
     * @param context  上下文
     * @param parent   父布局
     * @param layoutId layout xml的layout_id
     */
    public ListProductDetailHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    public void bindView(ProjectListViewBean projectListViewBean, ExpansionInfo expansionInfo, int position) {
        ProductInfo productInfo = projectListViewBean.getProductInfo();
        // Returning here leaves whatever a previous binding put into this recycled view.
        if (productInfo == null) {
            return;
        }
        deviceImage = itemView.findViewById(R.id.project_list_device_img);

        // 设备名称
        TextView mCardNameTv = itemView.findViewById(R.id.price_device_name_tv);
        mCardNameTv.setText(DisplayNameUtils.getDisplayName(productInfo.getProductName()));

        // 金额
        TextView mCardPriceTv = itemView.findViewById(R.id.project_list_device_price_tv);
        // The price is the localized price label followed by MoneyUtils.round of the product
        // price.
        mCardPriceTv.setText(mContext.getString(R.string.txt_price)
            + MoneyUtils.round(productInfo.getProductPrice()));

        // 数量
        TextView deviceNumTv = itemView.findViewById(R.id.price_device_num_tv);
        // Products whose name is in ProductDeviceMap.cableTypes get "≈" before the count and all
        // others get "X"; a count of 5 for a non-cable product reads as the number label plus
        // "X5".
        deviceNumTv.setText(mContext.getString(R.string.txt_num)
            + (ProductDeviceMap.cableTypes.contains(productInfo.getProductName()) ? "≈" : "X")
            + productInfo.getProductNum());

        // getIdentifier looks up a resource by name and type in this app's package and returns 0
        // when there is none, in which case icon_ma56 is used.
        int deviceImageId = mContext.getResources().getIdentifier(productInfo.getResStringId(),
            productInfo.getResStringType(), mContext.getPackageName());
        if (deviceImageId == 0) {
            deviceImageId = R.drawable.icon_ma56;
        }
        deviceImage.setImageResource(deviceImageId);
    }
}
