/*
 * Portrait audio player for a single file. onCreate builds a one-item playlist from intent extras,
 * and the lifecycle callbacks pause and resume playback. onDestroy removes the file's directory
 * when it lies in the runtime sandbox for the given wmId, then releases the player view.
 */
package com.huawei.it.wmadapter.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.it.player.component.HHAudioComponentView;
import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.inter.HHIWeMediaPlayer;
import com.huawei.it.wmadapter.R;
import com.huawei.it.wmadapter.databinding.WmAcitvityAudioPlayerBinding;
import com.huawei.it.wmcore.manager.WmPathManager;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WmAudioPlayerBridgeActivity extends AppCompatActivity {
    private WmAcitvityAudioPlayerBinding dataBinging;
    private HHAudioComponentView audioComponentView;
    /**
     * Holds exactly the one item added in onCreate; onDestroy walks it to clean up.
     */
    private final List<HHMediaBean> mediaBeanList = new ArrayList<>();
    /**
     * Passed with the url to WmPathManager.isRuntimeSandbox to decide whether the file may be
     * deleted.
     */
    private String wmId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinging = DataBindingUtil.setContentView(this, R.layout.wm_acitvity_audio_player);
        audioComponentView = dataBinging.wmAudioPlayer;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The url extra serves both as the play source and as a local file path checked in
        // onDestroy.
        String filePath = PhxIntentUtils.getStringExtra(getIntent(), "url");
        String fileName = PhxIntentUtils.getStringExtra(getIntent(), "title");
        wmId = PhxIntentUtils.getStringExtra(getIntent(), "wmId");
        HHMediaBean hhMediaBean = new HHMediaBean(filePath);
        hhMediaBean.setTitle(fileName);
        mediaBeanList.add(hhMediaBean);
        audioComponentView.setMediaList(mediaBeanList);
        audioComponentView.setOnControlListener(new HHIWeMediaPlayer.OnAudioControlListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaBeanList.forEach(mediaBean -> {
            String url = mediaBean.getUrl();
            if(WmFileUtil.isFileExist(url)) {
                File file = new File(url);
                // Only files inside the sandbox for wmId trigger deletion, and the whole parent
                // directory is removed, not just the file.
                if(WmPathManager.isRuntimeSandbox(wmId, file, true)) {
                    WmFileUtil.deleteFileRecursively(file.getParentFile());
                }
            }
        });
        // Checked because the view is assigned only once setContentView has returned in onCreate.
        if (audioComponentView != null) {
            audioComponentView.destory();
        }
    }


    /**
     * Playback is paused in both onPause and onStop; onResume restarts it, including the first
     * start after onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        audioComponentView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        audioComponentView.play();
    }

    @Override
    public void onStop() {
        super.onStop();
        audioComponentView.pause();
    }
}
