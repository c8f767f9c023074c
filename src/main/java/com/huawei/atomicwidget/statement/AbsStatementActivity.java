/*
 * Shows a statement page in a WebView and routes its buttons to the StatementClickListener methods
 * that subclasses implement. initView loads the page from getStatementPath and sets the button
 * states from isStatementSigned, and onDestroy releases the WebView.
 */
package com.huawei.atomicwidget.statement;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.huawei.appatomiccbb.appbase.view.BaseActivity;
import com.huawei.appatomiccbb.webview.WebviewSettingUtil;
import com.huawei.atomicwidget.R;

/**
 * AbsStatementActivity statement base class
 *
 */
public abstract class AbsStatementActivity extends BaseActivity implements StatementClickListener {
    protected Button btnAgreen;
    protected Button btnCancel;
    protected CheckBox cbReadStatement;
    protected ViewGroup llStatementContainer;
    private WebView webView;

    @Override
    public int getContentResId() {
        return R.layout.activity_statement;
    }

    @Override
    public String setToolbarTitle() {
        return getString(R.string.text_privacy_statement);
    }

    @Override
    public void initView() {
        setupRightAction();
        llStatementContainer = findViewById(R.id.ll_statement_operator);
        webView = findViewById(R.id.txt_statement_content);
        WebviewSettingUtil.initSetting(webView);
        webView.loadUrl(getStatementPath());
    }

    private void setupRightAction() {
        btnAgreen = findViewById(R.id.btn_agreen);
        btnAgreen.setOnClickListener(this::onRightTitleClick);

        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this::onToolbarTitleClick);

        cbReadStatement = findViewById(R.id.statement_cbx);
        cbReadStatement.setOnCheckedChangeListener(this::onStatementCheckChanged);

        // A signed statement leaves only the cancel button, labelled for withdrawing; an unsigned
        // one shows reject, agree and the checkbox.
        boolean isAgree = isStatementSigned();
        if (isAgree) {
            btnCancel.setText(getString(R.string.txt_cancel_statement));
            btnAgreen.setVisibility(View.GONE);
            cbReadStatement.setVisibility(View.GONE);
        } else {
            btnCancel.setText(getString(R.string.txt_reject));
            btnAgreen.setVisibility(View.VISIBLE);
            cbReadStatement.setVisibility(View.VISIBLE);
        }
        // Stores the signed flag as a Boolean tag so a click handler can tell withdrawing from
        // rejecting, since both cases call btnRejectClick.
        btnCancel.setTag(isAgree);
    }

    private void onRightTitleClick(View view) {
        btnAgreenClick();
    }

    private void onStatementCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Agree is usable only while the checkbox is ticked; unticking disables it again.
        btnAgreen.setEnabled(isChecked);
    }

    private void onToolbarTitleClick(View view) {
        btnRejectClick();
    }

    /**
     * The returned value goes straight to WebView.loadUrl in initView.
     */
    public abstract String getStatementPath();

    public abstract boolean isStatementSigned();

    @Override
    public void onDestroy() {
        // Tears down the WebView before the activity's own destruction runs.
        WebviewSettingUtil.onWebviewDestory(webView);
        super.onDestroy();
    }
}
