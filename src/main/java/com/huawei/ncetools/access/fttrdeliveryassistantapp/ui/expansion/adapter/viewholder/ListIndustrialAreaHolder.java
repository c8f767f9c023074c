/*
 * Fills one industrial-park project card from an ExpansionInfo record: project name, a rounded
 * icon, scenario and network names, counts for production services, offices, monitors and indoor
 * area, and the product and service budgets. Each count row is shown only when its value is above
 * zero, but its text is set either way. The edit icon passes the bound position to the hosting
 * context when that context implements ProjectViewClickListener.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener.ProjectViewClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BitmapUtils;

/**
 * 产业园区项目列表的holder
 */
public class ListIndustrialAreaHolder extends AbsProjectListHolder {
    /**
     * 构造
     *
     * @param context 上下文
     * @param parent 父布局
     * @param layoutId layout xml的layout_id
     */
    public ListIndustrialAreaHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    public void bindView(ProjectListViewBean dataItem, ExpansionInfo expansionInfo,
                         int position) {
        // 项目名称
        TextView projectName = itemView.findViewById(R.id.tv_project_name);
        projectName.setText(expansionInfo.getProjectName());
        // 图标
        ImageView industrialAreaImg = itemView.findViewById(R.id.iv_icon);
        Context context = itemView.getContext();
        // The dp_20 dimension in pixels becomes the corner radius of the icon.
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        String authority = BitmapUtils.fileProviderAuthority;
        // The icon bitmap is decoded from the drawable on every bind and wrapped in an
        // anti-aliased RoundedBitmapDrawable, so its corners are drawn rounded.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
            R.drawable.icon_expacsion_industrial);
        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(
            context.getApplicationContext().getResources(), bitmap);
        dr.setCornerRadius(width);
        dr.setAntiAlias(true);
        industrialAreaImg.setImageDrawable(dr);
        // 规划标题
        TextView planTitleName = itemView.findViewById(R.id.tv_plan_title_name);
        planTitleName.setText(expansionInfo.getScenarioName());
        // 场景网络名称
        TextView planNetName = itemView.findViewById(R.id.tv_plan_net_name);
        planNetName.setText(expansionInfo.getScenarioNetName());
        // 生产重点业务
        TextView pruductNum = itemView.findViewById(R.id.tv_pruduct_num);
        LinearLayout startProductLl = itemView.findViewById(R.id.ll_start_product);
        // The production count is key plus common business: 3 key and 2 common shows "5" with the
        // row visible, while 0 and 0 hides the row.
        int productNum = expansionInfo.getProduceKeyBussiness() + expansionInfo.getProduceCommonBussiness();
        if (productNum > 0) {
            startProductLl.setVisibility(View.VISIBLE);
        } else {
            startProductLl.setVisibility(View.GONE);
        }
        pruductNum.setText(String.valueOf(productNum));
        LinearLayout officeLl = itemView.findViewById(R.id.ll_office);
        // The office row is visible only for a positive office count.
        if (expansionInfo.getOfficeNum() > 0) {
            officeLl.setVisibility(View.VISIBLE);
        } else {
            officeLl.setVisibility(View.GONE);
        }
        TextView officeNum = itemView.findViewById(R.id.tv_office_num);
        officeNum.setText(String.valueOf(expansionInfo.getOfficeNum()));
        LinearLayout monitorLl = itemView.findViewById(R.id.ll_monitor);
        // Sum of the PoE and non-PoE monitor counts: 4 plus 6 shows "10"; a sum of 0 hides the
        // row.
        int monitorNum = expansionInfo.getMonitorPoe() + expansionInfo.getMonitorNonPoe();
        if (monitorNum > 0) {
            monitorLl.setVisibility(View.VISIBLE);
        } else {
            monitorLl.setVisibility(View.GONE);
        }
        TextView monitorNumTv = itemView.findViewById(R.id.tv_monitor_num);
        monitorNumTv.setText(String.valueOf(monitorNum));
        int apnum = expansionInfo.getApNum();
        int people = expansionInfo.getIndoorPeople();
        TextView areaNum = itemView.findViewById(R.id.tv_area_num);
        LinearLayout areaLl = itemView.findViewById(R.id.ll_area);
        // The area row is visible only when the indoor area is positive; the value is shown as
        // stored.
        if (expansionInfo.getIndoorArea() > 0) {
            areaLl.setVisibility(View.VISIBLE);
        } else {
            areaLl.setVisibility(View.GONE);
        }
        areaNum.setText(String.valueOf(expansionInfo.getIndoorArea()));
        TextView productMoney = itemView.findViewById(R.id.tv_product_money);
        // Budgets are shown through String.valueOf, with no rounding or currency formatting.
        productMoney.setText(String.valueOf(expansionInfo.getProductBudget()));
        TextView serviceMoney = itemView.findViewById(R.id.tv_service_money);
        serviceMoney.setText(String.valueOf(expansionInfo.getServiceBudget()));
        ImageView editTv = itemView.findViewById(R.id.project_edit_iv);
        // The listener keeps the position passed to this bind. mContext comes from the base
        // holder, and if it does not implement ProjectViewClickListener the tap does nothing.
        editTv.setOnClickListener((FastcheckOnClickListener) v -> {
            if (mContext instanceof ProjectViewClickListener) {
                ProjectViewClickListener activity = (ProjectViewClickListener) mContext;
                activity.onEditClick(position);
            }
        });
    }
}
