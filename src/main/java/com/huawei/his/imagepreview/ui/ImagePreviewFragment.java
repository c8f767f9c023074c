/*
 * Shows one image full screen in a zoomable view and lets the user save or dismiss it. onCreate
 * reads the URL and privacy flag from the arguments. onCreateView inflates the layout and attaches
 * a PhotoViewAttacher with long-press and tap listeners. onActivityCreated, which runs after the
 * views exist, picks the local-file or Glide URL loading path. The static placeholder and download
 * flag are shared by every instance.
 */
package com.huawei.his.imagepreview.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.his.imagepreview.R;
import com.huawei.his.imagepreview.core.PhotoViewAttacher;
import com.huawei.his.imagepreview.core.utils.ImageDownloadUtil;

import java.io.File;

/**
 * Show original big image with PhotoViewAttacher
 */
public class ImagePreviewFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String IMAGE_URL_KEY = "url";
    private static final String PRIVACY_MODE_KEY = "privacy_mode";

    /**
     * Static, so it applies to every instance. The long-press save dialog appears only when this
     * is true and a bitmap has loaded.
     */
    private static boolean mNeedDownload;

    /**
     * Static and shared by every instance. It serves as both the Glide error drawable and the
     * image shown by setDefaultImage.
     */
    private static int placeHolder = R.drawable.failed;

    private PhotoViewAttacher mAttacher;

    /**
     * Set only by the URL path's onResourceReady, so it stays null for local files and for failed
     * loads, and no save is offered then.
     */
    private Bitmap mBitmap;

    private String mImageUrl;

    private ImageView mImageView;

    private boolean privacyMode;

    /**
     * Passing the values through the arguments Bundle rather than fields lets them be restored
     * when the fragment is recreated.
     */
    public static ImagePreviewFragment newInstance(String url, boolean privacyMode) {
        final ImagePreviewFragment f = new ImagePreviewFragment();
        final Bundle args = new Bundle();
        args.putString(IMAGE_URL_KEY, url);
        args.putBoolean(PRIVACY_MODE_KEY, privacyMode);
        f.setArguments(args);
        return f;
    }

    /**
     * Loads with asBitmap so the decoded Bitmap can be kept in mBitmap for the save dialog.
     */
    private void dealNormalImageLoad() {
        if (getActivity() == null) {
            return;
        }
        if (mAttacher != null) {
            mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        Glide.with(getActivity())
            .asBitmap()
            .load(mImageUrl)
            .diskCacheStrategy(privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.loading_anim)
            .error(placeHolder)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Bitmap> target, boolean isFirstResource) {
                    if (getActivity() == null) {
                        return false;
                    }

                    // After a failure, the memory cache is cleared on this thread and the disk
                    // cache on a new thread, because Glide requires clearDiskCache to run off the
                    // main thread.
                    final Glide glide = Glide.get(getActivity());
                    glide.clearMemory();
                    new Thread(glide::clearDiskCache).start();
                    setDefaultImage();
                    // Returning false still lets Glide apply the error drawable to the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                    DataSource dataSource, boolean isFirstResource) {
                    mBitmap = resource;
                    mImageView.setImageBitmap(mBitmap);
                    // Tells the attacher that the drawable changed after the bitmap is set
                    // directly.
                    mAttacher.update();
                    return false;
                }
            })
            .into(mImageView);
    }

    /**
     * Handles absolute local paths by loading them as a File. The listener only swaps in the
     * placeholder on failure, and no bitmap is kept.
     */
    private void dealStartWithSeparator() {
        if (getActivity() == null) {
            return;
        }

        Glide.with(getActivity())
            .load(new File(mImageUrl))
            .diskCacheStrategy(privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
            .error(placeHolder)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                    setDefaultImage();
                    return false;
                }
            })
            .into(mImageView);
    }

    public static int getPlaceHolder() {
        return placeHolder;
    }

    public static boolean ismNeedDownload() {
        return mNeedDownload;
    }

    /**
     * The null checks let this run even if the view or attacher was never created.
     */
    private void setDefaultImage() {
        if (mImageView != null) {
            mImageView.setImageResource(placeHolder);
        }
        if (mAttacher != null) {
            mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Zero is ignored, so the previous resource stays. For example, setPlaceHolder(0) keeps
     * R.drawable.failed.
     */
    public static void setPlaceHolder(int placeHolder) {
        if (placeHolder != 0) {
            ImagePreviewFragment.placeHolder = placeHolder;
        }
    }

    public static void setmNeedDownload(boolean mNeedDownload) {
        ImagePreviewFragment.mNeedDownload = mNeedDownload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (TextUtils.isEmpty(mImageUrl)) {
            setDefaultImage();
        } else if (mImageUrl.startsWith("/")) {
            dealStartWithSeparator();
        } else {
            dealNormalImageLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the URL stays null, which leads to the placeholder, and privacy mode
        // is off.
        mImageUrl = getArguments() != null ? getArguments().getString(IMAGE_URL_KEY) : null;
        privacyMode = getArguments() != null && getArguments().getBoolean(PRIVACY_MODE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mImageView = (ImageView)v.findViewById(R.id.image);

        mAttacher = new PhotoViewAttacher(mImageView);
        // Every branch returns false.
        mAttacher.setOnLongClickListener(v1 -> {
            // Only URLs starting with "http" can be saved, which excludes local paths and null.
            if (mImageUrl == null || !mImageUrl.startsWith("http")) {
                return false;
            }
            if (mNeedDownload && mBitmap != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.phx_image_preview_save_img));
                builder.setNegativeButton(getResources().getString(R.string.phx_image_preview_cancel),
                    (dialog, which) -> {
                        // Do nothing
                    });
                builder.setPositiveButton(getResources().getString(R.string.phx_image_preview_confirm),
                    (dialog, which) -> {
                        // Android Q and later use saveImageP, and older versions use saveImage.
                        // Both receive the activity, URL and loaded bitmap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageDownloadUtil.saveImageP(getActivity(), mImageUrl, mBitmap);
                        } else {
                            ImageDownloadUtil.saveImage(getActivity(), mImageUrl, mBitmap);
                        }
                    });
                builder.create().show();
            }
            return false;
        });

        // A tap anywhere on the photo finishes the activity and removes its task.
        mAttacher.setOnPhotoTapListener((view, x, y) -> {
            if (getActivity() == null) {
                return;
            }

            getActivity().finishAndRemoveTask();
        });
        return v;
    }
}
