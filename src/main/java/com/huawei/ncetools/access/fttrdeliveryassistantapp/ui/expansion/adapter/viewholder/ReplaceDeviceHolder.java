/*
 * Binds one candidate device in the temporary replacement list: image, name, price and a check box
 * that mirrors the bean's temporary-replace flag. Tapping the row selects an unchecked device and
 * reports its position to the RaplaceDeviceListener given through the setter.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.RaplaceDeviceListener;

/**
 * 临时替换设备holder
 *
 */
public class ReplaceDeviceHolder extends BaseHolder<ProjectListViewBean> {
    public RaplaceDeviceListener listener;

    public ReplaceDeviceHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.itme_replace_device);
    }

    @Override
    public void bindView(ProjectListViewBean bean, int position) {
        FileProductBean productBean = bean.getFileProductBean();
        // Rows without a FileProductBean are logged and skipped without touching any view.
        if (productBean == null) {
            SysLogger.get().error("DeviceHolder- bindView- fileProductBean is null");
            return;
        }
        // getIdentifier returns 0 when no resource matches the bean's name and type, so the
        // fallback drawable is used instead.
        int imageRes = context.getResources()
            .getIdentifier(productBean.getResStringId(), productBean.getResStringType(), context.getPackageName());
        // 兜底方案
        int defaultImage = imageRes == 0 ? R.drawable.icon_ma56 : imageRes;
        ImageView imgView = itemView.findViewById(R.id.repalce_device_img);
        imgView.setImageResource(defaultImage);

        CheckBox checkBox = itemView.findViewById(R.id.repalce_checkbox);
        checkBox.setChecked(productBean.isTemporaryReplace());
        RelativeLayout relativeLayout = itemView.findViewById(R.id.replace_device_defult_rl);
        // Only an unchecked box reacts, and only when a listener is set: the box is checked and
        // the bound position is reported. Tapping an already checked row does nothing, so the row
        // cannot uncheck itself here.
        relativeLayout.setOnClickListener(view -> {
            if (!checkBox.isChecked() && listener != null) {
                checkBox.setChecked(true);
                listener.onChecked(position);
            }
        });

        TextView deviceNameView = itemView.findViewById(R.id.replace_device_name_tv);
        deviceNameView.setText(productBean.getDeviceType());

        TextView priceViwe = itemView.findViewById(R.id.replace_device_price);
        // The price is shown as the plain String.valueOf of the number, with no formatting.
        priceViwe.setText(String.valueOf(productBean.getPrice()));
    }

    public void setRaplaceDeviceListener(RaplaceDeviceListener listener) {
        this.listener = listener;
    }
}
