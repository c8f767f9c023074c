/*
 * Shows a screen where the user picks one product row to stand in temporarily for a device being
 * replaced, then saves that choice with or without a recalculation. initView checks the intent
 * extras, builds the list and asks the presenter to load the rows. The rows come back through
 * updataView into the adapter. Checking a row through onChecked leaves at most one product row
 * flagged. Confirming opens a yes/no dialog whose two handlers call presenter.saveData, passing a
 * recalculate flag of false or true and the flagged row. replaceDeviceOk then returns the device
 * type and that flag to the caller and closes the screen.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.app.AppManagerUtil;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.RecyclerViewOptimizer;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IReplaceDviceContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ReplaceDevicePresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ReplaceDviceAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.RaplaceDeviceListener;

import java.util.List;
import java.util.stream.Collectors;

public class ReplaceDeviceActivity extends BaseMVPActivity<IReplaceDviceContract.IReplaceDvicePresenter>
    implements IReplaceDviceContract.IReplaceDviceView, RaplaceDeviceListener {

    /**
     * Read from the intent in initView; while it is null the confirm button does nothing, and it
     * is the project both save handlers pass to the presenter.
     */
    public String projectName;

    /**
     * Created in initView. The rows it holds, with the flags set by onChecked, are what both save
     * handlers send to the presenter, so rows must be loaded before confirming.
     */
    public ReplaceDviceAdapter adapter;

    @Override
    public final int getContentResId() {
        return R.layout.activity_replace_device;
    }

    @Override
    public final void initView() {
        // All three extras are required; a failed check is logged and the activity is asked to
        // finish.
        if (!IntentValidTool.isIntentValidSucc(this.getIntent(),
            new String[]{"projectName", "fttrServiceType", "replaceSelectedDevice"})) {
            SysLogger.get().error("ReplaceDeviceActivity validIntentSucc error");
            finish();
        }
        RecyclerView card = findViewById(R.id.repalce_device_rlv);
        card.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplaceDviceAdapter(this);
        RecyclerViewOptimizer.optimizeRecyclerView(card, 3);
        card.setAdapter(adapter);
        // Row checks in the list come back to onChecked through this listener.
        adapter.setRaplaceDeviceListener(this);
        findViewById(R.id.repalce_device_cancels_tv).setOnClickListener(this::closeActivity);
        // projectName is only read further down, after the listeners are set; a click while it is
        // null is ignored.
        findViewById(R.id.repalce_device_confirm_tv).setOnClickListener(view -> {
            if (projectName != null){
                showRecalculateDialog();
            }
        });
        String fttrServiceType = getIntent().getStringExtra("fttrServiceType");
        projectName = getIntent().getStringExtra("projectName");
        String replaceSelectedDevice = getIntent().getStringExtra("replaceSelectedDevice");
        // The service type string is turned into an FTTRServiceType before the presenter builds
        // the rows, which arrive later in updataView.
        presenter.intDataList(FTTRServiceType.getFTTRServiceType(fttrServiceType), replaceSelectedDevice);
    }
    /**
     * 获取临时更换规则
     */
    public final ProjectListViewBean findTemporaryReplaceBean() {
        // Only product detail rows whose product is flagged count. Since onChecked leaves at most
        // one row flagged, the first match is the choice. For example, after checking position 2
        // in [title, detail A, detail B], this returns detail B. With no match it returns null,
        // and that null is what saveData receives.
        List<ProjectListViewBean> listViewBeans = adapter.getPriceConfBeans().stream().filter(bean -> bean.getViewType() == ReplaceDviceAdapter.VIEW_PRODUCT_DETAIL && bean.getFileProductBean().isTemporaryReplace()).collect(Collectors.toList());
        return listViewBeans.isEmpty() ? null : listViewBeans.get(0);
    }

    public final void showRecalculateDialog() {
        // The dialog view is built by hand so the message can carry a bold span; the right button
        // reads yes and the left one reads no.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        TextView dialogRight = view.findViewById(R.id.tv_right_button);
        dialogRight.setText(getString(R.string.txt_yes));
        TextView dialogLeft = view.findViewById(R.id.tv_left_button);
        dialogLeft.setText(getString(R.string.txt_no));
        TextView viContent = view.findViewById(R.id.vi_content);
        SpannableString spannableString = new SpannableString(getString(R.string.msg_is_recalculate));
        // In Chinese, the last 23 characters of the message are shown in bold
        if(AppManagerUtil.isZh(FttrGlobalContext.getInstance().getGlobalContext())){
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.msg_is_recalculate).length()-23, getString(R.string.msg_is_recalculate).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viContent.setText(spannableString);
        // The first handler saves without recalculation and the second with it; both also send the
        // currently flagged row.
        CustomAlertDialogUtil.get().showCusDialog(view, this::saveWithoutRecalculate, this::saveWithRecalculate);
    }

    public final void saveWithRecalculate(View view) {
        presenter.saveData(projectName, adapter.getPriceConfBeans(), true, findTemporaryReplaceBean());
    }

    public final void saveWithoutRecalculate(View view) {
        presenter.saveData(projectName, adapter.getPriceConfBeans(), false, findTemporaryReplaceBean());
    }

    @Override
    public final String setToolbarTitle() {
        return getString(R.string.txt_replacing_device);
    }

    @Override
    public Class<? extends IReplaceDviceContract.IReplaceDvicePresenter> registerPresenter() {
        return ReplaceDevicePresenter.class;
    }

    @Override
    public void updataView(List<ProjectListViewBean> listViewBeans) {
        adapter.setPriceConfBeans(listViewBeans);
        // A full refresh redraws every row once the adapter holds the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChecked(int position) {
        // Keeps a single selection. Only the row at position is flagged and every other row with a
        // product is cleared. Rows without a product are skipped. The loop is posted to the UI
        // thread, which also reads the rows, and the refresh runs there too.
        getWindow().getDecorView().post(() -> {
            for (int i = 0; i < adapter.getPriceConfBeans().size(); i++) {
                FileProductBean fileProductBean = adapter.getPriceConfBeans().get(i).getFileProductBean();
                if (fileProductBean != null) {
                    fileProductBean.setTemporaryReplace(i == position);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void replaceDeviceOk(String replaceSelectedDevice, boolean isRecalculate) {
        Intent intent = new Intent();
        intent.putExtra("deviceType", replaceSelectedDevice);
        intent.putExtra("isRecalculate", isRecalculate);
        // Returns result code 600 with the chosen device type and the recalculate flag, then
        // closes the screen.
        setResult(600, intent);
        finish();
    }
}
