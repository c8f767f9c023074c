/*
 * Binds one device row of the price list: an icon looked up by resource name, a checkbox for the
 * default device, a price field, and the device name. The price field is cleared on each bind and
 * shows the current rounded price as its hint. Text changes are watched only while the field has
 * focus, and each value that parses is written straight into the bound FileProductBean. Rows
 * marked invisible are collapsed to zero size rather than removed. Tapping the row area can set
 * the row as default and report it to modifyPriceListener, but it can never clear the checkbox.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.atomicwidget.edittext.EditTextWatcher;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.MoneyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationCallBack;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationEnum;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ParserFileProductTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

public class DeviceHolder extends BaseHolder<PriceConfBean> implements EditTextWatcher {
    /**
     * Bean of the row most recently bound; afterTextChanged and showDeviceName read it, so
     * bindView must set it before either runs.
     */
    public FileProductBean fileProductBean;

    /**
     * Looked up again on every bind because a recycled holder may be rebound to another item.
     */
    public AppCompatEditText priceEditText;

    /**
     * constructor
     *
     * @param activity activity
     * @param parent   parent
     */
    public DeviceHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.item_price_device);
    }

    @Override
    public void bindView(final PriceConfBean priceConfBean, final int pos) {
        // 设置整个holder的可见性
        setVisibility(priceConfBean.isVisible());

        // set device desc and icon
        fileProductBean = priceConfBean.getFileProductBean();
        // With no bean the click handler is cleared so a recycled row cannot act for the item it
        // showed before; the other views keep their old content.
        if (fileProductBean == null) {
            itemView.findViewById(R.id.price_defult_rl).setOnClickListener(null);
            SysLogger.get().error("DeviceHolder- bindView- fileProductBean is null");
            return;
        }

        // getIdentifier returns 0 when no resource has that name and type, which selects the
        // fallback icon below.
        int deviceIconRes = context.getResources().getIdentifier(fileProductBean.getResStringId(),
                fileProductBean.getResStringType(), context.getPackageName());
        if (deviceIconRes == 0) {
            deviceIconRes = R.drawable.icon_ma56;
        }
        ImageView iconImageView = itemView.findViewById(R.id.price_device_img);
        iconImageView.setImageResource(deviceIconRes);
        CheckBox checkBox = itemView.findViewById(R.id.price_defult_checkbox);
        checkBox.setChecked(fileProductBean.isDefault());
        // The click only does something when the box is unchecked and a listener exists. A checked
        // row stays checked, so updating any other rows is left to the listener.
        itemView.findViewById(R.id.price_defult_rl).setOnClickListener(view -> {
            if (!checkBox.isChecked()
                    && modifyPriceListener != null) {
                checkBox.setChecked(true);
                modifyPriceListener.onChecked(priceConfBean, pos);
            }
        });

        priceEditText = itemView.findViewById(R.id.price_edit);
        // Clearing the text keeps a recycled view from showing another row's input, and the stored
        // price shows as the hint until the user types.
        priceEditText.setText("");
        priceEditText.setHint(String.valueOf(MoneyUtils.round(fileProductBean.getPrice())));
        // The watcher is attached on focus gain and detached on focus loss, so setText calls made
        // while the field is unfocused never reach afterTextChanged or change the bean.
        priceEditText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                priceEditText.addTextChangedListener(this);
            } else {
                priceEditText.removeTextChangedListener(this);
            }
        });
        showDeviceName();
    }

    /**
     * Must run after bindView has set fileProductBean. The callback stores its result in a
     * one-element array because the anonymous class can only capture effectively final locals. The
     * array is read right after parserOtherConfiguration returns, so only a callback made during
     * that call changes the name.
     */
    public final void showDeviceName() {
        TextView priceDeviceTv = itemView.findViewById(R.id.price_device_name_tv);
        String deviceName = DisplayNameUtils.getDisplayName(fileProductBean.getDeviceType());
        final int[] deviceNameStrId = {0};
        ParserFileProductTool.getInstance().parserOtherConfiguration(OtherConfigurationEnum.ACHED_TEXT,
                fileProductBean,
                new OtherConfigurationCallBack() {
                    @Override
                    public void achedTextCallBack(String otherContent) {
                        // Only content starting with "fttr_string_res" is treated as a string
                        // resource name; other content, or a name with no matching resource,
                        // leaves the id at 0.
                        if (!EmptyUtils.isEmpty(otherContent)
                                && otherContent.startsWith("fttr_string_res")) {
                            deviceNameStrId[0] = context.getResources().getIdentifier(otherContent,
                                    "string", context.getPackageName());
                        }
                    }
                });
        if (deviceNameStrId[0] == 0) {
            // 未配置附加文本时只显示型号
            priceDeviceTv.setText(deviceName);
        } else {
            // 附加文本以较小的灰色字体显示在型号的下一行
            String deviceNameWithAchedText = deviceName + System.lineSeparator() + context.getString(deviceNameStrId[0]);
            // Both spans start at deviceName.length(), so they cover the separator and the extra
            // text. For example, a 5-character name, a one-character separator and 4 characters of
            // extra text give spans over indices 5 to 10.
            SpannableStringBuilder deviceNameBuilder = new SpannableStringBuilder(deviceNameWithAchedText);
            deviceNameBuilder.setSpan(new ForegroundColorSpan(FttrGlobalContext.getInstance().getColor(R.color.txt_666)),
                    deviceName.length(), deviceNameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 0.8f draws the covered text at 80% of the view's text size.
            deviceNameBuilder.setSpan(new RelativeSizeSpan(0.8f),
                    deviceName.length(), deviceNameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceDeviceTv.setText(deviceNameBuilder);
        }
    }

    /**
     * When leadingPrefix returns a non-empty part, the field is rewritten with the first match of
     * that part removed. The price is then parsed from the text as it arrived in this call. Empty
     * text leaves the stored price unchanged, and text that does not parse is logged while the
     * bean keeps its previous price.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String priceStr = editable.toString();
        String tmp = DisplayNameUtils.leadingPrefix(priceStr);
        if (!priceStr.isEmpty() && !DisplayNameUtils.leadingPrefix(priceStr).isEmpty()) {
            priceEditText.setText(priceStr.replaceFirst(tmp, ""));
        }

        if (!priceStr.isEmpty()) {
            try {
                double price = Double.parseDouble(priceStr);
                fileProductBean.setPrice(price);
            } catch (NumberFormatException numberFormatException) {
                SysLogger.get().error("numberFormatException");
            }
        }
    }

    /**
     * 设置item的可见性，不可见时宽高置为0
     *
     * @param visible 是否可见
     */
    public void setVisibility(boolean visible) {
        // The cast assumes the row sits in a RecyclerView. Both branches run on every bind because
        // holders are recycled, so a hidden row must get its normal size back when it is reused
        // for a visible item.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            // Zero width and height keep the gone row from taking any space in the list.
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // Setting the params again makes the view pick up the changed size.
        itemView.setLayoutParams(layoutParams);
    }
}
