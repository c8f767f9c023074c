/*
 * Builds the ViewPager pages for a list of media items. Each page is a full-size FrameLayout
 * holding a PictureView, which the picker's image loader fills at screen size. Items of type 1
 * also get a centered play button that hands the file to an external video player through
 * ACTION_VIEW. Taps on the picture go to an optional PhotoViewClickListener. Because
 * getItemPosition returns POSITION_NONE, a caller that swaps the list with setData and then calls
 * notifyDataSetChanged gets every page rebuilt.
 */
package com.huawei.cit.widget.imagepicker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.cbg.phoenix.cit.widget.imagepicker.PickerUtils;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.ProviderAuthority;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.pictureview.OnPictureTapListener;
import com.huawei.cit.widget.imagepicker.pictureview.PictureView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览界面的适配器
 */
public class ImagePageAdapter extends PagerAdapter {
    private final Activity activity;
    private final ImagePicker imagePicker;
    /**
     * Both screen dimensions are read once in the constructor and used as the target size for
     * every page load; being final, they never change after construction.
     */
    private final int screenWidth;
    private final int screenHeight;

    /**
     * May be null, which getCount reports as zero pages. setData replaces the reference without
     * copying or notifying.
     */
    private List<MediaItem> items;
    private PhotoViewClickListener photoViewClickListener;

    /**
     * The play button is added after the PictureView, so it is drawn on top of the picture,
     * centered and at its own drawable size.
     */
    private void addPlayButton(final MediaItem item, FrameLayout view) {
        ImageView ivPlay = new ImageView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ivPlay.setLayoutParams(params);
        ivPlay.setImageResource(R.drawable.btn_vedio_play);
        ivPlay.setScaleType(ImageView.ScaleType.FIT_XY);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用系统播放器播放视频
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                String path = item.getPath();
                // On API 29 and above the stored path is parsed directly as a URI string. Below
                // that, the file path is wrapped in a FileProvider content URI, so the external
                // player receives a content URI rather than a file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = Uri.parse(path);
                } else {
                    File videoFile = new File(path);
                    uri = FileProvider.getUriForFile(activity, ProviderAuthority.getProviderAuthority(activity.getApplicationContext()), videoFile);
                }
                videoIntent.setDataAndType(uri, "video/*");
                // Lets the receiving player open the content URI built above; without it the
                // player has no read access to that URI.
                videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(videoIntent);
            }
        });
        view.addView(ivPlay);
    }

    public ImagePageAdapter(Activity activity, List<MediaItem> images) {
        this.activity = activity;
        this.items = images;
        DisplayMetrics screen = PickerUtils.getScreenMetrics(activity);
        screenWidth = screen.widthPixels;
        screenHeight = screen.heightPixels;
        imagePicker = ImagePicker.getInstance();
    }

    @Override
    public int getCount() {
        // A null list yields 0 pages instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PictureView photoView = new PictureView(activity);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        MediaItem item = items.get(position);
        //缩略图的显示优化
        if (item.getType() == 1 && !TextUtils.isEmpty(item.getThumbnail())) {
            imagePicker.getImageLoader().displayImageImpl(activity, item.getThumbnail(), photoView, screenWidth, screenHeight, ImageView.ScaleType.FIT_CENTER);
        } else {
            imagePicker.getImageLoader().displayImageImpl(activity, item.getPath(), photoView, screenWidth, screenHeight, ImageView.ScaleType.FIT_CENTER);
        }
        photoView.setOnPhotoTapListener(new OnPictureTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // The listener field is read at tap time, so a listener set after pages exist
                // still receives taps. With no listener, taps are ignored.
                if (photoViewClickListener != null) {
                    photoViewClickListener.onPhotoTapListener(view, x, y);
                }
            }
        });
        FrameLayout layout = new FrameLayout(activity);
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(viewParams);
        // 初始化ImageView
        layout.addView(photoView, viewParams);
        // 检查，若是视频，显示播放按钮
        if (item.getType() == 1) {
            addPlayButton(item, layout);
        }
        // The returned layout is the same object that was added to the container, which is what
        // the identity check in isViewFromObject relies on.
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
        // so all pages are destroyed and recreated from the current list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the pager to show the new
     * items.
     */
    public void setData(ArrayList<MediaItem> images) {
        this.items = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener photoViewClickListener) {
        this.photoViewClickListener = photoViewClickListener;
    }

    public interface PhotoViewClickListener {
        void onPhotoTapListener(View view, float v, float v1);
    }
}
