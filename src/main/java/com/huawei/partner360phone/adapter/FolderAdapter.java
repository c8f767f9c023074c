/*
 * Shows folders, each with a localized title followed by the resources mapped to that folder's id.
 * getItemViewType decides per folder whether it shows as a single resource card or as a nested
 * two-column grid. onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * holder to setHorizontalView or setVerticalView. The grid case builds a VerticalFolderAdapter for
 * the nested list and forwards its clicks, so both kinds of row report taps through one
 * OnItemClickListener as the tapped ResourceDetailInfo. Each row but the last shows a divider
 * view.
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

import com.huawei.partner360library.bean.FolderDetailInfo;
import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * folder partition adapter
 *
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = FolderAdapter.class.getName();
    private static final int HORIZONTAL_TYPE = 1;
    private static final int VERTICAL_TYPE = 2;

    private static final int radius = 20;
    private List<FolderDetailInfo> mFolderData;
    /**
     * Maps a folder id to the resources in that folder; getItemViewType and onBindViewHolder look
     * folders up here by FolderDetailInfo.getId().
     */
    private HashMap<String, List<ResourceDetailInfo>> mResourceInfo;
    /**
     * Spacing values handed to SpacesItemDecoration for the nested grid under the keys top_space
     * and right_space.
     */
    private static final int topSpace = 16;
    private static final int rightSpace = 14;

    private Activity adapterContext;

    public OnItemClickListener itemClickListener;

    public FolderAdapter(Activity activity, List<FolderDetailInfo> folderDatas,
                         HashMap<String, List<ResourceDetailInfo>> resourceInfo) {
        this.adapterContext = activity;
        this.mFolderData = folderDatas;
        this.mResourceInfo = resourceInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // A folder with exactly one resource uses the horizontal card; any other size, including
        // an empty list, uses the vertical grid. A folder missing from the map falls through to
        // the default type 0, which onCreateViewHolder and onBindViewHolder treat as horizontal
        // because they only test for VERTICAL_TYPE.
        if (mResourceInfo.get(mFolderData.get(position).getId()) != null) {
            if (mResourceInfo.get(mFolderData.get(position).getId()).size() == 1) {
                return HORIZONTAL_TYPE;
            } else {
                return VERTICAL_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row index rather than the folder.
        return position;
    }

    @Override
    public int getItemCount() {
        return mFolderData != null ? mFolderData.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (viewType == VERTICAL_TYPE) {
            itemView = inflater.inflate(R.layout.item_vertical_folder, parent, false);
            return new VerticalFolderViewHolder(itemView);

        } else {
            itemView = inflater.inflate(R.layout.item_horizontal_folder, parent, false);
            return new HorizontalFolderViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderDetailInfo info = mFolderData.get(position);
        List<ResourceDetailInfo> resourceData = new ArrayList<>();
        // When the map is empty the lookup is skipped and an empty list is passed on. Otherwise
        // the lookup may return null for a folder with no entry, which both set methods check for.
        if (mResourceInfo.size() > 0) {
            resourceData = mResourceInfo.get(info.getId());
        }

        if (getItemViewType(position) != VERTICAL_TYPE) {
            setHorizontalView((HorizontalFolderViewHolder) holder, info, resourceData, position);
        } else {
            setVerticalView((VerticalFolderViewHolder) holder, info, resourceData, position);
        }
    }

    /**
     * set horizontal view
     *
     * @param holder    RecyclerView.ViewHolder
     * @param info      info
     * @param resources resources
     * @param index     index
     */
    private void setHorizontalView(HorizontalFolderViewHolder holder, FolderDetailInfo info, List<ResourceDetailInfo> resources, int index) {
        // The title is only written when a Chinese name exists; the English name is shown for any
        // language other than "zh".
        if (info.getNameCN() != null) {
            holder.folderName.setText(PortalConstant.LANGUAGE.equals("zh") ? info.getNameCN() : info.getNameEN());
        }
        // Only the first resource is shown. With null or no resources, the image, texts and click
        // handler are not touched.
        if (resources != null && resources.size() > 0) {
            ResourceDetailInfo resourceInfo = resources.get(0);
            String url = resourceInfo.getIcon();
            if (StringUtils.isEmpty(url)){
                url = "";
            }
            // The tag holds the URL the view already shows, so the same icon is not reloaded on
            // rebind; a missing URL is compared as the empty string.
            if (!url.equals(holder.horizontalImage.getTag())) {
                holder.horizontalImage.setTag(url);
                ImageUtil.bindRoundImageToView(adapterContext, holder.horizontalImage, url, radius);
            }
            String language = PortalConstant.LANGUAGE;
            holder.horizontalContent.setText(language.equals("zh") ? resourceInfo.getName() : resourceInfo.getNameen());

            // The keyword list follows the same language choice as the name and is turned into one
            // string by CommonUtils.getKeyword.
            List<String> keywords = language.equals("zh") ? resourceInfo.getKeyword() : resourceInfo.getKeywordEn();
            holder.horizontalKeyword.setText(CommonUtils.getKeyword(keywords));
            holder.horizontalLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, resourceInfo);
                }
            }));

        }
        // The divider under the row is hidden only on the last folder, e.g. index 4 of 5.
        holder.folderView.setVisibility(index == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * set vertical view
     *
     * @param holder    RecyclerView.ViewHolder
     * @param info      info
     * @param resources resources
     * @param index     index
     */
    private void setVerticalView(VerticalFolderViewHolder holder, FolderDetailInfo info, List<ResourceDetailInfo> resources, int index) {
        if (info.getNameCN() != null) {
            holder.folderName.setText(PortalConstant.LANGUAGE.equals("zh") ? info.getNameCN() : info.getNameEN());
        }
        // Copies the resources so the nested adapter gets its own list rather than the one stored
        // in the map; null gives an empty grid.
        List<ResourceDetailInfo> resourceData = new ArrayList<>();
        if (resources != null) {
            resourceData.addAll(resources);
        }
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(adapterContext.getApplicationContext(), 2);
        holder.folderRv.setLayoutManager(layoutManager);
        // The decoration is added only while the nested list has none. The same RecyclerView is
        // reused across binds, and each extra decoration would add its spacing again.
        if (holder.folderRv.getItemDecorationCount() == 0) {
            HashMap<String, Integer> space = new HashMap<>();
            space.put("right_space", rightSpace);
            space.put("top_space", topSpace);
            holder.folderRv.addItemDecoration(new SpacesItemDecoration(adapterContext, space, 2, 2, 0));
        }
        // A fresh nested adapter is built on every bind. Its rows report taps to this adapter's
        // listener, which is read at tap time.
        VerticalFolderAdapter folderAdapter = new VerticalFolderAdapter(adapterContext, resourceData);
        holder.folderRv.setHasFixedSize(true);
        // A change duration of 0 makes item changes in the nested list redraw without the change
        // animation.
        holder.folderRv.getItemAnimator().setChangeDuration(0);

        // Stable ids are turned on before setAdapter, because RecyclerView only allows this before
        // observers are registered.
        folderAdapter.setHasStableIds(true);
        folderAdapter.setOnItemClickListener(new VerticalFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceDetailInfo resource) {
                itemClickListener.onItemClick(view, resource);
            }
        });

        holder.folderRv.setAdapter(folderAdapter);
        holder.folderView.setVisibility(index == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * View Holder
     */
    public static class VerticalFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName;
        public RecyclerView folderRv;
        public View folderView;

        public VerticalFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folder_name);
            folderRv = itemView.findViewById(R.id.folder_rv);
            folderView = itemView.findViewById(R.id.folder_view);
        }
    }


    public static class HorizontalFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView folderName;
        public LinearLayout horizontalLayout;
        public ImageView horizontalImage;
        public TextView horizontalContent;
        public TextView horizontalKeyword;
        public View folderView;

        public HorizontalFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.horizontal_folder_name);
            horizontalLayout = itemView.findViewById(R.id.horizontal_resource_layout);
            horizontalImage = itemView.findViewById(R.id.resource_image_horizontal);
            horizontalContent = itemView.findViewById(R.id.resource_content_horizontal);
            horizontalKeyword = itemView.findViewById(R.id.resource_keyword_horizontal);
            folderView = itemView.findViewById(R.id.horizontal_folder_view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(View view, ResourceDetailInfo resource);
    }
}
