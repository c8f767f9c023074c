/*
 * Shows one video resource: an ExoPlayer video in a 16:9 box, its title and keywords, and a tabbed
 * pager of attribute fragments under it. initData reads a content JSON string and a request
 * parameter from the intent, then starts two independent network requests whose callbacks fill the
 * header and keywords (initContent) and the attribute tabs (initAttribute). The player starts at
 * once when the intent carries content; otherwise it is built only after the detail request
 * succeeds and supplies the content. Play state is shared by the click handler, onPause/onResume
 * and the player listener through isPlayEnd, isUserPause and isReady. Orientation changes call
 * setFullScreen, which flips isFullScreen between the full-screen and the normal layout.
 */
package com.huawei.partner360phone.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.cit.widget.tablayout.CITBottomTabBar;
import com.huawei.cit.widget.tablayout.entity.TabEntity;
import com.huawei.cit.widget.tablayout.listener.CustomTabEntity;
import com.huawei.cit.widget.tablayout.listener.OnTabSelectListener;
import com.huawei.partner360library.activity.BaseActivity;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.bean.VideoContent;
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver;
import com.huawei.partner360library.util.GsonUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.Partner360OrientationDetector;
import com.huawei.partner360library.util.UIUtils;
import com.huawei.partner360library.view.HeaderView;
import com.huawei.partner360library.view.CommonLoadingView;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.adapter.KeywordsListAdapter;
import com.huawei.partner360phone.fragment.ResourceAttributeFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity implements PartnerVolumeChangeObserver.PartnerVolumeChangeListener {
    private static final String TAG = VideoDetailActivity.class.getName();
    private HeaderView mTitle;
    private RelativeLayout mPause;
    private LinearLayout mVideoDetail;
    private ImageView mBufferingImg;
    private ImageView mPlayerSurface;
    private TextView mPlayerTitle;
    private TextView mPlayViewNull;
    private RecyclerView mKeywordsRecyclerView;
    private ImageButton mPlayBtn;
    private ImageButton mMuteBtn;
    private ImageButton mFullBtn;
    private ViewPager2 mViewPager;
    private CITBottomTabBar mResourceAttributeBar;
    private RelativeLayout mResourceAttributeContainer;
    private RelativeLayout mPlayerContainer;
    private CommonLoadingView mLoadingView;
    private CommonLoadingView mLoadingViewAttribute;
    private RelativeLayout mNoData;
    private PlayerView mPlayView;
    private Animation mLoadingAnimation;
    private PartnerVolumeChangeObserver mPartnerVolumeChangeObserver;

    private Partner360OrientationDetector orientationEventListener;
    private ExoPlayer mPlayer;

    /**
     * Height in pixels of the player box, set from the display width in initView and overwritten
     * in initEvent when the screen starts in landscape.
     */
    private int mPlayerHeight;

    /**
     * isPlayEnd is set when playback reaches its end and cleared by play(); isReady turns true at
     * the first ready state and never resets; isFullScreen holds the layout in place before the
     * next setFullScreen call.
     */
    private boolean isPlayEnd,isReady,isFullScreen;
    private boolean isUserPause;
    /**
     * Video JSON taken from the intent, or from the detail response when the intent has none;
     * whether it is empty decides if the player is started early or after the detail request.
     */
    private String content;
    private String mVideoUrl;
    private String mSurfaceUrl;
    private ResourceDetailInfo mResourceInfo;
    private List<ResourceAttributeInfo> mResourceAttributeInfo;
    /**
     * Fragments and tab entries are filled in step by initAttribute, so index i in each list
     * belongs to the same attribute.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>();

    @Override
    public boolean needHandler() {
        return false;
    }

    @Override
    public boolean needNetworkListener() {
        return false;
    }

    @Override
    public boolean handleHandlerMessage(Message msg) {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        UIUtils.showTopBackground(this,  R.color.color_2783FC);
        mTitle = findViewById(R.id.app_title);
        mPause = findViewById(R.id.big_pause);
        mVideoDetail = findViewById(R.id.video_detail);
        mBufferingImg = findViewById(R.id.buffering_img);
        mPlayerTitle = findViewById(R.id.player_title);
        mKeywordsRecyclerView = findViewById(R.id.keywords_rv);
        mResourceAttributeContainer = findViewById(R.id.resource_attribute_container);
        mNoData = findViewById(R.id.no_data);
        mPlayViewNull = findViewById(R.id.player_null);
        mPlayView = findViewById(R.id.playerView);
        mLoadingView = findViewById(R.id.loading_video_view);
        mLoadingView.setLoadingView(2,null,this);
        mLoadingViewAttribute = findViewById(R.id.loading_view_attribute);
        mLoadingViewAttribute.setLoadingView(2,null,this);
        mPlayBtn = findViewById(R.id.exo_play_pause);
        mMuteBtn = findViewById(R.id.exo_mute);
        mFullBtn = findViewById(R.id.exo_full);
        mPlayerContainer = findViewById(R.id.player_container);
        // 0.5625 is 9/16, so the box is 16:9 at full width; for example a 1080-pixel-wide display
        // gives 607.5, truncated to 607.
        mPlayerHeight = (int) (PhxDisplayInfo.getDisplayWidth(this)* 0.5625);
        mPlayerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mPlayerHeight));
        mViewPager = findViewById(R.id.fragment_attribute_vp);
        mResourceAttributeBar = findViewById(R.id.cit_top_bar);
        mPlayerSurface = findViewById(R.id.player_surface);
        mLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        UIUtils.setTouchDelegate(mPlayBtn, 10);
        UIUtils.setTouchDelegate(mMuteBtn, 10);
        UIUtils.setTouchDelegate(mFullBtn, 10);
    }

    @Override
    public void initEvent() {
        mPartnerVolumeChangeObserver = new PartnerVolumeChangeObserver(this);
        mPartnerVolumeChangeObserver.setVolumeChangeListener(this);
        int currentVolume = mPartnerVolumeChangeObserver.getCurrentMusicVolume();
        // A music-stream volume of 0 shows the mute icon; any other volume shows the unmuted icon.
        mMuteBtn.setBackgroundResource(currentVolume==0? R.drawable.mute:R.drawable.unmuted);
        // Depends on initView having already looked up these buttons; each click is routed to
        // onViewClick by view id.
        mPlayBtn.setOnClickListener(this);
        mMuteBtn.setOnClickListener(this);
        mFullBtn.setOnClickListener(this);
        mPause.setOnClickListener(this);
        // When the activity opens in landscape, isFullScreen is still false, so this call hides
        // the title and details, makes the window full screen and flips the flag to true.
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            mPlayerHeight = PhxDisplayInfo.getDisplayWidth(this);
            setFullScreen();
        }

        orientationEventListener = new Partner360OrientationDetector(this);
        // The detector is enabled only when the device can report orientation.
        if(orientationEventListener.canDetectOrientation()){ //判断是否能够检测手机方向
            orientationEventListener.enable(); //开启监听
        }else {
            orientationEventListener.disable();//关闭监听
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String param = intent.getStringExtra("RESOURCE_PARAM");
        content = intent.getStringExtra("RESOURCE_CONTENT");
        // With content already present, initPlayer never touches mResourceInfo, so the player can
        // start before any network reply.
        if(content!=null&&!content.equals("")){
            initPlayer();
        }
        NetWorkUtil.setOnResourceDetailListener(new NetWorkUtil.onResourceDetailListener() {
            @Override
            public void onSuccessDetail(ResourceDetailInfo resourceDetailInfo) {
                mResourceInfo = resourceDetailInfo;
                initContent();
            }
            @Override
            public void onFailedDetail(String msg) {
                // The empty-player message appears only when there is no intent content; otherwise
                // the video is already playing and the failed detail request is ignored.
                if(content==null||content.equals("")){
                    mPlayViewNull.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onSuccessAttributeDetail(List<ResourceAttributeInfo> resourceAttributeInfo) {
                mResourceAttributeInfo = resourceAttributeInfo;
                initAttribute();
            }
            @Override
            public void onFailedAttributeDetail(String msg) {
                // A failed attribute request replaces the tab area with the no-data view and stops
                // its spinner.
                mNoData.setVisibility(View.VISIBLE);
                mResourceAttributeContainer.setVisibility(View.GONE);
                mLoadingViewAttribute.showLoading(false);
            }
        });
        NetWorkUtil.getResourceDetail(this,param);
        NetWorkUtil.getResourceAttribute(this,param);
        // The attribute spinner stays up until initAttribute or onFailedAttributeDetail hides it.
        mLoadingViewAttribute.showLoading(true);
    }

    @Override
    public void onVolumeChanged(int volume) {
        // The icon follows the system music volume, so a change made with the hardware keys
        // updates it too.
        mMuteBtn.setBackgroundResource(volume > 0 ? R.drawable.unmuted : R.drawable.mute);
    }

    @Override
    public void onViewClick(int Id) {
        // Every case except the full-screen toggle uses mPlayer, so those clicks are ignored until
        // the player exists, while rotation can still be requested.
        if (mPlayer == null && Id != R.id.exo_full) {
            return;
        }
        switch (Id){
            case R.id.exo_play_pause:
                // Records whether this click is a pause, so onResume does not restart a video the
                // user paused; pressing play clears it again.
                isUserPause = mPlayer.isPlaying();
                if (mPlayer.isPlaying()) {
                    play(false);
                }
                else{
                    // After the end state the player sits at the end of the media, so it is
                    // rewound to 0 before playing again; play() then clears isPlayEnd.
                    if (isPlayEnd){
                        mPlayer.seekTo(0L);
                        mPlayer.setPlayWhenReady(true);
                        play(true);
                    }
                    else {
                        play(true);
                    }
                }
                break;
            case R.id.exo_mute:
                // Toggles device mute, which is separate from the music volume shown by
                // onVolumeChanged; the icon is refreshed from the player's new state.
                mPlayer.setDeviceMuted(!mPlayer.isDeviceMuted());
                mMuteBtn.setBackgroundResource(mPlayer.isDeviceMuted()? R.drawable.mute:R.drawable.unmuted);
                break;
            case R.id.exo_full:
                // Only requests the opposite orientation; the layout switch itself happens in
                // onConfigurationChanged.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.big_pause:
                // The large overlay resumes a paused video or restarts one that has ended.
                if (isPlayEnd){
                    mPlayer.seekTo(0L);
                    mPlayer.setPlayWhenReady(true);
                }
                play(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the screen, and super is not
        // called in either branch.
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
            finish();
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setFullScreen toggles on each call rather than reading newConfig, so every configuration
        // change delivered here flips between the full-screen and the normal layout.
        setFullScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops orientation callbacks before the activity goes away; the volume receiver is
        // already unregistered in onPause.
        if (orientationEventListener != null) { //销毁重力感应
            orientationEventListener.disable();
            orientationEventListener = null;
        }

        if (null != mPartnerVolumeChangeObserver) {
            mPartnerVolumeChangeObserver = null;
        }
        if (null != mPlayer) {
            // Frees the player's decoders and buffers; mPlayer is nulled so any later play() call
            // returns early.
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume, so volume callbacks arrive only while the
        // screen is in the foreground.
        mPartnerVolumeChangeObserver.unregisterReceiver();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pauses without touching isUserPause, so onResume resumes playback unless the user had
        // paused it.
        play(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPartnerVolumeChangeObserver.registerReceiver();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // play(true) returns at once when the player has not been built yet.
        if (!isUserPause){
            play(true);
        }
    }

    private void initPlayer() {
        PhX.log().d(TAG, "Start init player");
        DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
        // Buffer minimum 500 ms and maximum 20000 ms; playback starts, and restarts after a
        // rebuffer, once 500 ms are buffered.
        builder.setBufferDurationsMs(500, 20000, 500, 500);
        DefaultLoadControl loadControl = builder.build();
        DefaultBandwidthMeter DefaultBandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        // Adaptive selection switches up in quality only with at least 1000 ms buffered, switches
        // down with up to 10000 ms buffered, keeps 25000 ms when discarding, and counts on 70% of
        // the measured bandwidth.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory(1000, 10000, 25000, 0.7f));
        mPlayer = new ExoPlayer.Builder(this).setLoadControl(loadControl).setBandwidthMeter(DefaultBandwidthMeter).setTrackSelector(trackSelector).build();
        mPlayer.addAnalyticsListener(new NewAnalyticsListener());
        mPlayView.setPlayer(mPlayer);
        // This fallback needs mResourceInfo, which holds only when initPlayer is called from
        // initContent after a successful detail reply.
        if(content==null||content.equals("")){
            content = mResourceInfo.getContent();
        }
        mVideoUrl = "";
        mSurfaceUrl = "";
        if (content!=null&&!content.equals("")){
            // The JSON's adapt field becomes the media URI; the jpg field is only stored in
            // mSurfaceUrl.
            VideoContent videoContent = GsonUtil.stringToBean(content,VideoContent.class);
            mVideoUrl = videoContent.getAdapt();
            mSurfaceUrl = videoContent.getJpg();
            MediaItem mediaItem = MediaItem.fromUri(mVideoUrl);
            mPlayer.setMediaItem(mediaItem);
            // The state listener is added before prepare so the first buffering and ready states
            // reach it.
            addPlayerListener();
            mPlayer.prepare();
            mPlayer.setPlayWhenReady(true);
            mPlayer.play();
        }
        else {
            // Empty content from both the intent and the detail reply leaves a player with no
            // media and shows the empty-player message.
            mPlayViewNull.setVisibility(View.VISIBLE);
        }
    }

    private void addPlayerListener(){
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case 2: { // buffering
                        // Before the first ready state the full loading view covers the player;
                        // later rebuffering shows only the small rotating image.
                        if (isReady){
                            showBufferingLoading(true);
                        }
                        else {
                            mLoadingView.showLoading(true);
                        }
                        PhX.log().d(TAG, "Start buffering");
                        break;
                    }
                    case 3: // ready
                        isReady = true;
                        // The cover image over the player is hidden once frames can render, and
                        // both loading indicators are cleared.
                        mPlayerSurface.setVisibility(View.GONE);
                        showBufferingLoading(false);
                        mLoadingView.showLoading(false);
                        break;
                    case 4: // ended
                        // Marks the end so both play controls rewind to 0 first; the overlay and
                        // paused icon show that playback stopped.
                        isPlayEnd = true;
                        mPlayBtn.setBackgroundResource(R.drawable.pause);
                        mPause.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void play(boolean play){
        if (mPlayer == null) {
            return;
        }
        // Any explicit play or pause leaves the ended state, so a later end must set isPlayEnd
        // again.
        isPlayEnd = false;
        if (play) {
            mPlayer.play();
            // The button shows the current state rather than the next action: play icon while
            // playing, pause icon while paused.
            mPlayBtn.setBackgroundResource(R.drawable.play);
        } else {
            mPlayer.pause();
            mPlayBtn.setBackgroundResource(R.drawable.pause);
        }
        // The large overlay is visible only while paused.
        mPause.setVisibility(play ? View.GONE:View.VISIBLE);
    }

    private void showBufferingLoading(boolean showBufferingLoading){
        mBufferingImg.setVisibility(showBufferingLoading?View.VISIBLE:View.GONE);
        if (showBufferingLoading){
            // Visibility and animation change together so a hidden image does not keep animating.
            mBufferingImg.startAnimation(mLoadingAnimation);
        }else {
            mBufferingImg.clearAnimation();
        }
    }

    private void setFullScreen(){
        // The branches read isFullScreen before it is flipped at the end: false means entering
        // full screen, so title and details hide and the container takes the real screen height.
        mTitle.setVisibility(isFullScreen? View.VISIBLE : View.GONE);
        mVideoDetail.setVisibility(isFullScreen? View.VISIBLE : View.GONE);
        mFullBtn.setBackgroundResource(isFullScreen?R.drawable.landscape:R.drawable.portrait);
        if (isFullScreen){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Leaving full screen restores the 16:9 height computed as in initView.
            mPlayerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (PhxDisplayInfo.getDisplayWidth(this)* 0.5625)));
        }
        else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mPlayerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhxDisplayInfo.getRealScreenHeight()));
        }
        // Flipping last keeps the flag matching the layout just applied for the next call.
        isFullScreen = !isFullScreen;
    }

    private void initContent(){
        // The keyword list defaults to empty so the adapter never gets null when the reply has no
        // keywords.
        List mKeywords = new ArrayList<>();
        mTitle.setTitle(mResourceInfo.getName());
        mPlayerTitle.setText(mResourceInfo.getName());
        if(mResourceInfo.getKeyword()!=null){
            mKeywords = mResourceInfo.getKeyword();
        }
        KeywordsListAdapter mKeywordsListAdapter = new KeywordsListAdapter(mKeywords);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mKeywordsRecyclerView.setLayoutManager(layoutManager);
        mKeywordsRecyclerView.setAdapter(mKeywordsListAdapter);
        // This is where the player starts when the intent carried no content, now that
        // mResourceInfo is set.
        if(content==null||content.equals("")){
            initPlayer();
        }
    }

    private void initAttribute(){
        mLoadingViewAttribute.showLoading(false);
        // Clearing first keeps a repeated reply from adding duplicate tabs and fragments.
        mFragments.clear();
        mTabEntityList.clear();
        for (int i = 0; i <mResourceAttributeInfo.size() ; i++) {
            Fragment attributeFragment =  new ResourceAttributeFragment();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("RESOURCE_ATTRIBUTE",mResourceAttributeInfo.get(i));
            attributeFragment.setArguments(mBundle);
            mFragments.add(attributeFragment);
            // Each attribute gets one fragment holding the attribute as its argument and one tab
            // named after it, at the same index.
            mTabEntityList.add(new TabEntity(mResourceAttributeInfo.get(i).getTabName(),0,0));
        }
        if(mTabEntityList.size()>0) {
            mResourceAttributeBar.setVisibility(View.VISIBLE);
        }
        else {
            // An empty list shows the no-data view and leaves the tab bar's visibility as it was.
            mNoData.setVisibility(View.VISIBLE);
        }
        if (mTabEntityList.size()==1){
            // A single tab is not stretched to fill the bar's width.
            mResourceAttributeBar.setTabSpaceEqual(false);
        }
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mResourceAttributeBar.setTabData(mTabEntityList);
        mResourceAttributeBar.setCurrentTab(0);
        initViewPagerEvent();

    }

    private void initViewPagerEvent() {
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Hands back the fragments built in initAttribute instead of creating new ones, so
                // the position must stay within mFragments.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        mResourceAttributeBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager, and the page callback below moves the tab bar,
                // keeping the two in step both ways.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mResourceAttributeBar.setCurrentTab(position);
                // The height is fitted only when there is more than one page and the selected
                // fragment's view has been created.
                if (mFragments.size()>1 && mFragments.get(position).getView() != null){
                    updatePagerHeightForChild(mFragments.get(position).getView(), mViewPager);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void updatePagerHeightForChild(View view, ViewPager2 viewPager) {
        // Posted so the view has been laid out and has a width before it is measured.
        view.post(() -> {
            int wMeasureSpec = View.MeasureSpec.makeMeasureSpec( view.getWidth(), View.MeasureSpec.EXACTLY);
            // Exact width with unspecified height yields the content's natural height; for example
            // content 800 pixels tall in a 1200-pixel pager sets the pager to 800.
            int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(wMeasureSpec, hMeasureSpec);
            // Layout params are replaced only when the height differs, avoiding a needless
            // relayout.
            if (viewPager.getLayoutParams().height != view.getMeasuredHeight()) {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = view.getMeasuredHeight();
                viewPager.setLayoutParams(layoutParams);
            }
        });

    }
    /**
     * Logs render time of the first frame and each change of the downstream track format; being
     * static it holds no reference to the activity, and its private constructor means only this
     * activity creates it.
     */
    public static class NewAnalyticsListener implements AnalyticsListener {

        private NewAnalyticsListener() {
        }

        @Override
        public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
            PhX.log().d(TAG, "onRenderedFirstFrame:" + renderTimeMs);
        }

        @Override
        public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
            PhX.log().d(TAG, "onDownstreamFormatChanged:" + mediaLoadData.trackFormat);
        }
    }

}
