package com.huawei.atomicwidget.mediaview.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.appatomiccbb.appbase.view.BaseActivity;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.file.DeleteFileUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;
import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.mediaview.bean.MediaBean;

public class VideoPlayActivity extends BaseActivity {
    /**
     * Transmitted params.
     */
    public static final String MEDIA = "media";

    /**
     * Click the video list item position.
     */
    public static final String POSITION = "position";

    /**
     * Extra and saved-state key. When true, the file at media.getPhotoPath() is deleted as the
     * activity is destroyed while finishing.
     */
    public static final String KEY_IS_DEL = "key_is_del";

    private MediaBean media;

    private boolean deleteOnDestroy;

    @Override
    public void onDestroy() {
        // Deletion needs all four: the flag, a finishing activity (not one destroyed to be
        // recreated), a loaded media bean, and a path accepted by checkPath. It runs before
        // super.onDestroy().
        if (deleteOnDestroy && isFinishing() && EmptyUtils.isNotEmpty(media)
            && FilePathValidator.checkPath(media.getPhotoPath())) {
            DeleteFileUtils.deleteDirOrFile(media.getPhotoPath());
        }
        super.onDestroy();
    }

    @Override
    public boolean isToolBarShow() {
        return false;
    }

    @Override
    public boolean isToolBarBackShow() {
        return false;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_show_video_layout;
    }

    @Override
    public String setToolbarTitle() {
        return null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without the MEDIA extra nothing is shown and deleteOnDestroy stays false, so no file is
        // deleted later.
        if (!IntentValidTool.isIntentValidSucc(intent, new String[]{ MEDIA})) {
            return;
        }
        deleteOnDestroy = getIntent().getBooleanExtra(KEY_IS_DEL, false);
        media = (MediaBean) intent.getSerializableExtra(VideoPlayActivity.MEDIA);
        if (media == null) {
            return;
        }
        // -1 means the caller passed no list position.
        int position = intent.getIntExtra(POSITION, -1);
        VideoPlayFragment videoPlayFragment = VideoPlayFragment.newInstance(media, position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        transaction.replace(R.id.fragment, videoPlayFragment);
        transaction.commit();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the delete flag across recreation, so the file is still removed when the recreated
        // activity finishes.
        outState.putBoolean(KEY_IS_DEL, deleteOnDestroy);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        deleteOnDestroy = savedInstanceState.getBoolean(KEY_IS_DEL, false);
    }
}
