/*
 * Shows recommendation entries in a RecyclerView, one row per entry with a rounded thumbnail, a
 * title and a keyword line. onCreateViewHolder inflates the row and the holder caches its views;
 * onBindViewHolder fills them from the entry at that position, picking English or Chinese text
 * from the shared PortalConstant.LANGUAGE value. Row taps go through a ClickProxy to the listener
 * stored by setOnItemClickListener. setData refills the same list object given to the constructor,
 * so the caller's list is changed too, and then redraws every row.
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

import com.huawei.partner360library.bean.RecommendDetailInfo;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * recommend adapter
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private static final String TAG = RecommendAdapter.class.getName();


    /**
     * Corner radius handed to ImageUtil.bindRoundImageToView for every thumbnail.
     */
    private static final int radius = 20;
    private List<RecommendDetailInfo> mRecommendData;
    private Activity adapterContext;

    public RecommendAdapter(Activity context, List<RecommendDetailInfo> data) {
        this.adapterContext = context;
        this.mRecommendData = data;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View recommendView = inflater.inflate(R.layout.item_recommend, viewGroup, false);
        return new RecommendViewHolder(recommendView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder recommendViewHolder, int position) {
        RecommendDetailInfo info = mRecommendData.get(position);
        // A null or empty thumbnail becomes "", so the tag comparison below needs no null check.
        String url = StringUtils.isEmpty(info.getThumbnailCn()) ? "" : info.getThumbnailCn();
        // A recycled holder keeps the last URL in its tag, so the image is loaded again only when
        // the URL differs; on a fresh holder the tag is null and never equals the string.
        if (!url.equals(recommendViewHolder.recommendView.getTag())) {
            recommendViewHolder.recommendView.setTag(url);
            ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), recommendViewHolder.recommendView,
                    url, radius);
        }
        // The language is read on each bind, so a change applies only to rows bound after it.
        String language = PortalConstant.LANGUAGE;
        // The keyword branches set text only when keywords are non-null, so this reset stops a
        // recycled row from keeping the previous entry's keywords.
        recommendViewHolder.recommendKeyword.setText("");
        if (language.equals(Locale.ENGLISH.getLanguage())) {
            if (info.getKeywordEn() != null) {
                // The comma-separated string is split into a list before formatting; for example
                // "cloud,storage" becomes ["cloud", "storage"].
                String keyword = CommonUtils.getKeyword(Arrays.asList(info.getKeywordEn().split(",")));
                recommendViewHolder.recommendKeyword.setText(keyword);
            }
            recommendViewHolder.recommendTitle.setText(info.getNameEn());
        } else if (language.equals(Locale.CHINESE.getLanguage())) {
            if (info.getKeywordCn() != null) {
                String keyword = CommonUtils.getKeyword(Arrays.asList(info.getKeywordCn().split(",")));
                recommendViewHolder.recommendKeyword.setText(keyword);
            }
            recommendViewHolder.recommendTitle.setText(info.getNameCn());
        } else {
            // Any language other than English or Chinese falls back to the English fields.
            if (info.getKeywordEn() != null) {
                String keyword = CommonUtils.getKeyword(Arrays.asList(info.getKeywordEn().split(",")));
                recommendViewHolder.recommendKeyword.setText(keyword);
            }
            recommendViewHolder.recommendTitle.setText(info.getNameEn());
        }
        // A new proxy is attached on every bind, replacing the one from the holder's previous row,
        // so a tap always reports the entry bound last.
        recommendViewHolder.recommendLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a listener set after binding still
                // receives taps; it must be set before any row is tapped.
                itemClickListener.onItemClick(v, info);
            }
        }));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        int count;
        if (mRecommendData != null) {
            count = mRecommendData.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever an entry moves.
        return position;
    }


    /**
     * setData
     *
     * @param data List<RecommendDetailInfo> data
     */
    public void setData(List<RecommendDetailInfo> data) {
        // Clears the list held since construction; passing null leaves the adapter empty.
        mRecommendData.clear();
        if (data != null) {
            mRecommendData.addAll(data);
        }
        // Every row is rebound, which also refreshes the image tags.
        notifyDataSetChanged();
    }


    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView recommendView;
        public TextView recommendTitle;
        public TextView recommendKeyword;
        public LinearLayout recommendLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            recommendLayout = itemView.findViewById(R.id.recommend_layout);
            recommendView = itemView.findViewById(R.id.recommend_iv);
            recommendTitle = itemView.findViewById(R.id.recommend_title);
            recommendKeyword = itemView.findViewById(R.id.recommend_keyword);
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
         * @param v        View v
         * @param recommendDetailInfo RecommendDetailInfo recommendDetailInfo
         */
        void onItemClick(View v, RecommendDetailInfo recommendDetailInfo);
    }
}
