/*
 * Binds resource entries into vertical list rows, each with a rounded icon, a name and keywords.
 * onCreateViewHolder inflates one row layout and the holder caches its views. onBindViewHolder
 * fills them in English or Chinese according to PortalConstant.LANGUAGE and sends taps through a
 * ClickProxy to the listener set by setOnItemClickListener.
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

import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;
import java.util.Locale;

public class VerticalFolderAdapter extends RecyclerView.Adapter<VerticalFolderAdapter.ResourceVerticalHolder> {
    private Activity adapterContext;
    private List<ResourceDetailInfo> mResourceData;
    /**
     * Corner radius passed to ImageUtil.bindRoundImageToView for each icon.
     */
    private static final int radius = 20;

    public VerticalFolderAdapter(Activity context, List<ResourceDetailInfo> data) {
        this.adapterContext = context;
        this.mResourceData = data;
    }

    @NonNull
    @Override
    public ResourceVerticalHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View resourceView = inflater.inflate(R.layout.item_resource_vertical, viewGroup, false);
        return new ResourceVerticalHolder(resourceView);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceVerticalHolder resourceViewHolder, int position) {
        ResourceDetailInfo info = mResourceData.get(position);
        // A null or empty icon becomes "", so the tag comparison below can call equals without a
        // null check.
        String url = StringUtils.isEmpty(info.getIcon()) ? "" : info.getIcon();
        // The URL stored in the tag lets a recycled holder skip reloading an icon it already
        // shows; a new holder has a null tag, so its first bind always loads.
        if (!url.equals(resourceViewHolder.verticalImage.getTag())) {
            resourceViewHolder.verticalImage.setTag(url);
            // The Activity itself is passed as the context for image loading.
            ImageUtil.bindRoundImageToView(adapterContext, resourceViewHolder.verticalImage, url, radius);
        }
        // The language is read on each bind, so a switch shows only on rows bound afterwards.
        String language = PortalConstant.LANGUAGE;
        if (language.equals(Locale.ENGLISH.getLanguage())) {
            resourceViewHolder.verticalContent.setText(info.getNameen());
            // The keyword string is given to CommonUtils.getKeyword as is, without splitting it
            // first.
            resourceViewHolder.verticalKeyword.setText(CommonUtils.getKeyword(info.getKeywordEn()));
        } else if (language.equals(Locale.CHINESE.getLanguage())) {
            resourceViewHolder.verticalContent.setText(info.getName());
            resourceViewHolder.verticalKeyword.setText(CommonUtils.getKeyword(info.getKeyword()));
        } else {
            // Any language other than English or Chinese uses the English fields.
            resourceViewHolder.verticalContent.setText(info.getNameen());
            resourceViewHolder.verticalKeyword.setText(CommonUtils.getKeyword(info.getKeywordEn()));
        }
        // A new proxy replaces the holder's previous listener on every bind, so a tap reports the
        // entry bound last.
        resourceViewHolder.verticalLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time and must be set before any row is tapped.
                itemClickListener.onItemClick(v,info);
            }
        }));
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        int count;
        if (mResourceData != null) {
            count = mResourceData.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when entries move.
        return position;
    }


    public class ResourceVerticalHolder extends RecyclerView.ViewHolder {
        public LinearLayout verticalLayout;
        public ImageView verticalImage;
        public TextView verticalContent;
        public TextView verticalKeyword;

        public ResourceVerticalHolder(@NonNull View itemView) {
            super(itemView);
            verticalLayout = itemView.findViewById(R.id.resource_layout_vertical);
            verticalImage = itemView.findViewById(R.id.resource_image_vertical);
            verticalContent = itemView.findViewById(R.id.resource_content_vertical);
            verticalKeyword = itemView.findViewById(R.id.resource_keyword_vertical);
        }
    }

    /**
     * setOnItemClickListener
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Set through setOnItemClickListener and shared by all rows.
     */
    public OnItemClickListener itemClickListener;

    @FunctionalInterface
    public interface OnItemClickListener {

        /**
         * onItemClick
         *
         * @param v                View v
         * @param resourceDetailInfo ResourceDetailInfo resourceDetailInfo
         */
        void onItemClick(View v, ResourceDetailInfo resourceDetailInfo);
    }
}
