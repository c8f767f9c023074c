/*
 * Binds a section title row: it shows the row bean's name and shows the rotate icon only when the
 * bean asks for it.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener.ProjectViewClickListener;

public class ListSepTitleHolder extends AbsProjectListHolder {
    public ListSepTitleHolder(Context context, ViewGroup parent, int resId) {
        super(context, parent, resId);
    }

    @Override
    public void bindView(ProjectListViewBean item, ExpansionInfo info, int position) {
        TextView title = itemView.findViewById(R.id.tv_sep_title);
        title.setText(item.getName());
        ImageView ivRotate = itemView.findViewById(R.id.iv_rotate);
        // Hidden icons use GONE, so they take no space in the row.
        ivRotate.setVisibility(item.isShowRotate() ? View.VISIBLE : View.GONE);
        // The click is forwarded to onRotate only when the holder's context implements
        // ProjectViewClickListener; with any other context, tapping the icon does nothing.
        ivRotate.setOnClickListener(v -> {
            if (mContext instanceof ProjectViewClickListener) {
                ((ProjectViewClickListener) mContext).onRotate();
            }
        });
    }
}
