/*
 * Shows a list of image URLs: each bound row loads its URL into an image view, and tapping it
 * opens that same URL in a full picture dialog.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.cit.widget.list.CITListAdapter;
import com.huawei.cit.widget.list.CITViewHolder;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.ShowPictureDialog;
import com.huawei.partner360phone.R;

import java.util.List;

public class ResourceAttributeImgListAdapter extends CITListAdapter {
    public static final String TAG = "com.huawei.partner360phone.adapter" +
            ".ResourceAttributeImgListAdapter";
    public final Context mContext;
    /**
     * Must be non-null: getItemCount and onBindViewHolder read it directly.
     */
    public List<String> mData;

    public ResourceAttributeImgListAdapter(Context context,
                                           List<String> data) {
        mContext = context;
        mData = data;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ResourceAttributeImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_attribute_img,
                        parent, false);
        return new ResourceAttributeImgHolder(view);
    }

    @Override
    public void onBindViewHolder(CITViewHolder viewHolder, int position) {
        String url = mData.get(position);
        // The cast relies on onCreateViewHolder creating only ResourceAttributeImgHolder
        // instances.
        ImageUtil.bindImageToView(mContext, ((ResourceAttributeImgHolder) viewHolder).attributeImg,
                url);
        ((ResourceAttributeImgHolder) viewHolder).attributeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPictureDialog.INSTANCE.showPhotoViewDialog(mContext, url);
            }
        });
    }

    public class ResourceAttributeImgHolder extends CITViewHolder {
        public ImageView attributeImg;

        public ResourceAttributeImgHolder(View itemView) {
            super(itemView);
            attributeImg = itemView.findViewById(R.id.resource_attribute_img);
        }
    }
}
