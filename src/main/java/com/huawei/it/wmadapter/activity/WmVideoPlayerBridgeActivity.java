/*
 * Plays one video and deletes its sandbox copy when the screen closes. onCreate binds the layout,
 * registers screenCallback with a ScreenRoateHelper, and builds a one-item media list from the
 * url, title and wmId intent extras. The control listener and screenCallback together switch
 * between portrait with system bars shown and landscape in immersive full screen; back leaves
 * landscape before it closes the activity. Playback follows the lifecycle: resume plays, pause and
 * stop pause. onDestroy unregisters and releases the helper, removes the video's folder when it
 * lies in the runtime sandbox, and destroys the view.
 */
package com.huawei.it.wmadapter.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.it.player.component.HHVideoComponentView;
import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.inter.HHIWeMediaPlayer;
import com.huawei.it.player.utils.ScreenRoateHelper;
import com.huawei.it.player.utils.ScreenUtils;
import com.huawei.it.wmadapter.R;
import com.huawei.it.wmadapter.constant.WmAdapterConstant;
import com.huawei.it.wmadapter.databinding.WmActivityVideoPlayerBinding;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmVideoPlayerBridgeActivity extends AppCompatActivity {
    private HHVideoComponentView videoComponentView;
    private ScreenRoateHelper screenRoateHelper;
    private WmActivityVideoPlayerBinding dataBinding;
    private List<HHMediaBean> mediaBeanList = new ArrayList<>();
    private String wmId;
    /**
     * Gets the target orientation from the helper; isRevert picks the reverse portrait or reverse
     * landscape orientation.
     */
    private final ScreenRoateHelper.Callback screenCallback = (isPortrait, isRevert) -> {
        Window w = this.getWindow();
        if (isPortrait) {
            // View.VISIBLE equals 0, so this clears every full screen flag set by the landscape
            // branch.
            w.getDecorView().setSystemUiVisibility(View.VISIBLE);
            setRequestedOrientation(isRevert
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Display cutout modes exist only from API 28, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                w.setAttributes(lp);
            }
            // Hides the status and navigation bars; sticky immersive mode lets a swipe show them
            // briefly, then hides them again.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            w.getDecorView().setSystemUiVisibility(flags);
            setRequestedOrientation(isRevert
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.wm_activity_video_player);
        videoComponentView = dataBinding.wmVideoPlayer;
        screenRoateHelper = new ScreenRoateHelper(this);
        // Registered before playback is set up, and unregistered in onDestroy with the same
        // callback instance.
        screenRoateHelper.regScreenRoate(screenCallback);

        String videoUrl = PhxIntentUtils.getStringExtra(getIntent(), WmAdapterConstant.URL);
        String title = PhxIntentUtils.getStringExtra(getIntent(), WmAdapterConstant.TITLE);
        wmId = PhxIntentUtils.getStringExtra(getIntent(), WmAdapterConstant.WM_ID);
        HHMediaBean mediaBean = new HHMediaBean(videoUrl);
        mediaBean.setTitle(title);
        mediaBeanList.add(mediaBean);
        videoComponentView.setMediaList(mediaBeanList);
        videoComponentView.setOnControlListener(new HHIWeMediaPlayer.OnVideoControlListener() {
            @Override
            public void onBackClick() {
                // In landscape, back first returns to portrait; only a second back in portrait
                // closes the screen.
                if (ScreenUtils.isLand(WmVideoPlayerBridgeActivity.this)) {
                    if (screenRoateHelper != null) {
                        screenRoateHelper.toggleScreen(false);
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onLandClick() {
                if (screenRoateHelper != null) {
                    // Passes true where onBackClick passes false.
                    screenRoateHelper.toggleScreen(true);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is set to null after release, so this block runs at most once.
        if (screenRoateHelper != null) {
            screenRoateHelper.unRegScreenRoate(screenCallback);
            screenRoateHelper.release();
            screenRoateHelper = null;
        }
        // Only a url that WmFileUtil reports as an existing file is considered, so a url that
        // names no local file is left alone.
        mediaBeanList.forEach(hhMediaBean -> {
            String path = hhMediaBean.getUrl();
            if (WmFileUtil.isFileExist(path)){
                File file = new File(path);
                // Deletion also needs WmPathManager.isRuntimeSandbox to accept the file for this
                // wmId.
                if (WmPathManager.isRuntimeSandbox(wmId, file, true)) {
                    // Deletes the parent directory, not just the video, so every file beside it in
                    // that folder is removed too.
                    WmFileUtil.deleteFileRecursively(file.getParentFile());
                }
            }
        });
        videoComponentView.destory();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses again here as well, so a normal pause followed by stop calls pause twice.
        videoComponentView.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoComponentView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so playback starts when the screen first appears.
        videoComponentView.play();
    }

}
