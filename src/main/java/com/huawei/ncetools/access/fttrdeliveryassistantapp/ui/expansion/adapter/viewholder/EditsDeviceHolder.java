/*
 * Binds an editable product row: an icon, a display name, a price field, a quantity field with
 * step buttons, and a replace button styled by whether the product is replaceable. Edits flow from
 * the text fields through MyTextWatcher callbacks into the bound ProductInfo, then to
 * iProjectListOperator from the superclass. Each bind detaches the previous watchers before
 * writing the new values, so rebinding a recycled holder fires no callbacks. Quantity stays
 * between 0 and 2000, with a toast when a change would leave that range.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.MoneyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;

import java.util.Locale;

/**
 * EditsDeviceHolder
 *
 */
public class EditsDeviceHolder extends BaseHolder<ProjectListViewBean> {
    /**
     * Reassigned from the item view on every bind; stepQuantity and updateProductNum use it, so
     * neither may run before the first bind.
     */
    public EditText priceEdit;

    public EditText numEdit;

    private MyTextWatcher priceWatcher;

    private MyTextWatcher numWatcher;

    public EditsDeviceHolder(BaseFuncActivity activity, ViewGroup parent) {
        super(activity, parent, R.layout.edit_list_itme_view);
    }

    public static class MyTextWatcher implements TextWatcher {
        public final AfterTextChangeCallback callback;

        /**
         * MyTextWatcher
         *
         * @param callback callback
         */
        public MyTextWatcher(AfterTextChangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            SysLogger.get().info("--beforeTextChanged--");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SysLogger.get().info("--onTextChanged--");
        }

        @Override
        public void afterTextChanged(Editable s) {
            String tempString = s.toString();
            callback.onCallBack(tempString);
        }
    }

    public interface AfterTextChangeCallback {
        void onCallBack(String s);
    }

    @Override
    public void bindView(ProjectListViewBean bean, int position) {
        ProductInfo productInfo = bean.getProductInfo();
        // Looks up a resource by the name and type stored on the product; getIdentifier returns 0
        // when nothing matches, which triggers the fallback icon below.
        int resId = context.getResources().
                getIdentifier(productInfo.getResStringId(),
                        productInfo.getResStringType(), context.getPackageName());
        if (resId == 0) {
            resId = R.drawable.icon_ma56;
        }
        ImageView imageView = itemView.findViewById(R.id.edits_device_img);
        imageView.setImageResource(resId);
        TextView proName = itemView.findViewById(R.id.edits_device_name_tv);
        proName.setText(DisplayNameUtils.getDisplayName(productInfo.getProductName()));
        numEdit = itemView.findViewById(R.id.edits_edt_num);
        priceEdit = itemView.findViewById(R.id.edits_price_edit);
        // The hint shows the rounded current price while the field itself is emptied below, so an
        // untouched field stays empty and the model keeps its price.
        priceEdit.setHint(String.valueOf(MoneyUtils.round(productInfo.getProductPrice())));
        // Each bind replaces the watcher added by the previous bind and clears the price typed in
        // the previous row.
        if (priceWatcher != null) {
            priceEdit.removeTextChangedListener(priceWatcher);
        }
        priceEdit.setText("");
        // On each edit, strips any leading prefix DisplayNameUtils finds, stores the parsed price
        // on the product and notifies the operator; the setText inside fires this same watcher
        // again with the stripped text.
        priceEdit.addTextChangedListener(priceWatcher = new MyTextWatcher((s) -> {
            String leadingPrefix = DisplayNameUtils.leadingPrefix(s);
            if (!s.isEmpty() && !DisplayNameUtils.leadingPrefix(s).isEmpty()) {
                priceEdit.setText(s.replaceFirst(leadingPrefix, ""));
            }
            productInfo.setProductPrice(StringUtils.str2Double(s));
            iProjectListOperator.onProductPriceCallback();
        }));
        TextView decreaseQuantity = itemView.findViewById(R.id.edits_pro_decrease_quantity);
        decreaseQuantity.setOnClickListener(view -> stepQuantity(false));
        TextView additionsQuantity = itemView.findViewById(R.id.edits_pro_additions_quantity);
        additionsQuantity.setOnClickListener(view -> stepQuantity(true));

        TextView replacesNameTv = itemView.findViewById(R.id.edits_replaces_name_tv);
        // Only the styling depends on isReplaceable; the click listener below is set either way
        // and passes the bean to replacesCallback.
        if (bean.getProductInfo().isReplaceable()) {
            replacesNameTv.setBackgroundResource(R.drawable.rectangle_blue_big_radius);
            replacesNameTv.setTextColor(context.getColor(R.color.white));
        } else {
            replacesNameTv.setBackgroundResource(R.drawable.rectangle_back_big_radius);
            replacesNameTv.setTextColor(context.getColor(R.color.color_9333));
        }
        RelativeLayout replacesNameRl = itemView.findViewById(R.id.edits_replaces_name_rl);
        replacesNameRl.setOnClickListener((FastcheckOnClickListener) view ->
                iProjectListOperator.replacesCallback(bean));
        // Must come after numEdit is looked up above, since bindProductNum reads it.
        bindProductNum(productInfo);
    }

