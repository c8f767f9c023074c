/*
 * Shows download progress with a ratio text, a size text, a progress bar and a cancel button. The
 * views exist only after onCreate runs on first show, and callers then update them through the
 * getters. Back key and outside touch cannot cancel it, so the cancel button, which calls
 * CancelDownload.onCancel and then dismisses, is the user's way out.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.dialog.R;

/**
 * 下载对话框
 */
public class DownloadingDialog extends Dialog implements View.OnClickListener {
    private final Size size = new Size();
    private Context context;
    /**
     * Must be set before the cancel button is tapped; it is called before dismiss.
     */
    private CancelDownload cancelDownload;

    private TextView downloadRatioTxt;

    private TextView apkSizeTxt;

    private ImageButton cancelBtn;

    private ProgressBar progressBar;

    public DownloadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TextView getApkSizeTxt() {
        return apkSizeTxt;
    }

    public ImageButton getCancelBtn() {
        return cancelBtn;
    }

    public CancelDownload getCancelDownload() {
        return cancelDownload;
    }

    public TextView getDownloadRatioTxt() {
        return downloadRatioTxt;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_btn) {
            cancelDownload.onCancel();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_updating);
        // Overwrites any views passed to the setters before the dialog was created.
        this.cancelBtn = findViewById(R.id.cancel_btn);
        this.progressBar = findViewById(R.id.download_progress);
        this.downloadRatioTxt = findViewById(R.id.txt_download_ratio);
        this.apkSizeTxt = findViewById(R.id.txt_apk_size);
        // Starts the ratio text at 0 by formatting it into the downloading_progress string.
        downloadRatioTxt.setText(context.getResources().getString(R.string.downloading_progress, 0));
        cancelBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        PhxDialogSizeUtil.setDialogParameter(getContext(), getWindow(), size);

        if (getWindow() != null) {
            // Re-applies sizing on layout passes while shown; the size record turns unchanged
            // screens into an early return.
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (!isShowing()) {
                    return;
                }
                PhxDialogSizeUtil.setDialogParameter(getContext(), getWindow(), size);
            });
        }
    }

    /**
     * Replaces the reference only; onCreate reassigns it from the layout, so a value set before
     * first show is lost.
     */
    public void setApkSizeTxt(TextView apkSizeTxt) {
        this.apkSizeTxt = apkSizeTxt;
    }

    public void setCancelBtn(ImageButton cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public void setCancelDownload(CancelDownload cancelDownload) {
        this.cancelDownload = cancelDownload;
    }

    public void setDownloadRatioTxt(TextView downloadRatioTxt) {
        this.downloadRatioTxt = downloadRatioTxt;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }


    public interface CancelDownload {
        void onCancel();
    }

}
