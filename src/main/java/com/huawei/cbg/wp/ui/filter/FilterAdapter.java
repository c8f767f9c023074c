/*
 * A ListView adapter for filter rows, each showing a FilterBean title, an optional value and a
 * fold or unfold icon. The chosedposition field marks one expanded row, which is drawn in the
 * accent color with the unfold icon. Both setters call notifyDataSetChanged, so the list redraws
 * whenever the data or the chosen row changes. Each getView inflates a fresh row and sizes the
 * value text differently when there is only one row.
 */
package com.huawei.cbg.wp.ui.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cit.WpResourceUtil;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    public Context context;

    /**
     * The index of the expanded row; -1 matches no position, so every row shows the primary color
     * and the fold icon.
     */
    public int chosedposition = -1;

    public List<FilterBean> datas;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas != null && !datas.isEmpty() ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position at or beyond the list size.
        return datas != null && !datas.isEmpty() && position < datas.size() ? datas.get(position)
            : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new layout is inflated on every call and convertView is not reused, so no state
        // carries over between rows.
        View v = LayoutInflater.from(context).inflate(R.layout.cbg_layout_filter, null);
        TextView tv_title = v.findViewById(R.id.filter_title);
        TextView tv_value = v.findViewById(R.id.filter_value);
        ImageView img = v.findViewById(R.id.filter_image);
        if (datas != null && datas.size() > 0 && position < datas.size()) {
            FilterBean bean = datas.get(position);
            if (bean != null) {
                // With a single row, the value stretches to its constraints and is capped at the
                // window width minus the title's text width minus cbg_dp_64; for example, a 1080
                // px window, a 200 px title and cbg_dp_64 resolving to 128 px give a 752 px cap.
                if (datas.size() == 1) {
                    ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) tv_value.getLayoutParams();
                    params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                    tv_value.setMaxWidth(DensityUtil.getWindowWidth(context) - DensityUtil
                        .getTextWidth(tv_title.getPaint(), bean.getTitle())
                        - WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_64));
                    tv_value.setLayoutParams(params);
                } else {
                    // With several rows, the cap is the title's width measured with the value's
                    // paint plus cbg_dp_66.
                    tv_value.setMaxWidth(DensityUtil.getTextWidth(tv_value.getPaint(), bean.getTitle())
                        + WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_66));
                }
                tv_title.setText(bean.getTitle());
                // A null or empty value is hidden with GONE, so it also gives up its space in the
                // layout.
                tv_value.setVisibility(
                    TextUtils.isEmpty(bean.getValue()) ? View.GONE : View.VISIBLE);
                tv_value.setText(bean.getValue());
                tv_title.setTextColor(context.getResources().getColor(
                    position == chosedposition ? R.color.cbg_textColorAccent
                        : R.color.cbg_textColorPrimary));
                img.setBackgroundResource(
                    position == chosedposition ? R.mipmap.filter_unfold : R.mipmap.filter_fold);
            }
        }
        return v;
    }

    /**
     * Setting a new index redraws every row, so only that row stays highlighted.
     */
    public void setChosedposition(int chosedposition) {
        this.chosedposition = chosedposition;
        notifyDataSetChanged();
    }

    public void setDatas(List<FilterBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
