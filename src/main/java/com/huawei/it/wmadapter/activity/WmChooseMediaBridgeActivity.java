/*
 * Runs the image picker for a core caller and converts its selection into a WmChooseMediaResult.
 * onCreate reads the picker parameters from the intent and the pending callback from
 * WmCallBackProvider. init then configures the shared ImagePicker instance and starts its grid
 * screen. onActivityResult stores the returned items, maps them through getWmChooseMediaResult,
 * reports success or failure to the callback, and finishes.
 */
package com.huawei.it.wmadapter.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.loader.GlideImageLoader;
import com.huawei.cit.widget.imagepicker.ui.ImageGridActivity;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmImagePickerParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.provider.WmCallBackProvider;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WmChooseMediaBridgeActivity extends AppCompatActivity {

    private static final String TAG = "wema:adapter:WmChooseMediaBridgeActivity";
    /**
     * Identifies the grid screen's answer in onActivityResult.
     */
    private static final int REQUEST_CODE = 101;

    /**
     * Supplies showModel and selectLimit for the picker; read from the openChooseMediaParam extra.
     */
    private WmImagePickerParams params;
    /**
     * 结果回调
     */
    private IWmCallBack<WmChooseMediaResult> callBack;

    /**
     * Replaced wholesale by the list the picker returns, just before conversion.
     */
    private ArrayList<MediaItem> selectedItems = new ArrayList<>();

    /**
     * @desc transfer for WmChooseMediaResult
     */
    private WmChooseMediaResult getWmChooseMediaResult() {
        WmChooseMediaResult chooseMediaResult = new WmChooseMediaResult();
        // Collects which broad kinds, image or video, appear among the selected items; it decides
        // the overall type below.
        Set<String> set = new HashSet<>();
        List<WmChooseMediaResult.ChooseMediaTempFileInfo> list = new ArrayList<>();
        for (MediaItem mediaItem : selectedItems) {
            WmChooseMediaResult.ChooseMediaTempFileInfo info = new WmChooseMediaResult.ChooseMediaTempFileInfo();
            String mimeType = mediaItem.getMimeType();
            // Falls back to a type derived from the file path when the picker gave none.
            if (mediaItem.getMimeType() == null) {
                mimeType = WmFileUtil.getMimeType(mediaItem.getPath());
            }
            // Broad types are collapsed, so image/jpeg becomes image and video/mp4 becomes video.
            // Anything else, such as application/pdf, keeps its full MIME string as the file type
            // and is not added to the set.
            if (mimeType.contains("image")) {
                mimeType = "image";
                set.add(mimeType);
            } else if (mimeType.contains("video")) {
                mimeType = "video";
                set.add(mimeType);
            }
            info.setTempFilePath(mediaItem.getPath());
            info.setSize(mediaItem.getSize());
            info.setDuration(mediaItem.getDuration());
            info.setHeight(mediaItem.getHeight());
            info.setWidth(mediaItem.getWidth());
            // thumbTempFilePath
            info.setThumbTempFilePath(mediaItem.getThumbnail() == null ? "" :
                    mediaItem.getThumbnail());
            info.setFileType(mimeType);
            info.setCompressPath(mediaItem.getCompressPath());
            list.add(info);
        }
        // Overall type: both kinds give mix, only video gives video, and everything else,
        // including an empty selection, gives image. For example, one png and one mp4 yield mix.
        String type = "image";
        if (set.contains("image") && set.contains("video")) {
            type = "mix";
        } else if (set.contains("video")) {
            type = "video";
        } else {
            type = "image";
        }
        chooseMediaResult.setType(type);
        chooseMediaResult.setTempFiles(list);
        return chooseMediaResult;
    }

    /**
     * 初始化组件
     */
    private void init() {
        // ImagePicker is a shared instance, so its settings are written here each time, just
        // before the grid screen starts.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowModel(params.getShowModel());
        // Multi-select is always on; how many items may be chosen comes from selectLimit.
        imagePicker.setMultiMode(true);
        //设置图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        // 最大可选数量
        imagePicker.setSelectLimit(params.getSelectLimit());
        Intent intent = new Intent();
        intent.setClass(this, ImageGridActivity.class);
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            WmLog.e(TAG, "WmChooseMediaBridgeActivity no activity found");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned data intent is converted; with no data
        // the caller gets an ILLEGAL_ARGUMENT failure.
        if (requestCode == REQUEST_CODE && data != null) {
            try {
                // A type mismatch in the returned items surfaces as ClassCastException and is
                // reported as an ILLEGAL_ARGUMENT failure carrying the exception message.
                selectedItems = data.getParcelableArrayListExtra("extra_result_items");
                WmChooseMediaResult result = getWmChooseMediaResult();
                // 回填
                callBack.onSuccess(result);
            } catch (ClassCastException e) {
                callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, e.getMessage()));
            }
        } else {
            callBack.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "return data is null"));
        }
        // Reached on both branches, so the bridge closes once the callback has been answered.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (WmImagePickerParams) getIntent().getSerializableExtra("openChooseMediaParam");
        callBack = WmCallBackProvider.getChooseMediaCallBack();
        // Without a pending callback there is nobody to answer, so the picker is never started.
        if (callBack == null) {
            WmLog.e(TAG, "WmChooseMediaBridgeActivity onCreate callback is null");
            finish();
            return;
        }
        init();
    }

}
