/*
 * Builds one full-size ViewPager page per media item. Video items get a StdVideoView, set up from
 * the item's path, with a thumbnail loaded at screen size. Other items get a PictureView loaded at
 * screen size. Each page is a RelativeLayout that serves both as the view and as the key returned
 * from instantiateItem. Picture taps are forwarded to the listener registered through
 * setPhotoViewClickListener, and removing a page that holds a video view triggers a video release.
 */
package com.huawei.cit.widget.imagepicker.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.huawei.cbg.phoenix.cit.widget.imagepicker.PickerUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.pictureview.OnPictureTapListener;
import com.huawei.cit.widget.imagepicker.pictureview.PictureView;
import com.huawei.cit.widget.imagepicker.video.BaseVideoView;
import com.huawei.cit.widget.imagepicker.video.DataSource;
import com.huawei.cit.widget.imagepicker.video.StdVideoView;
import com.huawei.cit.widget.imagepicker.video.player.CustomMediaPlayerFolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewAdapter extends PagerAdapter {

    private final Activity activity;
    /**
     * The constructor replaces this empty list with its argument, which getCount reads directly,
     * so callers must pass a non-null list.
     */
    private List<MediaItem> items = new ArrayList<>();
    private final ImagePicker imagePicker;
    /**
     * Screen size is read once at construction and used as the requested load size for every page.
     */
    private final int screenWidth;
    private final int screenHeight;
    private PhotoViewClickListener tapListener;

    public MediaPreviewAdapter(Activity activity, List<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        DisplayMetrics metrics = PickerUtils.getScreenMetrics(activity);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        imagePicker = ImagePicker.getInstance();
    }

    /**
     * Static accessor the tap callbacks use to read tapListener at tap time, so a listener set
     * after pages exist still receives taps.
     */
    public static PhotoViewClickListener getPhotoViewClickListener(MediaPreviewAdapter mediaPreviewAdapter) {
        return mediaPreviewAdapter.tapListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            // Finds the video view by the id assigned in instantiateItem; image pages have no
            // child with that id.
            View currentView = ((View) object).findViewById(R.id.image_picker_std_video_view_id);
            if (currentView instanceof StdVideoView) {
                StdVideoView videoView = (StdVideoView) currentView;
                // Calls the static BaseVideoView.releaseAllVideos, which is not tied to this
                // page's view instance.
                BaseVideoView.releaseAllVideos();
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // new data always shows.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PictureView pictureView = new PictureView(activity);
        MediaItem mediaItem = items.get(position);
        pictureView.setOnPhotoTapListener(new OnPictureTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The null check lets taps pass without effect when no listener is set.
                if (getPhotoViewClickListener(MediaPreviewAdapter.this) != null) {
                    getPhotoViewClickListener(MediaPreviewAdapter.this).OnPhotoTapListener(view, x, y);
                }
            }
        });
        RelativeLayout rll = new RelativeLayout(activity);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rll.setLayoutParams(param);
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lay.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Type 1 marks a video; the id set below is the one destroyItem looks for.
        if (mediaItem.getType() == 1) {// video
            StdVideoView videoView = new StdVideoView(activity);
            videoView.setLayoutParams(param);
            videoView.setId(R.id.image_picker_std_video_view_id);
            rll.addView(videoView);
            DataSource ds = new DataSource(mediaItem.getPath());
            ds.setTitle(mediaItem.getName());
            videoView.setUp(ds, 0);
            // Falls back to the media path when no thumbnail is stored.
            if (TextUtils.isEmpty(mediaItem.getThumbnail())) {
                imagePicker.getImageLoader().displayImage(activity, mediaItem.getPath(), videoView.getIvThumb(), screenWidth, screenHeight);
            } else {
                imagePicker.getImageLoader().displayImage(activity, mediaItem.getThumbnail(), videoView.getIvThumb(), screenWidth, screenHeight);
            }
            // Sets the media interface through a static call on BaseVideoView rather than on this
            // view.
            BaseVideoView.setMediaInterface(new CustomMediaPlayerFolder());
        } else {// image
            imagePicker.getImageLoader().displayImage(activity, mediaItem.getPath(), pictureView, screenWidth, screenHeight);
            rll.addView(pictureView, layoutParams);
        }
        // The layout is both added to the container and returned as the page key that
        // isViewFromObject compares by identity.
        container.addView(rll);
        return rll;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged for the
     * pager to refresh.
     */
    public void setData(List<MediaItem> mediaItems) {
        this.items = mediaItems;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.tapListener = listener;
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }
}
