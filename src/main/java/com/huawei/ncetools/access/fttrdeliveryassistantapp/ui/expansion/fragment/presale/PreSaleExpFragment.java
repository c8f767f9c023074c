/*
 * Lists saved expansion plans and is the entry point for creating new ones. Data comes from
 * DbPreSaleExpPresenter: onResume and a confirmed delete call expandData, and the presenter
 * returns the list through updateView, which replaces the adapter contents. Tapping the create
 * card checks a 200-plan limit, then either opens CreatePlanActivity directly or shows a
 * confirmation dialog first, depending on stored preferences. A one-time guide overlay highlights
 * the card. A sticky EventBus event can also open the create screen, and the bus registration made
 * in initView is undone in onDestroyView.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.fragment.presale;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.app.AppManagerUtil;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.guideview.MantleEntityBuild;
import com.huawei.atomicwidget.recyclerview.CommonItemDecoration;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IPreSaleExpContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.holder.GenericHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.DbPreSaleExpPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.CreatePlanActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.ProjectListActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ExpansionAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener.PlaHodlerClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.PreSaleComponent;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting.PriceConfActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PreSaleExpFragment extends BaseMVPFragment<IPreSaleExpContract.IExpandPresenter>
        implements IPreSaleExpContract.IExpandView<ExpansionInfo>, PlaHodlerClickListener {

    public ExpansionAdapter expansionAdapter;

    /**
     * Application context saved in initView for the static guide listener. That listener has no
     * fragment reference but must write the preference when the guide closes.
     */
    public static Context guideContext;

    public CardView createPlanCard;

    public static PreSaleExpFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        PreSaleExpFragment listFragment = new PreSaleExpFragment();
        bundle.putString("key_title", text);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public final int getContentResId() {
        return R.layout.fragment_pre_sale_exp;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so both follow the view lifecycle. Because
        // onEvent is sticky, a GenericHolder posted earlier is delivered on registration.
        EventBus.getDefault().register(PreSaleExpFragment.this);
        createPlanCard = view.findViewById(R.id.creat_plan_cv);
        createPlanCard.setOnClickListener(this);
        RecyclerView presale_exp_rlv = view.findViewById(R.id.presale_exp_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        presale_exp_rlv.setLayoutManager(linearLayoutManager);
        //列表添加分割线
        presale_exp_rlv.addItemDecoration(CommonItemDecoration.newInstance(R.dimen.dp_12, R.dimen.dp_12,
                R.dimen.dp_12));
        expansionAdapter = new ExpansionAdapter(baseActivity, this);
        presale_exp_rlv.setAdapter(expansionAdapter);
        // The guide shows while the flag is true or unset, and only on a fresh start, so it is not
        // repeated when the fragment is recreated from saved state.
        if (SharedPreferencesUtils.isBooleanPreferences(getContext(), "is_need_show_presale", true)
                && savedInstanceState == null) {
            guideContext = view.getContext().getApplicationContext();
            // Posted so it runs after the current layout pass, when the card has a measured
            // position to highlight.
            createPlanCard.post(this::showGuide);
        }
    }

    /**
     * Dims the screen around the create card and adds PreSaleComponent. Closing it clears
     * is_need_show_presale through MantleVisibleChangedListener, so the guide appears once.
     */
    public final void showGuide() {
        CardView target = createPlanCard;
        MantleEntityBuild build = new MantleEntityBuild();
        build.setTargetView(target).setAlpha(180).setHighTargetCorner(20)
                .setHighTargetPadding(10);
        build.setOnMantleVisibleChangedListener(new MantleVisibleChangedListener());
        build.addComponent(new PreSaleComponent());
        build.createGuide().show(getBaseActivity());
    }


    @Override
    public Class<? extends IPreSaleExpContract.IExpandPresenter> registerPresenter() {
        return DbPreSaleExpPresenter.class;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.creat_plan_cv) {
            // Caps the list at 200 plans: with 200 already loaded, the toast shows and nothing
            // opens. The count is whatever updateView last set.
            if (expansionAdapter.getExpansionInfos().size() >= 200) {
                ToastUtils.showShort(baseActivity, getString(R.string.toast_max_creat_num));
                return;
            }
            CharSequence msg;
            // There are three cases. A first-use flag that is true or unset gives the bold-tail
            // dialog. Both config versions equal to 1 opens the create screen with no dialog.
            // Anything else shows msg_repeats; for example, flag false, b version 1 and f version
            // 0 reach this last case.
            if (SharedPreferencesUtils.isBooleanPreferences(baseActivity,
                    "is_default_data", true)) {
                setMsg();
            } else if (1 == SharedPreferencesUtils.
                    getIntPreferences(baseActivity, "reload_b_conf_version", 0)
                    && 1 == SharedPreferencesUtils.
                    getIntPreferences(baseActivity, "reload_f_conf_version", 0)) {
                // A null bundle starts a new plan, whereas onEditClick passes projectName.
                Bundle bundle = null;
                baseActivity.openActivity(CreatePlanActivity.class,
                        bundle, false);
                return;
            } else {
                msg = getString(R.string.msg_repeats);
                showConfirmDialog(msg);
            }
        } else {
            SysLogger.get().info("PreSaleExpFragment.onClick view Mismatch ");
        }
    }

    private void setMsg() {
        CharSequence msg;
        SpannableString msp = new SpannableString(getString(R.string.msg_frist));
        // 1 is Typeface.BOLD, so the span bolds its range.
        int style_color = 1;
        // Bolds the tail of msg_frist: the last 48 characters outside Chinese, the last 12 in
        // Chinese. For example, a 100-character English string bolds characters 52 to 100. The
        // string must be at least that long, or the negative start makes setSpan throw.
        if (!AppManagerUtil.isZh(FttrGlobalContext.getInstance().getGlobalContext())) {
            msp.setSpan(new StyleSpan(style_color), getString(R.string.msg_frist).length() - 48,
                    getString(R.string.msg_frist).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new StyleSpan(style_color), getString(R.string.msg_frist).length() - 12,
                    getString(R.string.msg_frist).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        msg = msp;
        showConfirmDialog(msg);
    }

    /**
     * The first listener opens CreatePlanActivity with a null bundle and false unboxed from
     * isFrist; the second opens price configuration.
     */
    public final void showConfirmDialog(CharSequence msg) {
        Boolean isFrist = false;
        CustomAlertDialogUtil.get()
                .showAlert(msg, v -> {
                    Bundle bundle = null;
                    baseActivity.openActivity(CreatePlanActivity.class, bundle, isFrist);
                }, v -> openPriceConfig(v));
    }

    public final void openPriceConfig(View v) {
        // Sends isFristPrice as true and opens the screen without keeping it in history, then
        // dismisses the shared dialog.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFristPrice", true);
        baseActivity.openActivityNoHistory(PriceConfActivity.class, bundle, false);
        CustomAlertDialogUtil.get().dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the create, edit or project list screens
        // shows current data.
        presenter.expandData();
    }

    @Override
    public void updateView(List<ExpansionInfo> data) {
        // Replaces the whole list; onClick counts this list for the 200 limit.
        expansionAdapter.setExpansionInfos(data);
        expansionAdapter.notifyDataSetChanged();
        SysLogger.get().info("PreSaleExpFragment--updateView");
    }

    @Override
    public void onDetailsOnClick(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("projectName", date);
        baseActivity.openActivity(ProjectListActivity.class, bundle, false);
    }

    @Override
    public void onEditClick(String date) {
        Bundle bundle = new Bundle();
        bundle.putString("projectName", date);
        baseActivity.openActivity(CreatePlanActivity.class, bundle, false);
    }

    @Override
    public void onDeleteClick(boolean isDelete, String date, int position) {
        // A delete refreshes the whole list from the presenter rather than removing the row at
        // position; a false flag does nothing.
        if (isDelete) {
            presenter.expandData();
            ToastUtils.showShort(baseActivity, getString(R.string.fttr_delete_ok));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(PreSaleExpFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GenericHolder message) {
        // Acts only when commTag matches. Removing the sticky event stops it from being delivered
        // again at the next registration and opening a second create screen.
        if (commTag.equals("PreSaleExpFragment")) {
            EventBus.getDefault().removeStickyEvent(message);
            Bundle bundle = null;
            baseActivity.openActivity(CreatePlanActivity.class, bundle, false);
        }
    }

    /**
     * Static, so it holds no fragment reference. It reaches preferences through guideContext,
     * which must be set before the guide closes; initView sets it before posting showGuide.
     */
    public static class MantleVisibleChangedListener implements MantleEntityBuild.OnMantleVisibleChangedListener {
        @Override
        public void onShown() {
            SysLogger.get().info("PreSaleComponent GuideView show");
        }

        @Override
        public void onDismiss() {
            SysLogger.get().info("PreSaleComponent GuideView dismiss");
            SharedPreferencesUtils.setBooleanPreferences(guideContext, "is_need_show_presale", false);
        }
    }
}
