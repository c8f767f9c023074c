/*
 * Drives a RecyclerView of small thumbnails for the media items being shown. Tapping one moves the
 * ViewPager to that item's position in the full images list. On each bind, the code compares the
 * item's previous and current selection flags and runs a 200 ms scale animation: 100% to 120% when
 * newly selected, 120% back to 100% when deselected, and a flat 100% run otherwise. During a real
 * change the two side spacers widen in step with the scale, and BorderAnimatorListener sets the
 * final border when the animation ends. In preview mode the shown list is the same object as the
 * pager list; otherwise it is the ImagePicker singleton's selection.
 */
package com.huawei.cit.widget.imagepicker.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.cit.widget.imagepicker.PickerUtils;
import com.huawei.cit.widget.imagepicker.ImagePicker;
import com.huawei.cit.widget.imagepicker.R;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.view.ViewPagerFixed;
import com.huawei.cit.widget.imagepicker.view.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageSelectHolder> {
    /**
     * Halves an item width so the scale pivot sits at the item's horizontal centre.
     */
    private static final float DIVIDER = 2f;
    /**
     * Tolerance for treating the float start and end scales as equal.
     */
    private static final float EPSILON = 1e-6f;
    private static final int DURATION = 200;
    private final int itemViewWidth;
    /**
     * Enlarged width of 62dp, used for the pivot when shrinking; itemViewWidth of 54dp is used in
     * the other cases.
     */
    private final int scaledItemWidth;
    private final LayoutInflater mInflater;
    /**
     * A 46dp square that is both the requested thumbnail size and the vertical pivot for scaling.
     */
    private final int mImageSize;
    private final ImagePicker imagePicker;
    private final boolean isFromPreview;
    private final Activity mActivity;
    /**
     * Pager moved on tap; its indices follow the images list, not mSelectedImages.
     */
    protected ViewPagerFixed mViewPager;
    /**
     * Pager-order list used to find a tapped item's page; mSelectedImages is what this adapter
     * actually binds and counts.
     */
    private List<MediaItem> images;
    private List<MediaItem> mSelectedImages;

    public ImageSelectAdapter(Activity activity, List<MediaItem> images, ViewPagerFixed viewPager,
        boolean isFromPreview) {
        this.mActivity = activity;
        // A null or empty argument is replaced by a fresh empty list, so images is never null
        // afterwards.
        if (images == null || images.isEmpty()) {
            this.images = new ArrayList<>();
        } else {
            this.images = images;
        }

        this.mViewPager = viewPager;

        mImageSize = PickerUtils.dpToPx(activity, 46f);
        itemViewWidth = PickerUtils.dpToPx(activity, 54f);
        scaledItemWidth = PickerUtils.dpToPx(activity, 62f);

        imagePicker = ImagePicker.getInstance();

        this.isFromPreview = isFromPreview;
        // In preview mode both fields point at the same list, so a change to one shows in the
        // other.
        this.mSelectedImages = isFromPreview ? this.images : imagePicker.getSelectedImages();
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public ImageSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageSelectHolder(
            mInflater.inflate(R.layout.phx_imagepicker_adapter_image_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageSelectHolder holder, int position) {
        // The position indexes mSelectedImages, the same list getItemCount counts.
        MediaItem item = mSelectedImages.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up in images because its pager index can differ from this row's
                // position when the shown list is the picker's selection.
                int _index = images.indexOf(item);
                mViewPager.setCurrentItem(_index);
            }
        });
        // Type 1 marks a video, so the video marker shows only for those items.
        holder.ivVideo.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        // Prefers the stored thumbnail and falls back to the full path when the thumbnail is null
        // or empty; either way the loader is asked for a mImageSize square.
        if (TextUtils.isEmpty(item.getThumbnail())) {
            imagePicker.getImageLoader()
                .displayImage(mActivity, item.getPath(), holder.imageView, mImageSize, mImageSize);
        } else {
            imagePicker.getImageLoader()
                .displayImage(mActivity, item.getThumbnail(), holder.imageView, mImageSize,
                    mImageSize);
        }
        // The two flags are read on every bind, so each rebind replays whichever animation they
        // select.
        if (item.isPreStateIsSelected() && !item.isSelected()) {
            // 缩放120%-100%
            scaleAnimation(1.2f, 1.0f, holder);
        } else if (!item.isPreStateIsSelected() && item.isSelected()) {
            // 缩放100%-120%
            scaleAnimation(1.0f, 1.2f, holder);
        } else {
            // 保持不缩放效果
            scaleAnimation(1.0f, 1.0f, holder);
        }
    }

    /**
     * 图片缩放动画
     *
     * @param start 起始缩放比例
     * @param end 结束缩放比例
     * @param holder 执行动画的条目
     */
    private void scaleAnimation(float start, float end, ImageSelectHolder holder) {
        // Drives the spacer widths in step with the scale; it gets no update listener when the
        // scale does not change.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        // For an unchanged scale the thin border is applied at once instead of waiting for the
        // animation end.
        if (Math.abs(start - end) < EPSILON) {
            ((RoundedImageView) holder.imageView).setBorderWidth(R.dimen.phx_dp_1);
            ((RoundedImageView) holder.imageView)
                .setBorderColor(ContextCompat.getColor(holder.imageView.getContext(), R.color.white_80));
        }
        // Shrinking pivots on half the 62dp width (31dp) and the other cases on half the 54dp
        // width (27dp), while the point 46dp down from the top stays fixed vertically.
        holder.itemView.setPivotX((start > end ? scaledItemWidth : itemViewWidth) / DIVIDER);
        holder.itemView.setPivotY((float) mImageSize);
        if (Math.abs(start - end) < EPSILON) {
            // With no scale change both spacers are hidden, so they take no room.
            holder.spaceVisibility(false);
        } else {
            // 动画改变两侧间距宽度
            final float spaceStep = PickerUtils.dpToPx(holder.itemView.getContext(), 4f) / Math.abs(start - end);
            // spaceStep is 4dp divided by the scale change, for example 4dp / 0.2 = 20dp per unit,
            // so the listener's width reaches exactly 4dp at full scale.
            holder.spaceVisibility(true);
            valueAnimator.addUpdateListener(new SpaceWidthUpdateListener(holder, spaceStep));
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The scaleX and scaleY properties are set on the whole item view, so the spacers scale
        // along with the image.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(holder.itemView, "scaleX", start, end);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.itemView, "scaleY", start, end);
        // The border is set only when the whole set ends, so it changes after the scale has
        // finished.
        animatorSet.addListener(new BorderAnimatorListener(start, end, holder));
        animatorSet.setDuration(DURATION);
        // All three animators start together and share the 200 ms duration, which keeps spacer
        // width and scale in step.
        animatorSet.play(animatorX).with(animatorY).with(valueAnimator);
        animatorSet.start();
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, not images.
        return mSelectedImages.size();
    }

    /**
     * Applies the same null-or-empty rule as the constructor, re-points or re-reads the shown
     * list, and redraws every row.
     */
    public void refreshData(List<MediaItem> images) {
        if (images == null || images.isEmpty()) {
            this.images = new ArrayList<>();
        } else {
            this.images = images;
        }
        if (isFromPreview) {
            mSelectedImages = this.images;
        } else if (imagePicker != null) {
            mSelectedImages = imagePicker.getSelectedImages();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the thumbnail, the video marker and the two spacers that the animation resizes.
     */
    public static class ImageSelectHolder extends RecyclerView.ViewHolder {
        ImageView ivVideo;
        ImageView imageView;
        View spaceLeft;
        View spaceRight;

        public ImageSelectHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_thumb);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            spaceLeft = itemView.findViewById(R.id.space_l);
            spaceRight = itemView.findViewById(R.id.space_r);
        }

        /**
         * Switches both spacers together between VISIBLE and GONE.
         */
        public void spaceVisibility(boolean visibility) {
            spaceLeft.setVisibility(visibility ? View.VISIBLE : View.GONE);
            spaceRight.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps each animated scale value to a spacer width of spaceStep × |value − 1|; for example,
     * value 1.1 with spaceStep 20dp gives 2dp.
     */
    public static class SpaceWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final float spaceStep;
        private final ImageSelectHolder holder;

        public SpaceWidthUpdateListener(ImageSelectHolder holder, float spaceStep) {
            this.holder = holder;
            this.spaceStep = spaceStep;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Parses the animated value through its text form into a float.
            final float value = Float.parseFloat(animation.getAnimatedValue().toString());
            // Distance from 1 makes growing and shrinking symmetric: 1.2 maps to 0.2 and 1.0 maps
            // to 0.
            final float v = Math.abs(value - 1f);
            final int width = (int) (spaceStep * v);
            ViewGroup.LayoutParams layoutParams = holder.spaceLeft.getLayoutParams();
            layoutParams.width = width;
            holder.spaceLeft.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = holder.spaceRight.getLayoutParams();
            // The right spacer is always 1dp wider than the left, so at full scale they are 4dp
            // and 5dp.
            layoutParams1.width = width + PickerUtils.dpToPx(holder.itemView.getContext(), 1f);
            holder.spaceRight.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Sets the border an item keeps after its scale animation: thick white after a grow, thin
     * translucent white otherwise.
     */
    public static class BorderAnimatorListener implements Animator.AnimatorListener {
        private final float startScale;
        private final float endScale;
        private final ImageSelectHolder holder;

        public BorderAnimatorListener(float start, float end, ImageSelectHolder holder) {
            this.startScale = start;
            this.endScale = end;
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The instanceof check skips the border step for any other ImageView type.
            if (holder.imageView instanceof RoundedImageView) {
                // Only a grow counts as selected; equal scales take the thin branch, matching the
                // border scaleAnimation already applied.
                if (startScale < endScale) {
                    ((RoundedImageView) holder.imageView).setBorderWidth(R.dimen.phx_dp_2);
                    ((RoundedImageView) holder.imageView).setCornerRadiusDimen(R.dimen.phx_dp_4);
                    ((RoundedImageView) holder.imageView)
                        .setBorderColor(ContextCompat.getColor(holder.imageView.getContext(), R.color.white));
                } else {
                    ((RoundedImageView) holder.imageView).setBorderWidth(R.dimen.phx_dp_1);
                    ((RoundedImageView) holder.imageView).setCornerRadiusDimen(R.dimen.phx_dp_4);
                    ((RoundedImageView) holder.imageView)
                        .setBorderColor(ContextCompat.getColor(holder.imageView.getContext(), R.color.white_80));
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
