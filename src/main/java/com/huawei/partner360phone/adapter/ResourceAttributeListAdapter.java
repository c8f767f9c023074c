/*
 * Binds attribute entries, each with optional text and an optional image path, into rows through
 * the CITListAdapter base. onBindViewHolder shows or hides the text view, loads the image with
 * ImageUtil and opens ShowPictureDialog for the same path when the image is tapped. When there is
 * no path, it clears the image and its tap handler instead.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.widget.list.CITListAdapter;
import com.huawei.cit.widget.list.CITListView;
import com.huawei.cit.widget.list.CITViewHolder;
import com.huawei.partner360library.bean.ResourceAttributeInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.ShowPictureDialog;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * resource attribute list Adapter
 */
public class ResourceAttributeListAdapter extends CITListAdapter {
    private static final String TAG = ResourceAttributeListAdapter.class.getName();
    private final Context mContext;
    private List<ResourceAttributeInfo.ModelInfo> mData;

    public ResourceAttributeListAdapter(Context context, List<ResourceAttributeInfo.ModelInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return mData.size();
    }

    @Override
    public ResourceAttributeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View resourceAttributeView = inflater.inflate(R.layout.item_resource_attribute, parent, false);
        return new ResourceAttributeHolder(resourceAttributeView);
    }

    @Override
    public void onBindViewHolder(@NonNull CITViewHolder holder, int position) {
        // TextUtils.isEmpty treats null and "" alike, so either hides the text view with GONE and
        // it takes no space in the row.
        if (!TextUtils.isEmpty(mData.get(position).getText())) {
            ((ResourceAttributeHolder) holder).resourceAttributeTv.setVisibility(View.VISIBLE);
            ((ResourceAttributeHolder) holder).resourceAttributeTv.setText(mData.get(position).getText());
        } else {
            ((ResourceAttributeHolder) holder).resourceAttributeTv.setVisibility(View.GONE);
        }
        // The else branch removes both the drawable and the click handler, because a recycled
        // holder would otherwise keep the previous row's picture and open its dialog.
        if (!TextUtils.isEmpty(mData.get(position).getFilePath())) {
            ImageUtil.bindImageToView(mContext, ((ResourceAttributeHolder) holder).resourceAttributeImg,
                    mData.get(position).getFilePath());
            // The path is copied into a final local, so the tap opens the image of the row bound
            // at that moment.
            final String url = mData.get(position).getFilePath();
            ((ResourceAttributeHolder) holder).resourceAttributeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowPictureDialog.INSTANCE.showPhotoViewDialog(mContext, url);
                }
            });
        } else {
            ((ResourceAttributeHolder) holder).resourceAttributeImg.setImageDrawable(null);
            ((ResourceAttributeHolder) holder).resourceAttributeImg.setOnClickListener(null);
        }
    }

    /**
     * onBindViewHolder casts every holder to this type, which holds because onCreateViewHolder
     * returns only this class.
     */
    public class ResourceAttributeHolder extends CITViewHolder {
        public TextView resourceAttributeTv;
        public ImageView resourceAttributeImg;
        public CITListView attributeImgRv;

        public ResourceAttributeHolder(View view) {
            super(view);
            resourceAttributeTv = view.findViewById(R.id.resource_attribute_tv);
            resourceAttributeImg = view.findViewById(R.id.resource_attribute_img);
        }
    }

}
