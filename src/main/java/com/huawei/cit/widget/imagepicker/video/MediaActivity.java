/*
 * Shows one video full screen, using the "url" and "title" intent extras. onCreate lays the window
 * out under transparent system bars. It picks read-storage permissions above Android P and storage
 * permissions otherwise, then requests them. Refusal finishes the activity. On grant, a
 * StdVideoView is set up, started and added to the R.id.ll layout. For URLs containing "http", a
 * broadcast receiver passes network changes to that view. onPause pauses playback through
 * BaseVideoView, and onDestroy unregisters the receiver and releases the view.
 */
package com.huawei.cit.widget.imagepicker.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.video.player.CustomMediaPlayerFolder;

import java.util.List;

public class MediaActivity extends Activity {

    /**
     * Non-null only while registered, which happens only for URLs containing "http".
     */
    private NetBroadcastReceiver netReceiver;
    /**
     * Null until permissions are granted, hence the null checks in onPause and onDestroy.
     */
    private StdVideoView stdVideoView;


    private void checkAnRequestPermissions(String[] permissions) {
        PhX.permissions().checkAndRequestPermissions(this, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                ViewGroup ll = (LinearLayout) findViewById(R.id.ll);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                );
                stdVideoView = new StdVideoView(MediaActivity.this);
                stdVideoView.setLayoutParams(params);
                stdVideoView.setId(R.id.image_picker_std_video_view_id);
                String url = PhxIntentUtils.getStringExtra(getIntent(), "url");
                String title = PhxIntentUtils.getStringExtra(getIntent(), "title");
                // An empty URL stops here, so no view is added. stdVideoView is already assigned,
                // so onDestroy still releases it.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (url.contains("http")) {
                    netReceiver = new NetBroadcastReceiver();
                    initReceiver();
                }
                // Only an empty title is replaced; a missing extra stays null. The replacement is
                // the last path segment, so "/a/b/clip.mp4" gives "clip.mp4".
                if ("".equals(title)) {
                    String[] split = url.split("/");
                    title = url.substring(url.lastIndexOf(split[split.length - 1]));
                }
                DataSource source = new DataSource(url);
                source.setTitle(title);
                stdVideoView.setUp(source, 0);
                // The media interface is set on BaseVideoView statically before startVideo is
                // called.
                BaseVideoView.setMediaInterface(new CustomMediaPlayerFolder());
                stdVideoView.startVideo();
                // The back-finish callback closes this activity.
                stdVideoView.setBackFinish(new StdVideoView.BackFinishCallback() {
                    @Override
                    public void backFinish() {
                        MediaActivity.this.finish();
                    }
                });
                ll.addView(stdVideoView);
            }

            @Override
            public void refused(List<String> refusedPermissions) {
                finish();
            }

            @Override
            public void closedForeverByUser(List<String> closedForeverPermissions) {
                finish();
            }
        }, permissions);
    }


    /**
     * Created only after stdVideoView is assigned, so onReceive can use it without a null check.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果相等的话就说明网络状态发生了变化
            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                // Wi-Fi is passed as 2 and mobile as 1, each with a toast. Other connection types
                // change nothing. No usable network is passed as 0.
                switch (activeNetInfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        stdVideoView.NetType(2);
                        Toast.makeText(context, context.getString(R.string.using_wifi_network),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        stdVideoView.NetType(1);
                        Toast.makeText(context, context.getString(R.string.using_cellular_network),
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            } else {
                stdVideoView.NetType(0);
            }
        }
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 注册特定的Action(需要组件去接收)
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        // Only broadcasters holding this package-derived permission can deliver to the receiver.
        String permission = getApplication().getPackageName() + ".permission.imagepicker";
        registerReceiver(netReceiver, filter, permission, null);
    }

    @Override
    public void onBackPressed() {
        // When BaseVideoView reports the back press as handled, the activity stays open.
        if (BaseVideoView.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.phx_activity_media);
        String[] permissions;
        // Above P means API 29 and later, where only read-storage permissions are requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            permissions = PhxPermissionUtils.getReadStoragePermission();
        } else {
            permissions = PhxPermissionUtils.getStoragePermission();
        }
        checkAnRequestPermissions(permissions);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, so this relies on netReceiver
        // being null for non-http URLs.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        if (stdVideoView != null) {
            stdVideoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // BaseVideoView is paused statically before the view's state is set, and that state is set
        // only if permissions already created the view.
        BaseVideoView.goOnPlayOnPause();
        if (stdVideoView != null) {
            stdVideoView.setState(5);
        }
    }

}
