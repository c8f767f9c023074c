/*
 * Shows categories as rows with a rounded logo and a localized name, and reports taps as the row
 * position plus the category id. getItemViewType picks one of two view types from the size of the
 * list, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills the
 * image, name and click handler the same way for both holders. setData replaces the list contents
 * in place and rebinds everything, which can switch all rows to the other layout.
 */
package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.CategoryDetailInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * category list adapter
 *
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MDPI_VIEW = 1;

    private static final int HDPI_VIEW = 2;
    /**
     * Corner radius passed to ImageUtil when binding each logo.
     */
    private static final int radius = 40;
    public Activity adapterContext;
    public List<CategoryDetailInfo> mData;

    public OnItemClickListener itemClickListener;

    public CategoryAdapter(Activity activity, List<CategoryDetailInfo> data) {
        this.mData = data;
        this.adapterContext = activity;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends on the list size, not the position, so all rows share one type: 5 or more
        // categories use the mdpi layout, 4 or fewer the hdpi layout.
        return mData.size() >= 5 ? MDPI_VIEW : HDPI_VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MDPI_VIEW) {
            View mdpi_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_mdpi, parent, false);
            return new MdpiOaViewHolder(mdpi_view);
        } else {
            View hdpi_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_hdpi, parent, false);
            return new HdpiOaViewHolder(hdpi_view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryDetailInfo detail = mData.get(position);
        String url = detail.getLogoUrlCn();
        // A missing Chinese logo URL becomes an empty string, so the equals check against the view
        // tag below needs no null check.
        if (StringUtils.isEmpty(url)){
            url = "";
        }
        if (getItemViewType(position) == MDPI_VIEW) {
            final MdpiOaViewHolder oaViewHolder = (MdpiOaViewHolder) holder;
            // The URL stored as the image view's tag marks what the recycled view already shows.
            // The image is only rebound when the URL differs, so the same logo is not reloaded on
            // every bind.
            if (!url.equals(oaViewHolder.oaImage.getTag())) {
                oaViewHolder.oaImage.setTag(url);
                ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), oaViewHolder.oaImage, url, radius);
            }
            String language = PortalConstant.LANGUAGE;
            if (language.equals("zh")) {
                oaViewHolder.oaName.setText(detail.getNameCn());
            } else if (language.equals("en")) {
                oaViewHolder.oaName.setText(detail.getNameEn());
            } else {
                oaViewHolder.oaName.setText(detail.getNameEn());
            }

            // The click reports the position stored in this tag at bind time, together with the
            // category id captured from detail.
            oaViewHolder.oaView.setTag(position);
            oaViewHolder.oaView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, (Integer) oaViewHolder.oaView.getTag(), detail.getId());
                }
            }));

        } else if (getItemViewType(position) == HDPI_VIEW) {
            final HdpiOaViewHolder oaViewHolder = (HdpiOaViewHolder) holder;
            if (!url.equals(oaViewHolder.oaImage.getTag())) {
                oaViewHolder.oaImage.setTag(url);
                ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), oaViewHolder.oaImage, url, radius);
            }
            String language = PortalConstant.LANGUAGE;
            if (language.equals("zh")) {
                oaViewHolder.oaName.setText(detail.getNameCn());
            } else if (language.equals("en")) {
                oaViewHolder.oaName.setText(detail.getNameEn());
            } else {
                oaViewHolder.oaName.setText(detail.getNameEn());
            }

            oaViewHolder.oaView.setTag(position);
            oaViewHolder.oaView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, (Integer) oaViewHolder.oaView.getTag(), detail.getId());
                }
            }));
        }
    }

    /**
     * Clears and refills the list held since construction instead of replacing the reference, so
     * the caller's original list changes too; passing null leaves the adapter empty.
     * notifyDataSetChanged is needed because the view type of every row may change along with the
     * size.
     */
    public void setData(List<CategoryDetailInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * view holder
     */
    public class MdpiOaViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout oaView;
        public ImageView  oaImage;
        public TextView oaName;

        public MdpiOaViewHolder(View itemView) {
            super(itemView);
            oaView = itemView.findViewById(R.id.category_mdpiView);
            oaImage = itemView.findViewById(R.id.category_mdpiImage);
            oaName = itemView.findViewById(R.id.category_mdpiName);
        }
    }

    public class HdpiOaViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout oaView;
        public ImageView  oaImage;
        public TextView oaName;

        public HdpiOaViewHolder(View itemView) {
            super(itemView);
            oaView = itemView.findViewById(R.id.category_hdpiView);
            oaImage = itemView.findViewById(R.id.category_hdpiImage);
            oaName = itemView.findViewById(R.id.category_hdpiName);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @FunctionalInterface
    public interface OnItemClickListener{
        /**
         * position is the adapter index read from the row's tag; oaID is the category's id.
         */
        void onItemClick(View view, int position, int oaID);
    }
}
