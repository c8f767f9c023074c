/*
 * Feeds banner images to the banner library's BannerAdapter. onCreateHolder builds a plain
 * full-size ImageView in code, and onBindView loads each banner's image into it. onBindView also
 * wires a click that hands the BannerDetailInfo to the registered listener.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.BannerDetailInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * banner image adapter
 *
 */
public class ImageAdapter extends BannerAdapter<BannerDetailInfo, ImageAdapter.BannerViewHolder> {
    private Activity adapterContext;
    public OnItemClickListener itemClickListener;

    public ImageAdapter(Activity activity, List<BannerDetailInfo> data) {
        super(data);
        this.adapterContext = activity;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerDetailInfo bannerContent, int position, int size) {

        // A missing image URL is treated as the empty string. The URL is kept as the view's tag,
        // so a rebind of the same banner skips the load.
        String url = bannerContent.getImageUrl();
        if (StringUtils.isEmpty(url)){
            url = "";
        }
        if (!url.equals(holder.imageView.getTag())) {
            holder.imageView.setTag(url);
            // Loads through ImageUtil's default-image variant, unlike the rounded loads used for
            // list logos.
            ImageUtil.bindImageToViewWithDefault(adapterContext, holder.imageView, url);
        }
        // The click handler is replaced on every bind so it refers to this banner's data. The
        // listener field is read only when the image is tapped.
        holder.imageView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, bannerContent);
            }
        }));
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //banner image view layout with lib
        ImageView imageView = new ImageView(parent.getContext());
        //matching relational structure layout
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //clip image size
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The holder wraps the ImageView itself, which is why its constructor takes an ImageView
        // and needs no view lookup.
        return new BannerViewHolder(imageView);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @FunctionalInterface
    public interface OnItemClickListener{
        void onItemClick(View view, BannerDetailInfo bannerDetailInfo);
    }
}
