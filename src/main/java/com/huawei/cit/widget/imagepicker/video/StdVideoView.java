package com.huawei.cit.widget.imagepicker.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cit.widget.imagepicker.R;

/**
 * The video view with its controls: a cover image until playback, a title with a back button,
 * a play/pause button and a tip line for network changes and errors.
 */
public class StdVideoView extends BaseVideoView {
    /** Network type: none. */
    public static final int NET_NONE = 0;
    /** Network type: mobile data. */
    public static final int NET_MOBILE = 1;
    /** Network type: Wi-Fi. */
    public static final int NET_WIFI = 2;

    private final ImageView ivThumb;
    private final TextView titleView;
    private final ImageView playButton;
    private final TextView tipView;
    private BackFinishCallback backFinish;

    public StdVideoView(Context context) {
        this(context, null);
    }

    public StdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_revert, 0, 0, 0);
        titleView.setOnClickListener(v -> {
            if (!backPress() && backFinish != null) {
                backFinish.backFinish();
            }
        });
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> togglePlay());
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setVisibility(View.GONE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public ImageView getIvThumb() {
        return ivThumb;
    }

    public void setBackFinish(BackFinishCallback backFinish) {
        this.backFinish = backFinish;
    }

    @Override
    public void setUp(DataSource dataSource, int screen) {
        super.setUp(dataSource, screen);
        titleView.setText(dataSource.title);
    }

    /**
     * The network changed: with none, a playing video pauses and a tip says so.
     *
     * @param type NET_NONE, NET_MOBILE or NET_WIFI
     */
    public void NetType(int type) {
        if (type == NET_NONE) {
            goOnPlayOnPause();
            tipView.setText(R.string.phx_video_no_network);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        // Views are made after the base constructor's first state change.
        if (playButton == null) {
            return;
        }
        ivThumb.setVisibility(state == STATE_NORMAL || state == STATE_PREPARING ? View.VISIBLE : View.GONE);
        playButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        if (state == STATE_ERROR) {
            tipView.setText(R.string.phx_video_play_error);
            tipView.setVisibility(View.VISIBLE);
        } else if (getContext().getString(R.string.phx_video_play_error).contentEquals(tipView.getText())) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Told when back is tapped and the video does not use it up.
     */
    public interface BackFinishCallback {
        void backFinish();
    }
}
