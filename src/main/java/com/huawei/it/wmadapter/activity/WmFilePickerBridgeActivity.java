/*
 * Opens the file picker for a core caller and turns its JSON answer into WmFilePickerResult
 * objects. onCreate fetches the pending callback from WmCallBackProvider. init copies the file
 * type filter and selection count from the launching intent into a new intent for PhxFileActivity.
 * onActivityResult parses the PHX_SELECT_FILE JSON array and reports the whole list, or a failure
 * at the first bad entry, before finishing.
 */
package com.huawei.it.wmadapter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFileActivity;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFilePickerResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import java.util.ArrayList;
import java.util.List;

public class WmFilePickerBridgeActivity extends AppCompatActivity {
    private static final String TAG = "wema:adapter:WmFilePickerBridgeActivity";
    /**
     * Matches the picker's answer in onActivityResult.
     */
    private static final int REQUEST_CODE = 102;
    private IWmCallBack<List<WmFilePickerResult>> callBack;

    private void init() {
        // Both stay null only if the try block throws, in which case the activity just finishes.
        Class<PhxFileActivity> clszz = null;
        Intent extraIntent = null;
        try {
            extraIntent = getIntent();
            clszz = PhxFileActivity.class;
        } catch (Throwable e) {
            WmLog.e(TAG, e.getMessage());
        }
        // The picker is started only when the launching intent carries extras. With no extras,
        // an empty result is delivered and the activity finishes.
        if (extraIntent != null && clszz != null) {
            Bundle extra = extraIntent.getExtras();
            Intent intent = new Intent(this, clszz);
            if (extra != null) {
                // file_types is forwarded only when non-empty, while PHX_SELECT_FILE_COUNT is
                // always forwarded with whatever PhxIntentUtils.getInt returns for it.
                String filePath = PhxIntentUtils.getString(extra, "file_types");
                int count = PhxIntentUtils.getInt(extra, "PHX_SELECT_FILE_COUNT");
                // file_types
                if (!TextUtils.isEmpty(filePath)) {
                    intent.putExtra("file_types", filePath);
                }
                // count
                intent.putExtra("PHX_SELECT_FILE_COUNT", count);
                // size
                intent.putExtra("PHX_SELECT_FILE_SIZE", String.valueOf(Long.MAX_VALUE));
                // single size
                intent.putExtra("PHX_SELECT_FILE_SINGLE_SIZE", String.valueOf(Long.MAX_VALUE));
                // The total and per-file size limits set just above are Long.MAX_VALUE written as
                // decimal strings, so the picker applies no practical size cap.
                startActivityForResult(intent, REQUEST_CODE);
            } else {
                callBack.onSuccess(new ArrayList<>());
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty, so a cancelled picker, missing data or blank JSON all end as a successful
        // empty list.
        List<WmFilePickerResult> list = new ArrayList<>();
        if (requestCode == REQUEST_CODE && data != null) {
            String value = data.getStringExtra("PHX_SELECT_FILE");
            if (value != null && !TextUtils.isEmpty(value.trim())) {
                Gson gson = new Gson();
                // Expects an array of objects holding fileName, filePath, size, extension, file
                // with a nested path, and duration; each field is read as a string.
                JsonArray array = gson.fromJson(value, JsonArray.class);
                for (int i = 0; i < array.size(); i++) {
                    // A missing field makes get return null and the chained call throw. The catch
                    // then reports failure 6606511, drops any entries already parsed, and finishes
                    // without calling onSuccess.
                    try {
                        WmFilePickerResult wmFilePickerResult = new WmFilePickerResult();
                        JsonObject obj = array.get(i).getAsJsonObject();
                        // file name
                        wmFilePickerResult.setFileName(obj.get("fileName")
                                .getAsString());
                        wmFilePickerResult.setFilePath(obj.get("filePath")
                                .getAsString());
                        // size
                        wmFilePickerResult.setFileSize(obj.get("size").getAsString());
                        wmFilePickerResult.setExtension(obj.get("extension").getAsString());
                        // The encrypted path, thumbnail path and compress path are set to empty
                        // strings, since the picker's JSON supplies none of them.
                        wmFilePickerResult.setFilePathEncrypt("");
                        // file
                        WmFilePickerResult.WmChooseFile localChooseFile = new WmFilePickerResult.WmChooseFile();
                        JsonObject fileObj = obj.get("file").getAsJsonObject();
                        localChooseFile.setPath(fileObj.get("path").getAsString());
                        wmFilePickerResult.setFile(localChooseFile);
                        wmFilePickerResult.setThumbTempFilePath("");
                        wmFilePickerResult.setCompressPath("");
                        // duration
                        wmFilePickerResult.setDuration(obj.get("duration").getAsString());
                        list.add(wmFilePickerResult);
                    } catch (Exception e) {
                        callBack.onFailure(WmError.create(6606511,
                                e.getMessage()));
                        finish();
                        return;
                    }
                }
            }
        }
        // Guards the success call; onCreate already finishes before init when the callback is
        // null.
        if (callBack != null) {
            callBack.onSuccess(list);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null callback means no caller is waiting, so the picker is never opened.
        callBack = WmCallBackProvider.getFilePickerCallBack();
        if (callBack == null) {
            WmLog.e(TAG, "WmFilePickerBridgeActivity onCreate callback is null");
            finish();
            return;
        }
        init();
    }
}
