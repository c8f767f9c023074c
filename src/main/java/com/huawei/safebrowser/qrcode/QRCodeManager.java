/*
 * Reads a QR code from an image found by a WebView hit test and offers the decoded result in a
 * bottom sheet. startParseQRCodeTask runs ParseQRCodeTask. Its background step stores the image as
 * a local file and asks the SDK's QR API to decode it. Its main-thread step then shows the sheet
 * at the activity's root layout. Choosing the sheet's single item passes the result back to the QR
 * API.
 */
package com.huawei.safebrowser.qrcode;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.huawei.safebrowser.R;
import com.huawei.safebrowser.api.BrowserSDK;
import com.huawei.safebrowser.utils.ImageUtil;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.SheetView;

public class QRCodeManager {

    private static final String TAG = "QRCodeManager";

    private Activity mContext;
    private SheetView sheetView;

    public QRCodeManager(Activity context) {
        mContext = context;
    }

    /**
     * Returns "" when isBadToken is true, when the path is empty, or when the image can't be
     * stored as a file. A value that starts with "http", which also covers "https", is downloaded;
     * anything else is treated as Base64 image data.
     */
    private String getQRCode(String qrCodePath) {
        String result = "";
        if (Utils.isBadToken(mContext)) {
            return result;
        }
        if (!TextUtils.isEmpty(qrCodePath)) {
            String downloadImagePath = null;
            if (qrCodePath.startsWith("http")) {
                downloadImagePath = ImageUtil.getFileFromURL(mContext, qrCodePath);
            } else {
                downloadImagePath = ImageUtil.base64StrToFilePath(mContext, qrCodePath);
            }
            if (!TextUtils.isEmpty(downloadImagePath)) {
                result = BrowserSDK.qrCodeAPI().parseQRCodeToUrl(downloadImagePath);
            }
        }
        return result;
    }

    private void showDialog(final View view, final String result) {
        // Each call builds a new SheetView, and only the latest one is kept here for dismiss to
        // close.
        sheetView = new SheetView(mContext);
        sheetView.addSheetItem(Utils.getResourceText(mContext, R.string.browser_qrcode), SheetView.SheetItemColor.Black,
                new SheetView.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        BrowserSDK.qrCodeAPI().parseQRCodeResult(mContext, result, "com.huawei.works.browser");
                    }
                });
        sheetView.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        sheetView.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        if (null != sheetView) {
            sheetView.dismiss();
        }
    }

    public void startParseQRCodeTask(String content, int type) {
        new ParseQRCodeTask(content, type).execute();
    }

    public class ParseQRCodeTask extends AsyncTask<Void, Void, String> {
        private String content;
        private int type;

        public ParseQRCodeTask(String content, int type) {
           this.content = content;
           this.type = type;
        }

        @Override
        public String doInBackground(Void... params) {
            String result = null;
            // Only the two image hit types are parsed. For any other type the result stays null,
            // which onPostExecute ignores just as it ignores an empty string.
            switch (type) {
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                case WebView.HitTestResult.IMAGE_TYPE:
                    result = getQRCode(content);
                    break;
                default:
                    break;
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // isBadToken is checked again because the background step has run since the check in
            // getQRCode.
            if (Utils.isBadToken(mContext)) {
                return;
            }
            showDialog(mContext.findViewById(R.id.root_layout), result);
        }
    }
}
