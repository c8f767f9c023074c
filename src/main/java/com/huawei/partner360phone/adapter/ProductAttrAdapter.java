/*
 * Lists product attribute entries, each with optional text and an optional image, and keeps its
 * own internal list that setData refills. Text that is null or empty collapses the text view to
 * zero height. A missing image path hides the image. When a path is present, the image is loaded,
 * and tapping it opens that picture in a photo dialog.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.ShowPictureDialog;
import com.huawei.partner360phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Adapter for product resource attributes.
 *
 */
public class ProductAttrAdapter extends RecyclerView.Adapter<ProductAttrAdapter.ProductAttrViewHolder> {
    /**
     * Created here and owned by the adapter, so setData copies entries in rather than keeping the
     * caller's list.
     */
    public List<ResourceAttributeInfo.ModelInfo> mData = new ArrayList<>();

    public Context mContext;

    public ProductAttrAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAttrViewHolder holder, int position) {
        // Skips binding when the position lies past the current data, instead of throwing.
        if (position >= mData.size()) {
            return;
        }
        ResourceAttributeInfo.ModelInfo info = mData.get(position);
        String title = info.getText();
        String path = info.getFilePath();
        PhX.log().d("ProductAttrAdapter", "title:" + title + ",path:" + path);
        ViewGroup.LayoutParams params = holder.mTvProductAttr.getLayoutParams();
        // Height is set on every bind because holders are reused. When the title is empty, the old
        // text is not cleared but is hidden by the zero height.
        if (title != null && !title.isEmpty()) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.mTvProductAttr.setText(title);
        } else {
            params.height = 0;
        }
        // Visibility is set in both branches, so a reused holder never shows a previous row's
        // image.
        if (path != null && !path.isEmpty()) {
            ImageUtil.bindImageToView(mContext, holder.mIvProductAttr, path);
            holder.mIvProductAttr.setVisibility(View.VISIBLE);
            // The lambda captures this row's path, so each image opens its own picture.
            holder.mIvProductAttr.setOnClickListener(view -> ShowPictureDialog.INSTANCE.showPhotoViewDialog(mContext, path));
        } else {
            holder.mIvProductAttr.setVisibility(View.GONE);
        }
    }

    /**
     * set resource info and notify page to update.
     *
     * @param data mData
     */
    public void setData(List<ResourceAttributeInfo.ModelInfo> data) {
        // A null or empty list clears all rows.
        mData.clear();
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductAttrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductAttrViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_attr, parent, false));
    }

    public static class ProductAttrViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvProductAttr;

        public TextView mTvProductAttr;

        public ProductAttrViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvProductAttr = itemView.findViewById(R.id.iv_video_resource_attr);
            mTvProductAttr = itemView.findViewById(R.id.tv_video_resource_attr);
        }
    }
}