    public final void stepQuantity(boolean isAdditions) {
        if (this.numEdit.getText().toString().isEmpty()) {
            this.numEdit.setText("");
        }
        String numString;
        if (isAdditions) {
            // Example: text "5" gives "6" on add; add at "2000" gives 2001 and decrease at "0"
            // gives -1, and both are rejected below with the field left unchanged.
            numString = Integer.
                    toString(StringUtils.str2Int(this.numEdit.getText().toString()) + 1);
        } else {
            numString = Integer.
                    toString(StringUtils.str2Int(this.numEdit.getText().toString()) - 1);
        }
        if (numString.isEmpty() || StringUtils.str2Int(numString) > 2000 || StringUtils.str2Int(numString) < 0) {
            final String string = context.getString(R.string.exceed_limit);
            final String toastMessage = String.format(Locale.ENGLISH, string, 0, 2000);
            ToastUtils.showShort(context, toastMessage);
            return;
        }
        // setText fires numWatcher, so the new count reaches updateProductNum and, through it, the
        // product and the operator.
        this.numEdit.setText(numString);
    }

    /**
     * Runs on every change of the quantity field. Empty text becomes "0", and out-of-range text
     * such as 2500 shows a toast and restores tempProNum, the count captured when the row was
     * bound. Because restoring with setText re-enters this method through the watcher, those two
     * cases notify the operator twice.
     */
    public final void updateProductNum(int tempProNum, ProductInfo productInfo, String num) {
        if (num.isEmpty()) {
            this.numEdit.setText("0");
        } else if (num.isEmpty() || StringUtils.str2Int(num) > 2000 || StringUtils.str2Int(num) < 0) {
            final String string = context.getString(R.string.exceed_limit);
            final String toastMessage = String.format(Locale.ENGLISH, string, 0, 2000);
            ToastUtils.showShort(context, toastMessage);
            this.numEdit.setText(String.valueOf(tempProNum));
            productInfo.setProductNum(tempProNum);
        } else {
            productInfo.setProductNum(StringUtils.str2Int(num));
        }
        iProjectListOperator.onProductNumCallback(productInfo);
    }

    /**
     * The old watcher is removed before the count is written, so the write calls no watcher, and
     * only then is the new one attached with this bind's count and product.
     */
    public final void bindProductNum(ProductInfo productInfo) {
        int tempProNum = productInfo.getProductNum();
        if (numWatcher != null) {
            this.numEdit.removeTextChangedListener(numWatcher);
        }
        this.numEdit.setText(String.valueOf(tempProNum));
        this.numEdit.addTextChangedListener(numWatcher = new MyTextWatcher(num -> updateProductNum(tempProNum, productInfo, num)));
    }
}
