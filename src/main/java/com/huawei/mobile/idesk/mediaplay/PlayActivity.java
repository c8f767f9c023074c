/*
 * Plays a local video whose file path comes in the path intent extra. The activity closes itself
 * at once when the path is empty, the file does not exist or no content URI is produced. Otherwise
 * the file is exposed through FileProvider and played in a VideoView with standard controls.
 */
package com.huawei.mobile.idesk.mediaplay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.mobile.idesk.R;

import java.io.File;

public class PlayActivity extends Activity {
    private VideoView videoView;
    private String path;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paly_media);
        videoView = findViewById(R.id.videoView);
        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            finish();
            return;
        }
        // The authority is the app's package name plus .mdm_provider, which must match a
        // FileProvider declared for this package.
        Uri uri = FileProvider.getUriForFile(this,
                PlayActivity.this.getPackageName() + ".mdm_provider", file);
        if (uri == null) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
    }

}
