/*
 * A self-contained audio player screen that inflates its own layout, owns one audio-only
 * HHWeMediaPlayer, and turns button taps, seek-bar drags and list-dialog picks into calls on that
 * player. Player events come back through two listeners created in initPlayer: playback state and
 * time updates drive the play button, seek bar and time labels, and media changes refresh title,
 * author, source tag and cover art. Most player events are also forwarded unchanged to an optional
 * outside listener. The playlist dialog exists only after setMediaList has run, while the speed
 * and timed-close dialogs are built once in initView.
 */
package com.huawei.it.player.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.it.player.HHWeMediaPlayer;
import com.huawei.it.player.R;
import com.huawei.it.player.entity.HHMediaBean;
import com.huawei.it.player.entity.ListItemBean;
import com.huawei.it.player.inter.HHIWeMediaPlayer;
import com.huawei.it.player.utils.CustomTransformation;
import com.huawei.it.player.utils.LogUtils;
import com.huawei.it.player.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class HHAudioComponentView extends FrameLayout {

    private static final String TAG = HHAudioComponentView.class.getName();

    /**
     * Created once in init before any listener is attached, so the click handlers and public
     * delegating methods call it without null checks.
     */
    private HHWeMediaPlayer mediaPlayer;
    /**
     * Stays null until setMediaList; the same list reference is then handed to the player and to
     * the playlist dialog.
     */
    private List<HHMediaBean> mediaList;
    /**
     * Optional outside observer; each player callback checks it for null before forwarding, so
     * leaving it unset is allowed.
     */
    private HHIWeMediaPlayer.HHIWeMediaPlayerListener hhWeMediaPlayerListener;
    private HHIWeMediaPlayer.OnAudioControlListener onControlListener;
    private ImageView ivAudioBg, ivBack, ivMediaCover;
    private LinearLayout llFromTag;
    private TextView tvFromTag, tvTitle, tvAuthor, tvCurTime, tvDurationTime, tvSpeed;
    private ImageView ivPlayer, ivPlayNext, ivPlayPrevious, ivLoopMode, ivTimedClose, ivMediaList;
    private SeekBar seekBar;
    /**
     * True only while the user's finger is on the seek bar; onTimeUpdate skips its progress
     * refresh during that time so the thumb is not pulled away from the drag.
     */
    boolean isSeeking = false;
    /**
     * Built lazily by the first setMediaList call and reused afterwards, which is why the playlist
     * button handler checks it for null.
     */
    private ListDialog<HHMediaBean> mediaListDialog;
    private final List<ListItemBean> speedList = new ArrayList<>();
    /**
     * Last chosen speed, kept here so it can be applied again on each PREPARED state, when a newly
     * loaded item would otherwise start at the player's own speed.
     */
    private float curSpeed = 1;
    private final List<ListItemBean> timedCloseList = new ArrayList<>();
    private ListDialog<ListItemBean> speedListDialog, timedCloseListDialog;
    /**
     * Passed to every showListDialog call; set at init and refreshed in onConfigurationChanged.
     */
    private boolean isLand = false;

    /**
     * All four constructors only forward to the matching FrameLayout constructor and then run the
     * same init, so XML and code creation build an identical view.
     */
    public HHAudioComponentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HHAudioComponentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HHAudioComponentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HHAudioComponentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Wires every on-screen control; it runs last in init because the handlers reference both the
     * views found in initView and the player made in initPlayer.
     */
    private void addListener() {
        ivBack.setOnClickListener(v -> {
            if (onControlListener != null) {
                onControlListener.onBackClick();
            }
        });

        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and also for the setProgress calls made by the player
                // callbacks, because fromUser is not checked, so the current-time label follows
                // the bar in both cases.
                LogUtils.i("onProgressChanged progressValue = " + progress);
                String time = TimeUtils.convertMsTime(progress);
                tvCurTime.setText(time);
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before seeking, so the next onTimeUpdate may move the bar
                // again from the new position.
                isSeeking = false;
                if (mediaPlayer != null) {
                    // Seeks once, on release, using the bar's value; the bar's max was set from
                    // getTotalTime, so progress is in the same units the player reports.
                    mediaPlayer.seek(seekBar.getProgress());
                }
            }
        };

        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        ivPlayPrevious.setOnClickListener(v -> {
            mediaPlayer.playPrevious();
        });

        ivPlayer.setOnClickListener(v -> {
            // Decides by the player's live state, not by the button's selected flag, so a tap
            // still does the right thing if the icon is out of step.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.play();
            }
        });

        ivPlayNext.setOnClickListener(v -> {
            mediaPlayer.playNext();
        });


        ivLoopMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.switchPlayMode();
            }
        });

        tvSpeed.setOnClickListener(v -> {
            speedListDialog.showListDialog(isLand);
        });


        ivTimedClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timedCloseListDialog.showListDialog(isLand);
                // Runs after showing so the highlighted row follows the player's current close
                // setting, even if it was changed outside this dialog.
                updateTimedCloseView();

            }
        });

        ivMediaList.setOnClickListener(v -> {
            if (mediaListDialog == null) {
                return;
            }
            mediaListDialog.showListDialog(isLand);
            // Highlights the item the player is on now, which may differ from the last tapped row
            // after next, previous or automatic advance.
            mediaListDialog.updateSelectIndex(mediaPlayer.getCurPlayIndex());
        });


    }

    /**
     * These getters forward directly to the player and carry no state of their own.
     */
    public int getCurrentTime() {
        return mediaPlayer.getCurrentTime();
    }

    public int getTotalTime() {
        return mediaPlayer.getTotalTime();
    }

    public HHIWeMediaPlayer.HHWeMediaPlayerState getMediaStatus() {
        return mediaPlayer.getMediaStatus();
    }

    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    public void destory() {

        // Teardown is handed to the player only; the dialogs, fields and listeners of this view
        // are left as they are.
        mediaPlayer.destory();
    }


    private void init(Context context) {

        // Inflating comes first because initView finds its children by id inside the layout just
        // attached to this view.
        View.inflate(context, R.layout.view_audio_component_layout, this);

        // Orientation is read once here; afterwards onConfigurationChanged keeps it current.
        isLand = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        initView();

        initPlayer(context);

        addListener();

    }

    private void initPlayer(Context context) {

        mediaPlayer = new HHWeMediaPlayer(context);
        // Marks the player as sound-only; onVideoSizeChange is still forwarded if the player
        // reports it.
        mediaPlayer.setOnlyAudio(true);
        mediaPlayer.setOnMediaPlayerListener(new HHIWeMediaPlayer.HHIWeMediaPlayerListener() {


            @Override
            public void onBufferingUpdate(int percent) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onBufferingUpdate(percent);
                }
            }

            @Override
            public void onFail(int playState, int errorCode) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onFail(playState, errorCode);
                }
            }

            @Override
            public void onInfoListener(HHIWeMediaPlayer.HHWeMediaPlayerInfo hhWeMediaPlayerInfo, int arg2) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onInfoListener(hhWeMediaPlayerInfo, arg2);
                }
            }

            @Override
            public void onPlayerStateChanged(HHIWeMediaPlayer.HHWeMediaPlayerState hhWeMediaPlayerState) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onPlayerStateChanged(hhWeMediaPlayerState);
                }
                // Outside listener is notified before the UI updates, and the switch is reached
                // for every state.
                switch (hhWeMediaPlayerState) {
                    case PREPARED:
                        // Applying curSpeed here keeps the chosen speed across items;
                        // updateSpeedView then syncs the label.
                        mediaPlayer.setSpeed(curSpeed);
                        updateSpeedView();
                        int curTime = mediaPlayer.getCurrentTime();
                        int totalTime = mediaPlayer.getTotalTime();
                        // When both times are zero there is nothing to show, so the return also
                        // skips marking the play button as selected.
                        if (curTime == 0 && totalTime == 0) {
                            return;
                        }
                        String curTimeTxt = TimeUtils.convertMsTime(curTime);
                        String durationTxt = TimeUtils.convertMsTime(totalTime);
                        tvCurTime.setText(curTimeTxt);
                        tvDurationTime.setText(durationTxt);
                        // Max and progress share the player's time units; for example totalTime
                        // 180000 and curTime 0 give an empty bar that a full drag seeks to 180000.
                        seekBar.setMax(totalTime);
                        seekBar.setProgress(curTime);
                        if (ivPlayer != null) {
                            ivPlayer.setSelected(true);
                        }
                        break;
                    // Selected means playing; the layout's drawable state decides which icon that
                    // shows.
                    case PLAYING:
                        if (ivPlayer != null) {
                            ivPlayer.setSelected(true);
                        }
                        break;
                    // These three states all show the button unselected, so the next tap calls
                    // play.
                    case COMPLETED:
                    case PAUSED:
                    case STOPPED:
                        if (ivPlayer != null) {
                            ivPlayer.setSelected(false);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSeekComplete() {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onSeekComplete();
                }
            }

            @Override
            public void onTimeUpdate(int curTime, int duration) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onTimeUpdate(curTime, duration);
                }
                // Forwarding still happens while dragging; only the on-screen time and bar are
                // frozen.
                if (!isSeeking) {
                    String curTimeTxt = TimeUtils.convertMsTime(curTime);
                    tvCurTime.setText(curTimeTxt);
                    seekBar.setProgress(curTime);
                }

            }

            @Override
            public void onVideoSizeChange(int width, int height) {
                if (hhWeMediaPlayerListener != null) {
                    hhWeMediaPlayerListener.onVideoSizeChange(width, height);
                }
            }
        });

        mediaPlayer.setPlayModelChangeListener(new HHIWeMediaPlayer.PlayModelChangeListener() {

            @Override
            public void onPlayModelListener(HHIWeMediaPlayer.PlayModel playModel) {
                // The player reports its new mode here after switchPlayMode, so the icon changes
                // only when the player confirms it.
                updateLoopModelView(playModel);

            }

            @Override
            public void onPlayMediaChangeListener(int index, HHMediaBean hhMediaBean) {
                // A null item leaves the previous title, author, cover and tag on screen.
                if (hhMediaBean != null) {
                    if (TextUtils.isEmpty(hhMediaBean.getTitle())) {
                        // INVISIBLE rather than GONE keeps the surrounding layout from shifting
                        // when a field is empty.
                        tvTitle.setVisibility(View.INVISIBLE);
                    } else {
                        tvTitle.setText(hhMediaBean.getTitle());
                        tvTitle.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(hhMediaBean.getAuthor())) {
                        tvAuthor.setVisibility(View.INVISIBLE);
                    } else {
                        tvAuthor.setText(hhMediaBean.getAuthor());
                        tvAuthor.setVisibility(View.VISIBLE);
                    }

                    // Without a cover URL both images load the bundled default background instead.
                    boolean hasUrl = !TextUtils.isEmpty(hhMediaBean.getCoverImageUrl());

                    ivAudioBg.setColorFilter(ContextCompat.getColor(context, R.color.transparent_40));

                    // The same source is loaded twice: once with CustomTransformation for the
                    // background, once with Glide's 16-pixel RoundedCorners for the cover.
                    Glide.with(getContext())
                            .load(hasUrl ? hhMediaBean.getCoverImageUrl() : R.drawable.player_audio_default_bg)
                            .placeholder(R.drawable.player_audio_default_bg)
                            .centerInside()
                            .apply(RequestOptions.bitmapTransform(new CustomTransformation(25, 4)))
                            .into(ivAudioBg);

                    Glide.with(getContext())
                            .load(hasUrl ? hhMediaBean.getCoverImageUrl() : R.drawable.player_audio_default_bg)
                            .placeholder(R.drawable.player_audio_default_bg)
                            .centerInside()
                            .apply(new RequestOptions().transform(new RoundedCorners(16)))
                            .into(ivMediaCover);
                    if (TextUtils.isEmpty(hhMediaBean.getFromTag())) {
                        llFromTag.setVisibility(View.INVISIBLE);
                    } else {
                        tvFromTag.setText(hhMediaBean.getFromTag());
                        llFromTag.setVisibility(View.VISIBLE);
                    }
                }


            }
        });

    }

    private void initView() {

        // Ids must exist in view_audio_component_layout; a missing one leaves the field null and
        // fails at first use.
        ivAudioBg = findViewById(R.id.iv_audio_bg);

        ivBack = findViewById(R.id.iv_back);
        ivMediaCover = findViewById(R.id.iv_media_cover);
        llFromTag = findViewById(R.id.ll_from_tag);
        tvFromTag = findViewById(R.id.tv_from_tag);
        tvTitle = findViewById(R.id.tv_title);
        tvAuthor = findViewById(R.id.tv_author);
        seekBar = findViewById(R.id.seek_bar);
        tvCurTime = findViewById(R.id.tv_current_time);
        tvDurationTime = findViewById(R.id.tv_duration_time);
        ivPlayer = findViewById(R.id.iv_play);
        ivPlayNext = findViewById(R.id.iv_play_next);
        ivPlayPrevious = findViewById(R.id.iv_play_previous);
        ivLoopMode = findViewById(R.id.iv_loop_mode);
        tvSpeed = findViewById(R.id.tv_speed);
        ivTimedClose = findViewById(R.id.iv_timed_close);
        ivMediaList = findViewById(R.id.iv_media_list);

        // Labels and values here must match the exact floats checked in updateSpeedView, or the
        // label will not change after a pick.
        ListItemBean speed10 = new ListItemBean("1.0X", 1.0f);
        ListItemBean speed125 = new ListItemBean("1.25X", 1.25f);
        ListItemBean speed15 = new ListItemBean("1.5X", 1.50f);
        ListItemBean speed20 = new ListItemBean("2.0X", 2.0f);
        speedList.add(speed10);
        speedList.add(speed125);
        speedList.add(speed15);
        speedList.add(speed20);
        speedListDialog = new ListDialog<>(getContext(), 2, speedList);
        speedListDialog.setItemClickListener((view, index) -> {
            // Storing the speed before applying it means a later PREPARED state reapplies the same
            // value.
            curSpeed = speedList.get(index).getValue();
            mediaPlayer.setSpeed(curSpeed);
            updateSpeedView();
        });
        speedListDialog.updateSelectIndex(0);
        //倒计时关闭
        ListItemBean noOn = new ListItemBean("不开启", -1f);
        // The values passed to setTimedClosePlayer are -1, 0, 600, 1200, 1800 and 3600;
        // updateTimedCloseView maps these exact numbers back to rows 0 to 5.
        ListItemBean now = new ListItemBean("播完当前音频", 0f);
        ListItemBean time10 = new ListItemBean("10分钟", 600f);
        ListItemBean time20 = new ListItemBean("20分钟", 1200f);
        ListItemBean time30 = new ListItemBean("30分钟", 1800f);
        ListItemBean time60 = new ListItemBean("60分钟", 3600f);
        timedCloseList.add(noOn);
        timedCloseList.add(now);
        timedCloseList.add(time10);
        timedCloseList.add(time20);
        timedCloseList.add(time30);
        timedCloseList.add(time60);
        timedCloseListDialog = new ListDialog<>(getContext(), 3, timedCloseList);
        timedCloseListDialog.setItemClickListener((view, index) -> {
            ListItemBean itemBean = timedCloseList.get(index);
            // The float value is cast to int, so 600f becomes 600, matching the cases in
            // updateTimedCloseView.
            mediaPlayer.setTimedClosePlayer((int) itemBean.getValue());
        });
        speedListDialog.updateSelectIndex(0);

    }

    private void updateLoopModelView(HHIWeMediaPlayer.PlayModel playModel) {
        // A mode not listed here leaves the previous icon in place.
        switch (playModel) {
            case PLAY_MODE_LIST_LOOP:
                ivLoopMode.setImageResource(R.drawable.player_loop_list);
                break;
            case PLAY_MODE_SINGLE_LOOP:
                ivLoopMode.setImageResource(R.drawable.player_loop_single);
                break;
            case PLAY_MODE_RANDOM_LOOP:
                ivLoopMode.setImageResource(R.drawable.player_loop_random);
                break;
        }

    }

    private void updateSpeedView() {
        // Exact float comparison works because 1.0, 1.25, 1.5 and 2.0 are exact binary fractions
        // and curSpeed is only ever set from those list values or the initial 1; any other value
        // leaves the label unchanged.
        if (curSpeed == 1.0f) {
            tvSpeed.setText("1.0X");
        } else if (curSpeed == 1.25f) {
            tvSpeed.setText("1.25X");
        } else if (curSpeed == 1.5f) {
            tvSpeed.setText("1.5X");
        } else if (curSpeed == 2.0f) {
            tvSpeed.setText("2.0X");
        }
    }

    private void updateTimedCloseView() {
        // The player's stored value is turned back into a row index; for example 1800 gives pos 4,
        // and an unlisted value falls back to row 0.
        int data = mediaPlayer.getCloseAudioTime();
        int pos = 0;
        switch (data) {
            case -1:
                pos = 0;
                break;
            case 0:
                pos = 1;
                break;
            case 600:
                pos = 2;
                break;
            case 1200:
                pos = 3;
                break;
            case 1800:
                pos = 4;
                break;
            case 3600:
                pos = 5;
                break;
        }
        timedCloseListDialog.updateSelectIndex(pos);
    }


    /**
     * These public controls forward straight to the player, just like the on-screen buttons.
     */
    public void play() {
        mediaPlayer.play();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void seek(int time) {
        mediaPlayer.seek(time);
    }

    /**
     * Replacing the list starts playback at once from item 0, position 0, and resets the dialog
     * highlight to the first row.
     */
    public void setMediaList(List<HHMediaBean> mediaList) {
        this.mediaList = mediaList;
        mediaPlayer.setMediaList(this.mediaList);
        mediaPlayer.playByIndex(0, 0);
        if (mediaListDialog == null) {
            mediaListDialog = new ListDialog<>(getContext(), 1, this.mediaList);
            // Picking a row always restarts that item from position 0 rather than resuming.
            mediaListDialog.setItemClickListener((view, index) -> {
                mediaPlayer.playByIndex(index, 0);
            });
            mediaListDialog.updateSelectIndex(0);
        } else {
            // Later calls reuse the existing dialog and only swap its list.
            mediaListDialog.setList(this.mediaList);
            mediaListDialog.updateSelectIndex(0);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding without affecting this view's
     * own UI updates.
     */
    public void setOnMediaPlayerListener(HHIWeMediaPlayer.HHIWeMediaPlayerListener listener) {
        this.hhWeMediaPlayerListener = listener;
    }

    public void setOnControlListener(HHIWeMediaPlayer.OnAudioControlListener listener) {

        this.onControlListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mediaListDialog != null) {
            mediaListDialog.hideListDialog();
        }
        if (speedListDialog != null) {
            speedListDialog.hideListDialog();
        }
        if (timedCloseListDialog != null) {
            timedCloseListDialog.hideListDialog();
        }

    }


    /**
     * Returns the reference given to setMediaList, or null if it was never called.
     */
    public List<HHMediaBean> getMediaList() {
        return mediaList;
    }
}
