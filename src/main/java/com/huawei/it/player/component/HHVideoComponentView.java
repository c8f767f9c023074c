/*
 * A video player view that inflates its own control layout, puts an HHWeMediaPlayer into the
 * content frame, and wires a top bar, a play/pause button, speed and playlist dialogs, and a
 * portrait and a landscape bottom bar to that player. Construction runs init, which must look up
 * the views before it creates the player and attaches listeners. Player callbacks are first passed
 * to an optional outside listener, then copied into both sets of time labels and seek bars. The
 * controls appear when the view is tapped and hide themselves after a posted delay. The fields
 * isSeeking, curSpeed and isLand are shared by the player callbacks, the click handlers and
 * showCtrlLayout.
 */
package com.huawei.it.player.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.it.player.HHWeMediaPlayer;
import com.huawei.it.player.R;
import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.entity.ListItemBean;
import com.huawei.it.player.inter.HHIWeMediaPlayer;
import com.huawei.it.player.utils.AnimUtils;
import com.huawei.it.player.utils.LogUtils;
import com.huawei.it.player.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HHVideoComponentView extends FrameLayout {
    private static final String TAG = HHVideoComponentView.class.getName();

    private FrameLayout frameVideoContent;
    private TextView tvTitle;
    private ImageView ivPlayer;
    private HHWeMediaPlayer mediaPlayer;

    private List<HHMediaBean> mediaList;
    private ImageView ivBack;
    private TextView tvSpeed;
    private ImageView ivSwitchLand;
    private ImageView ivMediaList;
    private TextView tvCurTime;
    private TextView tvDurationTime;
    private SeekBar seekBar;
    /**
     * True while the user drags either seek bar; onTimeUpdate checks it so playback updates do not
     * pull the thumb away from the finger during a drag.
     */
    boolean isSeeking = false;
    private TextView tvLandSpeed;
    private ImageView ivLandMediaList;
    private TextView tvLandCurTime;
    private SeekBar seekBarLand;
    private TextView tvLandDurationTime;
    private List<ListItemBean> speedList = new ArrayList<>();
    /**
     * The selected playback rate, starting at normal speed. It is applied again on every PREPARED,
     * so a chosen speed carries over to the next item in the list.
     */
    private float curSpeed = 1.0f;
    /**
     * Set in init from the current resources and updated on each configuration change;
     * showCtrlLayout uses it to pick the bottom bar, and it is passed to both dialogs when they
     * open.
     */
    private boolean isLand = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Open dialogs were opened with the old isLand value, so they are closed here. The control
        // bars are not rebuilt here; the next showCtrlLayout picks the bar for the new
        // orientation.
        isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mediaListDialog != null) {
            mediaListDialog.hideListDialog();
        }
        if (speedListDialog != null) {
            speedListDialog.hideListDialog();
        }
    }

    /**
     * Optional outside listener, which may be null. Each player callback passes to it before this
     * view does its own work, so it sees every event, including a PREPARED that returns early.
     */
    private HHIWeMediaPlayer.HHIWeMediaPlayerListener hhWeMediaPlayerListener;
    /**
     * Needs initView to have run first, because the player is added to frameVideoContent, and the
     * callbacks below write to the label and seek bar fields.
     */
    private void initPlayer(Context context) {
        mediaPlayer = new HHWeMediaPlayer(context);
        mediaPlayer.setOnlyAudio(false);
        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaPlayer.setLayoutParams(layoutParams);
        frameVideoContent.addView(mediaPlayer);

        mediaPlayer.setOnMediaPlayerListener(new HHIWeMediaPlayer.HHIWeMediaPlayerListener() {
            @Override
            public void onPlayerStateChanged(HHIWeMediaPlayer.HHWeMediaPlayerState state) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onPlayerStateChanged(state);
                }
                switch (state) {
                    case COMPLETED:
                    case PAUSED:
                    case STOPPED:
                        if (ivPlayer != null) {
                            ivPlayer.setSelected(false);
                        }
                        break;
                    case PREPARED:
                        // The player is given curSpeed again here, so the rate chosen for an
                        // earlier item also applies to this newly prepared one.
                        mediaPlayer.setSpeed(curSpeed);
                        updateSpeedView();
                        int currentTime = mediaPlayer.getCurrentTime();
                        int totalTime = mediaPlayer.getTotalTime();
                        // A zero position and zero duration means no timing is known yet; the
                        // return leaves the listener at once, so the labels, the seek bars and the
                        // play button state stay as they were.
                        if (currentTime == 0 && totalTime == 0) {
                            return;
                        }
                        String curTimeStr = TimeUtils.convertMsTime(currentTime);
                        String totalTimeStr = TimeUtils.convertMsTime(totalTime);
                        tvCurTime.setText(curTimeStr);
                        tvDurationTime.setText(totalTimeStr);
                        // The seek bar range uses the player's own time units, because
                        // onStopTrackingTouch passes the progress straight back to seek; for
                        // example, a totalTime of 90000 gives a max of 90000.
                        seekBar.setMax(totalTime);
                        seekBar.setProgress(currentTime);
                        tvLandCurTime.setText(curTimeStr);
                        tvLandDurationTime.setText(totalTimeStr);
                        seekBarLand.setMax(totalTime);
                        seekBarLand.setProgress(currentTime);
                        if (ivPlayer != null) {
                            // The play button's selected state follows playback: selected while
                            // playing, cleared on pause, stop or completion.
                            ivPlayer.setSelected(mediaPlayer.isPlaying());
                        }
                        break;
                    case PLAYING:
                        if (ivPlayer != null) {
                            ivPlayer.setSelected(true);
                        }
                        break;
                }
            }

            @Override
            public void onInfoListener(HHIWeMediaPlayer.HHWeMediaPlayerInfo info, int errorCode) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onInfoListener(info, errorCode);
                }
            }

            @Override
            public void onTimeUpdate(int currentTime, int duration) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onTimeUpdate(currentTime, duration);
                }
                // During a drag only the outside listener is told of the time; the view's labels
                // and bars are left alone until the user lets go.
                if (isSeeking) {
                    return;
                }
                String currentTimeStr = TimeUtils.convertMsTime(currentTime);
                tvCurTime.setText(currentTimeStr);
                seekBar.setProgress(currentTime);
                tvLandCurTime.setText(currentTimeStr);
                seekBarLand.setProgress(currentTime);
            }

            @Override
            public void onVideoSizeChange(int width, int height) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onVideoSizeChange(width, height);
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onBufferingUpdate(percent);
                }
            }

            @Override
            public void onSeekComplete() {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onSeekComplete();
                }
            }

            @Override
            public void onFail(int type, int errorCode) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onFail(type, errorCode);
                }
            }
        });
        // Play-mode changes are ignored. When the media changes, the title changes only if the new
        // item has a non-empty title, so otherwise the previous title stays on screen.
        mediaPlayer.setPlayModelChangeListener(new HHIWeMediaPlayer.PlayModelChangeListener() {
            @Override
            public void onPlayModelListener(HHIWeMediaPlayer.PlayModel model) {

            }

            @Override
            public void onPlayMediaChangeListener(int curIndex, HHMediaBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                    tvTitle.setText(bean.getTitle());
                }
            }
        });
    }

    private RelativeLayout ctrlView;
    private LinearLayout llTopView, llLandBottomView;
    private RelativeLayout rlBottomView;

    /**
     * Finds every child view and hides all controls; init then calls showCtrlLayout to bring them
     * in with their animations. It also builds the speed dialog from four fixed rates.
     */
    private void initView() {
        frameVideoContent = findViewById(R.id.frame_video_content);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivPlayer = findViewById(R.id.iv_media_cover);
        tvSpeed = findViewById(R.id.tv_speed);
        ivSwitchLand = findViewById(R.id.iv_switch_land);
        ivMediaList = findViewById(R.id.iv_media_list);
        tvCurTime = findViewById(R.id.tv_current_time);
        tvDurationTime = findViewById(R.id.tv_duration_time);
        seekBar = findViewById(R.id.seek_bar);
        ctrlView = findViewById(R.id.rl_ctrl_parent);
        llTopView = findViewById(R.id.ll_top_view);
        rlBottomView = findViewById(R.id.rl_bottom_view);
        llLandBottomView = findViewById(R.id.ll_land_bottom_view);
        tvLandSpeed = findViewById(R.id.tv_land_speed);
        ivLandMediaList = findViewById(R.id.iv_land_media_list);
        tvLandCurTime = findViewById(R.id.tv_land_current_time);
        seekBarLand = findViewById(R.id.seek_bar_land);
        tvLandDurationTime = findViewById(R.id.tv_land_duration_time);
        llLandBottomView.setVisibility(GONE);
        rlBottomView.setVisibility(GONE);
        llTopView.setVisibility(GONE);
        ivPlayer.setVisibility(GONE);

        // These labels must match the strings in updateSpeedView, which uses the same four rates
        // to set both speed labels.
        ListItemBean speed10 = new ListItemBean("1.0X", 1.0f);
        ListItemBean speed125 = new ListItemBean("1.25X", 1.25f);
        ListItemBean speed15 = new ListItemBean("1.5X", 1.5f);
        ListItemBean speed20 = new ListItemBean("2.0X", 2f);

        speedList.add(speed10);
        speedList.add(speed125);
        speedList.add(speed15);
        speedList.add(speed20);
        speedListDialog = new ListDialog<>(getContext(), 2, speedList);
        // Picking a rate stores it, applies it to the player now and updates both labels; later
        // PREPARED events apply it again.
        speedListDialog.setItemClickListener((v, position) -> {
            curSpeed = speedList.get(position).getValue();
            mediaPlayer.setSpeed(curSpeed);
            updateSpeedView();
        });
        // Index 0 is the 1.0X entry, which matches the starting value of curSpeed.
        speedListDialog.updateSelectIndex(0);
    }

    /**
     * The exact float comparisons work because curSpeed only ever comes from the default or from
     * the speed list values. A value of 1.25f matches the second branch and sets both labels to
     * "1.25X"; any other value leaves the labels unchanged.
     */
    private void updateSpeedView() {
        if (curSpeed == 1.0f) {
            tvSpeed.setText("1.0X");
            tvLandSpeed.setText("1.0X");
        } else if (curSpeed == 1.25f) {
            tvSpeed.setText("1.25X");
            tvLandSpeed.setText("1.25X");
        } else if (curSpeed == 1.5f) {
            tvSpeed.setText("1.5X");
            tvLandSpeed.setText("1.5X");
        } else if (curSpeed == 2f) {
            tvSpeed.setText("2.0X");
            tvLandSpeed.setText("2.0X");
        }
    }

    private ListDialog<HHMediaBean> mediaListDialog;
    private ListDialog<ListItemBean> speedListDialog;
    private void addListener() {
        // The top bar's visibility stands for the whole control layer. isShown is also false when
        // an ancestor is hidden, and in that case a tap shows the controls.
        ctrlView.setOnClickListener(v -> {
            if (llTopView.isShown()) {
                hideCtrlLayout();
            } else {
                showCtrlLayout();
            }
        });
        // The controls hide only when a control listener is set; with no listener the click does
        // nothing.
        ivBack.setOnClickListener(v -> {
            if (onControlListener != null) {
                onControlListener.onBackClick();
                hideCtrlLayout();
            }
        });
        // The icon is not changed here; it updates when the player reports PLAYING or PAUSED
        // through onPlayerStateChanged.
        ivPlayer.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.play();
            }
        });
        // Does nothing until setMediaList has created the dialog. After the dialog opens, the
        // entry now playing is marked.
        ivMediaList.setOnClickListener(v -> {
            if (mediaListDialog == null) {
                return;
            }
            mediaListDialog.showListDialog(isLand);
            mediaListDialog.updateSelectIndex(mediaPlayer.getCurPlayIndex());
        });
        ivLandMediaList.setOnClickListener(v -> {
            if (mediaListDialog == null) {
                return;
            }
            mediaListDialog.showListDialog(isLand);
            mediaListDialog.updateSelectIndex(mediaPlayer.getCurPlayIndex());
        });
        tvSpeed.setOnClickListener(v -> {
            speedListDialog.showListDialog(isLand);
        });
        tvLandSpeed.setOnClickListener(v -> {
            speedListDialog.showListDialog(isLand);
        });
        ivSwitchLand.setOnClickListener(v -> {
            if (onControlListener != null) {
                onControlListener.onLandClick();
                hideCtrlLayout();
            }
        });

        // One listener serves both seek bars, so dragging either bar updates the portrait and
        // landscape time labels alike.
        SeekBar.OnSeekBarChangeListener seekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.i("onProgressChanged progress = " + progress);
                String cur = TimeUtils.convertMsTime(progress);
                tvCurTime.setText(cur);
                seekBar.setProgress(progress);
                tvLandCurTime.setText(cur);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeeking = false;
                mediaPlayer.seek(seekBar.getProgress());
            }
        };
        seekBar.setOnSeekBarChangeListener(seekBarChange);
        seekBarLand.setOnSeekBarChangeListener(seekBarChange);
    }

    public HHVideoComponentView(Context context) {
        super(context);
        init(context);
    }

    public HHVideoComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HHVideoComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HHVideoComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Delay in milliseconds, as postDelayed expects, so the controls hide 3 seconds after they are
     * shown.
     */
    private static final int AUTO_HIDE_TIME = 3000;
    private Runnable hideCtrlViewTask = new Runnable() {
        @Override
        public void run() {
            hideCtrlLayout();
        }
    };

    /**
     * Removing pending posts of hideCtrlViewTask first means a timer from an earlier show cannot
     * fire after the controls were hidden and shown again.
     */
    private void hideCtrlLayout() {
        removeCallbacks(hideCtrlViewTask);
        llLandBottomView.setVisibility(GONE);
        rlBottomView.setVisibility(GONE);
        llTopView.setVisibility(GONE);
        ivPlayer.setVisibility(GONE);
    }

    /**
     * The layout is inflated before initView looks up children, initView runs before initPlayer,
     * which uses frameVideoContent, and addListener runs last, after the player and dialogs exist.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_video_component_layout, this);
        // onConfigurationChanged only fires on later changes, so the starting orientation is read
        // here.
        isLand = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        initView();
        initPlayer(context);
        addListener();
        showCtrlLayout();
    }

    /**
     * Holds a single listener; each call replaces the one before.
     */
    public void setOnMediaPlayerListener(HHIWeMediaPlayer.HHIWeMediaPlayerListener listener) {
        this.hhWeMediaPlayerListener = listener;
    }

    public List<HHMediaBean> getMediaList() {
        return mediaList;
    }
    /**
     * Hands the list to the player and at once starts the first item from position 0. The playlist
     * dialog is created on the first call and refilled on later calls, and its marked entry
     * returns to index 0 both times.
     */
    public void setMediaList(List<HHMediaBean> mediaList) {
        this.mediaList = mediaList;
        mediaPlayer.setMediaList(this.mediaList);
        mediaPlayer.playByIndex(0, 0);
        if (mediaListDialog == null) {
            mediaListDialog = new ListDialog<>(getContext(), 0, this.mediaList);
            // Choosing an entry plays that item from the start; the title then updates through
            // onPlayMediaChangeListener.
            mediaListDialog.setItemClickListener((v, position) -> {
                mediaPlayer.playByIndex(position, 0);
            });
            mediaListDialog.updateSelectIndex(0);
        } else {
            mediaListDialog.setList(this.mediaList);
            mediaListDialog.updateSelectIndex(0);
        }
    }
    public void play() {
        mediaPlayer.play();
    }
    public void pause() {
        mediaPlayer.pause();
    }
    /**
     * Passes straight to the player.
     */
    public void destory() {
        mediaPlayer.destory();
    }
    public int getCurrentTime() {
        return mediaPlayer.getCurrentTime();
    }

    /**
     * The top bar and the play button always appear; only one of the two bottom bars is shown,
     * chosen by isLand, and the other is set to GONE. A hide is posted for AUTO_HIDE_TIME later.
     */
    private void showCtrlLayout() {
        llTopView.startAnimation(AnimUtils.topIn(getContext()));
        llTopView.setVisibility(VISIBLE);
        ivPlayer.setVisibility(VISIBLE);
        LogUtils.i(TAG, "HHVideoComponentView showCtrlLayout isLand ==> " + isLand);
        if (isLand) {
            llLandBottomView.startAnimation(AnimUtils.bottomIn(getContext()));
            llLandBottomView.setVisibility(VISIBLE);
            rlBottomView.setVisibility(GONE);
        } else {
            rlBottomView.startAnimation(AnimUtils.bottomIn(getContext()));
            rlBottomView.setVisibility(VISIBLE);
            llLandBottomView.setVisibility(GONE);
        }
        postDelayed(hideCtrlViewTask, AUTO_HIDE_TIME);
    }

    public HHIWeMediaPlayer.HHWeMediaPlayerState getMediaStatus() {
        return mediaPlayer.getMediaStatus();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Passes the position straight to the player; the seek bars catch up on the next onTimeUpdate.
     */
    public void seek(int duration) {
        mediaPlayer.seek(duration);
    }

    public int getTotalTime() {
        return mediaPlayer.getTotalTime();
    }

    /**
     * Receives back and landscape-switch clicks; while it is null, those two buttons do nothing
     * and the controls stay visible.
     */
    private HHIWeMediaPlayer.OnVideoControlListener onControlListener;

    public void setOnControlListener(HHIWeMediaPlayer.OnVideoControlListener listener) {
        this.onControlListener = listener;
    }
}
