/*
 * Shows tenant shops as a single-choice list in which the chosen row displays a selected icon and
 * a flag. A full bind marks the row whose tenant id equals mDefaultId and records its position in
 * mLastPosition. Tapping another row marks it at once, requests a payload rebind of the old row,
 * and reports the new position to the listener. The payload rebind redraws only the icon and flag
 * from mLastPosition, so the previous row is unmarked without reloading its logo.
 */
package com.huawei.partner360phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.TenantInfo;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * shopListAdapter
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListViewHolder> {
    private static final String TAG = ShopListAdapter.class.getName();
    private List<TenantInfo> mData;
    private Context adapterContext;
    private int mDefaultId;
    /**
     * -1 means no row has been recorded as selected yet.
     */
    private int mLastPosition = -1;

    public ShopListAdapter(List<TenantInfo> data, Context context, int defaultId) {
        this.adapterContext = context;
        this.mData = data;
        this.mDefaultId = defaultId;
    }

    @NonNull
    @Override
    public ShopListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View shopView = inflater.inflate(R.layout.item_shop, viewGroup, false);
        return new ShopListViewHolder(shopView);
    }

    /**
     * RecyclerView calls the payload overload below, which does all the binding, so this required
     * override stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull ShopListViewHolder shopListViewHolder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull ShopListViewHolder holder, final int position, @NonNull List payloads) {
        // Empty payloads mean a full bind, which happens on first display or after a full refresh.
        // Non-empty payloads come only from the notifyItemChanged(position, 0) call in the tap
        // handler.
        if (payloads.isEmpty()) {
            final TenantInfo info = mData.get(position);
            ImageUtil.bindImageToView(adapterContext, holder.shopLogo, info.getBigLogoUrl());
            holder.shopRb.setImageResource(info.getId() != mDefaultId ? R.drawable.unselect : R.drawable.selected);
            holder.shopFlag.setVisibility(info.getId() != mDefaultId ? View.GONE : View.VISIBLE);
            // mLastPosition is set only when the default tenant's row is bound, so it stays -1
            // until that row has been shown.
            if (info.getId() == mDefaultId) {
                mLastPosition = position;
            }
        } else {
            // By the time this payload bind runs, mLastPosition already holds the newly tapped
            // position, so the old row gets the unselected icon and loses its flag.
            holder.shopRb.setImageResource(mLastPosition != position ? R.drawable.unselect : R.drawable.selected);
            holder.shopFlag.setVisibility(mLastPosition != position ? View.GONE : View.VISIBLE);
        }
        // A final copy so the anonymous listener can use this holder.
        final ShopListViewHolder shopListViewHolder = holder;
        holder.shopContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing.
                if (mLastPosition != position) {
                    shopListViewHolder.shopRb.setImageResource(R.drawable.selected);
                    shopListViewHolder.shopFlag.setVisibility(View.VISIBLE);
                    // Example: row 2 is selected and row 5 is tapped. Row 5 is marked immediately,
                    // and notifyItemChanged(2, 0) schedules a payload rebind of row 2.
                    // mLastPosition becomes 5 before that rebind runs, so row 2 is drawn as
                    // unselected.
                    if (mLastPosition != -1) {
                        notifyItemChanged(mLastPosition, 0);
                    }
                    mLastPosition = position;
                    if (itemCheckChangeListener != null) {
                        itemCheckChangeListener.onItemChecked(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return mData.size();
    }

    /**
     * setDefaultId
     *
     * @param id int id
     */
    public void setDefaultId(int id) {
        // Only stores the id without notifying, and leaves mLastPosition unchanged, so rows
        // reflect the new default on their next full bind.
        this.mDefaultId = id;
    }

    public class ShopListViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout shopContainer;
        public ImageView shopRb;
        public ImageView shopLogo;
        public ImageView shopFlag;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            shopRb = itemView.findViewById(R.id.shop_rb);
            shopLogo = itemView.findViewById(R.id.shop_logo);
            shopFlag = itemView.findViewById(R.id.shop_flag);
            shopContainer = itemView.findViewById(R.id.shop_container);
        }
    }

    /**
     * setOnItemCheckListener
     *
     * @param listener listener
     */
    public void setOnItemCheckListener(OnItemCheckChangeListener listener) {
        this.itemCheckChangeListener = listener;
    }

    public OnItemCheckChangeListener itemCheckChangeListener;

    @FunctionalInterface
    public interface OnItemCheckChangeListener {
        /**
         * onItemChecked
         *
         * @param position int position
         */
        void onItemChecked(int position);
    }
}
