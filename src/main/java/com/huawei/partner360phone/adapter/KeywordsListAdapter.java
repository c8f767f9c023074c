/*
 * Lists keyword strings, each passed through CommonUtils.parseString, with a divider after every
 * keyword except the last.
 */
package com.huawei.partner360phone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360phone.R;

import java.util.List;

/**
 * keyword adapter
 *
 */
public class KeywordsListAdapter extends RecyclerView.Adapter<KeywordsListAdapter.KeywordsListViewHolder>{
    private static final String TAG = KeywordsListAdapter.class.getName();

    private List<String> mData;

    public KeywordsListAdapter(List<String> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so changes to that list show once the
        // caller notifies the adapter.
        return mData.size();
    }

    @Override
    public KeywordsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, parent, false);
        return new KeywordsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KeywordsListViewHolder holder, int position) {
        holder.keywordsTv.setText(CommonUtils.parseString(mData.get(position)));
        // The divider is set both ways because holders are recycled. With three keywords, the
        // dividers at 0 and 1 show and the one at 2 is hidden.
        if (position == mData.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    public class KeywordsListViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordsTv;
        public View divider;

        public KeywordsListViewHolder(View itemView) {
            super(itemView);
            keywordsTv = itemView.findViewById(R.id.tv_keyword);
            // end_view is the divider hidden on the last row.
            divider = itemView.findViewById(R.id.end_view);
        }
    }
}
