/*
 * Fills a product tile with an image, a name and a count from the row's ProductInfo, choosing the
 * count prefix by product category and type. Views are looked up into the public fields on every
 * bind.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;

/**
 * 项目中的设备明细
 *
 */
public class ListProductImgTitleHolder extends AbsProjectListHolder {
    public ImageView productImage;

    public TextView productNameText;

    public TextView productNumText;

    /**
     * 构造
     *
     * @param context  上下文
     * @param parent   父布局
     * @param layoutId layout xml的layout_id
     */
    public ListProductImgTitleHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    public void bindView(ProjectListViewBean projectListViewBean, ExpansionInfo expansionInfo, int position) {
        this.productImage = itemView.findViewById(R.id.iv_img);
        this.productNameText = itemView.findViewById(R.id.tv_product_name);
        this.productNumText = itemView.findViewById(R.id.tv_product_num);

        ProductInfo productInfo = projectListViewBean.getProductInfo();
        // Same image lookup as the device detail row: a name and type that match no resource give
        // 0, and icon_ma56 is used instead.
        int productImageId = mContext.getResources().getIdentifier(productInfo.getResStringId(),
            productInfo.getResStringType(), mContext.getPackageName());
        if (productImageId == 0) {
            productImageId = R.drawable.icon_ma56;
        }
        productImage.setImageResource(productImageId);
        productNameText.setText(productInfo.getProductName());
        // "wifi" and "line" show "X" and the count, for example "X3". "accessory" with type "AP"
        // shows "≈3", and other accessories show "X3". Any other category is logged and leaves the
        // count text from a previous binding.
        switch (productInfo.getProductCategorization()) {
            case "wifi":
            case "line":
                productNameText.setText(productInfo.getProductName());
                productNumText.setText("X" + productInfo.getProductNum());
                break;
            case "accessory":
                if (productInfo.getProductType().equals("AP")) {
                    productNumText.setText("≈" + productInfo.getProductNum());
                    break;
                } else {
                    productNameText.setText(productInfo.getProductName());
                    productNumText.setText("X" + productInfo.getProductNum());
                    break;
                }
            default:
                SysLogger.get().info("ListProductImgTitleHolder setiVimg");
                break;
        }
    }
}
