/*
 * Binds the contact row, where a service name and a phone number are each shown by a TextView and
 * edited by an EditText. Each EditText gets a MyTextWatcher whose callback writes the new text
 * into the ExpansionInfo and copies it to the matching TextView, so both views and the bean stay
 * in step. isCreateImage decides which view of each pair is visible.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;

/**
 * 联系人类
 *
 */
public class ListProductUserInfoHolder extends AbsProjectListHolder {

    public ListProductUserInfoHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    @Override
    public void bindView(ProjectListViewBean item, ExpansionInfo info, int position) {
        TextView textView = itemView.findViewById(R.id.text_name);
        EditText editText = itemView.findViewById(R.id.edt_name);
        // Stored values are copied in only when non-empty. This runs before the watcher below is
        // added in this call, so it does not trigger that watcher.
        if (!TextUtils.isEmpty(info.getServiceName())) {
            editText.setText(info.getServiceName());
            textView.setText(info.getServiceName());
        }
        editText.addTextChangedListener(new MyTextWatcher(s -> {
            info.setServiceName(s);
            textView.setText(s);
        }));
        TextView tvPhone = itemView.findViewById(R.id.text_phone);
        EditText edtPhone = itemView.findViewById(R.id.edt_phone);
        if (!TextUtils.isEmpty(info.getServicePhone())) {
            edtPhone.setText(info.getServicePhone());
            tvPhone.setText(info.getServicePhone());
        }
        edtPhone.addTextChangedListener(new MyTextWatcher(s -> {
            info.setServicePhone(s);
            tvPhone.setText(s);
        }));

        // In image mode only the read-only TextViews are visible; otherwise only the editors are.
        if (isCreateImage()) {
            textView.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            edtPhone.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            edtPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapts TextWatcher to a one-method callback: only afterTextChanged passes on the full text
     * as a String, while the other two events are just logged.
     */
    public static final class MyTextWatcher implements TextWatcher {
        public final AfterTextChangeCallback mCallback;

        public MyTextWatcher(AfterTextChangeCallback callback) {
            mCallback = callback;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            SysLogger.get().info("--beforeTextChanged--");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SysLogger.get().info("--onTextChanged--");
        }

        @Override
        public void afterTextChanged(Editable s) {
            mCallback.onCallBack(s.toString());
        }
    }

    /**
     * Receives the whole field content after each change.
     */
    public interface AfterTextChangeCallback {
        void onCallBack(String content);
    }
}
