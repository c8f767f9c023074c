/*
 * Builds the screen for creating or viewing an expansion plan: the user picks one FTTR service
 * type and scenario radio, enters a project name and presses generate. Choosing a radio asks the
 * presenter for that scenario's item list, which returns through the fill callbacks and is shown
 * in the RecyclerView via a single ExpAdapter; otherParBean holds the chosen service type and
 * double-protection flag and is shared with that adapter. Generate calls presenter.initProduct,
 * whose result arrives in loadedSuccessfully, which builds or updates an ExpansionInfo for
 * presenter.updataDB; updataView then opens the project list. For a new plan, a chain of overlay
 * guides walks through name, type, list rows and the generate button, gated by a per-service-type
 * preference flag. serviceTypeViews must be filled in initView before initProjectState or any
 * radio selection runs, since those loops read it.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.atomicwidget.guideview.MantleEntityBuild;
import com.huawei.atomicwidget.guideview.MantleOperation;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ExpItemBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.FttrServiceTypeView;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.NameInputFilter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IExpandContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter.ExpandPresenter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ExpAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.DoubleProtectComponent;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.ExpandNameComponent;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.ExpandTypeComponent;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.GeneratePlanComponent;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.RecordPortComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view and receives clicks for the generate button and the three scenario
 * radios in onClick.
 */
public class CreatePlanActivity extends BaseMVPActivity<IExpandContract.IExpandPresenter> implements IExpandContract.IExpandView, RadioGroup.OnCheckedChangeListener {
    public LinearLayout fttrBLinearLayout;
    public CheckBox fttrBCheckBox;
    public RadioGroup fttrBRadioGroup;
    public RelativeLayout fttrBLayout;
    public LinearLayout fttrFLinearLayout;
    public CheckBox fttrFCheckBox;
    public RadioGroup fttrFRadioGroup;
    public RelativeLayout fttrFLayout;

    /**
     * Two entries, FTTR_B then FTTR_F, each pairing a check box, a radio group with its radio ids,
     * and the row layouts; the selection loops walk it to keep one type checked at a time.
     */
    public final ArrayList<FttrServiceTypeView> serviceTypeViews = new ArrayList<>();

    public ExpAdapter expAdapter;

    public RecyclerView planRecyclerView;

    /**
     * Scenario key stored with a new plan and used to pick the guide target; set by
     * fillIndustryData, fillSchoolData, or refreshInputView for the wifi radio.
     */
    public String scenario;

    /**
     * The adapter is built with this same instance, so choices made on this screen and in the list
     * land in one object, which is then passed to initProduct.
     */
    public OtherParBean otherParBean;

    public EditText projectNameEdit;
    public LinearLayout expandTitleLayout;
    public LinearLayout expandTypeLayout;
    public TextView projectNameHint;
    public TextView projectTypeHint;
    public String projectName;
    /**
     * True when a project name came in with the intent; inputs are then locked, guides are skipped
     * and saving reuses the loaded record.
     */
    public boolean editingExisting;
    /**
     * Reloaded from preferences by saveExpandGuideState(false); tells whether the guide chain is
     * still pending for the current service type.
     */
    public boolean expandTitleShown;
    /**
     * Set once a project comes back from the project list, letting back press leave without the
     * exit confirmation.
     */
    public boolean projectSelected;
    public ExpansionInfo expansionInfo;

    /**
     * Each GuideDone flag is set only by its own component's callback, which stops that step's
     * onDismiss from moving to the next step.
     */
    public boolean nameGuideDone;

    public boolean typeGuideDone;

    public boolean doubleProtectGuideDone;

    public boolean recordPortGuideDone;

    /**
     * Guide handles are kept so each component callback can dismiss the overlay it belongs to.
     */
    public MantleOperation nameGuide;

    public MantleOperation typeGuide;

    public MantleOperation doubleProtectGuide;

    public MantleOperation recordPortGuide;

    @Override
    public final int getContentResId() {
        return R.layout.activity_create_plan;
    }

    @Override
    public final void initView() {
        // Created before expAdapter so the adapter receives this same instance.
        otherParBean = new OtherParBean();
        ((Button) findViewById(R.id.generate_btn)).setOnClickListener(this);
        projectNameEdit = findViewById(R.id.project_name_et);
        projectNameEdit.setFilters(new InputFilter[]{new NameInputFilter()});
        projectNameHint = findViewById(R.id.input_hint_name_tv);
        projectTypeHint = findViewById(R.id.input_hint_type_tv);
        planRecyclerView = findViewById(R.id.creat_pand_rlv);
        initFttrBViews();
        initFttrFViews();

        // Cleared first so a repeated initView does not leave duplicate entries.
        serviceTypeViews.clear();
        // FTTR_B has one radio, the wifi one; FTTR_F has industrial then school line. Index 0 of
        // each array is what checking the whole type selects.
        serviceTypeViews.add(new FttrServiceTypeView(fttrBLinearLayout, fttrBCheckBox,
                new FttrServiceTypeView.RadioGroupBuilder(fttrBRadioGroup, new Integer[]{R.id.rb_school_wifi}),
                fttrBLayout, FTTRServiceType.FTTR_B));
        serviceTypeViews.add(new FttrServiceTypeView(fttrFLinearLayout, fttrFCheckBox,
                new FttrServiceTypeView.RadioGroupBuilder(fttrFRadioGroup, new Integer[]{R.id.rb_industr, R.id.rb_school_line}),
                fttrFLayout, FTTRServiceType.FTTR_F));

        ((RadioButton) findViewById(R.id.rb_industr)).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.rb_school_wifi)).setOnClickListener(this);
        ((RadioButton) findViewById(R.id.rb_school_line)).setOnClickListener(this);

        expandTitleLayout = findViewById(R.id.expand_title_layout);
        expandTypeLayout = findViewById(R.id.expand_type_layout);
        // Only the layout manager is set here; the adapter is attached in the fill callbacks once
        // data arrives.
        planRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        expAdapter = new ExpAdapter(this, otherParBean);
        // Runs last because the existing-project branch writes into the adapter's OtherParBean and
        // selects radios through serviceTypeViews.
        initProjectState();
    }

    // Without a valid intent a new plan is created; otherwise the named project is loaded read-only.
    public final void initProjectState() {
        // New plan: both hints stay visible and the wifi radio is preselected with false, so the
        // other types remain usable.
        if (!IntentValidTool.isIntentValidSucc(getIntent(), new String[0])) {
            editingExisting = false;
            projectName = "";
            projectNameHint.setVisibility(View.VISIBLE);
            projectTypeHint.setVisibility(View.VISIBLE);
            selectServiceRadio(R.id.rb_school_wifi, false);
            return;
        }

        editingExisting = true;
        projectNameHint.setVisibility(View.GONE);
        projectTypeHint.setVisibility(View.GONE);
        projectName = getIntent().getStringExtra("projectName");
        // The stored record supplies the locked name, the double-protection flag and the scenario
        // that decides the radio.
        expansionInfo = ExpansionInfoDao.getInstance().findByProjectName(projectName);
        expAdapter.getOtherParBean().setDoubleProtection(expansionInfo.isDoubleProtection());
        projectNameEdit.setText(expansionInfo.getProjectName());
        projectNameEdit.setClickable(false);
        projectNameEdit.setFocusable(false);
        projectNameEdit.setBackground(null);
        int radioId;
        // Any value other than the industrial and school keys, the wifi key included, falls to
        // rb_school_wifi; for example "scenario_school" selects rb_school_line under FTTR_F.
        switch (expansionInfo.getScenario()) {
            case "scenario_industrial":
                radioId = R.id.rb_industr;
                break;
            case "scenario_school":
                radioId = R.id.rb_school_line;
                break;
            default:
                radioId = R.id.rb_school_wifi;
                break;
        }
        // Passing true hides the other type and the unchosen radios and makes the chosen one
        // unclickable, so a loaded plan cannot switch scenario.
        selectServiceRadio(radioId, true);
    }

    public final void initFttrBViews() {
        fttrBRadioGroup = findViewById(R.id.fttr_b_rgp);
        fttrBLinearLayout = findViewById(R.id.fttr_b_ll);
        fttrBCheckBox = findViewById(R.id.fttr_b_check);
        fttrBLayout = findViewById(R.id.fttr_b_rl);
        // Tapping anywhere on the row selects the type, not just the check box.
        this.fttrBLayout.setOnClickListener(view -> onServiceTypeChecked(fttrBCheckBox, fttrBRadioGroup));
    }

    public final void initFttrFViews() {
        fttrFRadioGroup = findViewById(R.id.fttr_f_rgp);
        fttrFLinearLayout = findViewById(R.id.fttr_f_ll);
        fttrFCheckBox = findViewById(R.id.fttr_f_check);
        fttrFLayout = findViewById(R.id.fttr_f_rl);
        this.fttrFLayout.setOnClickListener(view -> onServiceTypeChecked(fttrFCheckBox, fttrFRadioGroup));
    }

    /**
     * Checks only the tapped type's box, checks the first radio of its group, records its service
     * type and loads its data, while every other group is cleared; for example tapping the FTTR_F
     * row checks rb_industr and requests industry data.
     */
    public final void onServiceTypeChecked(CheckBox checkbox, RadioGroup radioGroup) {
        for (FttrServiceTypeView serviceTypeView: serviceTypeViews) {
            serviceTypeView.getCheckBox().setChecked(serviceTypeView.getCheckBox() == checkbox);
            FttrServiceTypeView.RadioGroupBuilder radioButton = serviceTypeView.getRadioGroupBuilder();
            if (radioButton.getRadioGroup() == radioGroup) {
                radioButton.getRadioGroup().check(radioButton.getRadioButtonIds()[0]);
                otherParBean.setFttrServiceType(serviceTypeView.getFttrServiceType());
                refreshInputView(radioButton.getRadioButtonIds()[0]);
            } else {
                radioButton.getRadioGroup().clearCheck();
            }
        }
        refreshExpandTitle();
    }

    /**
     * Groups not containing the id are cleared and unchecked, and hidden when disabledOtherRadios;
     * the owning group gets the radio checked, its type recorded and its data requested. For
     * example (rb_school_line, true) hides the FTTR_B row and rb_industr and locks rb_school_line.
     */
    public final void selectServiceRadio(@IdRes int radioButtonId, boolean disabledOtherRadios) {
        for (FttrServiceTypeView serviceTypeView: serviceTypeViews) {
            FttrServiceTypeView.RadioGroupBuilder radioButton = serviceTypeView.getRadioGroupBuilder();
            // The ids are a boxed Integer array, so contains matches the autoboxed int by equals.
            if (!Arrays.asList(radioButton.getRadioButtonIds()).contains(radioButtonId)) {
                radioButton.getRadioGroup().clearCheck();
                serviceTypeView.getCheckBox().setChecked(false);
                if (disabledOtherRadios) {
                    serviceTypeView.getLinearLayout().setVisibility(View.GONE);
                }
                continue;
            }
            // Inner loop checks the matching radio and, when locking, hides each sibling radio in
            // the same group.
            for (int btnId : radioButton.getRadioButtonIds()) {
                if (btnId == radioButtonId) {
                    otherParBean.setFttrServiceType(serviceTypeView.getFttrServiceType());
                    RadioButton radioBtn = findViewById(radioButtonId);
                    radioBtn.setVisibility(View.VISIBLE);
                    radioButton.getRadioGroup().check(radioButtonId);
                    if (disabledOtherRadios) {
                        radioBtn.setClickable(false);
                        serviceTypeView.getRelativeLayout().setClickable(false);
                    }
                    refreshInputView(radioButtonId);
                    continue;
                }
                if (disabledOtherRadios) {
                    findViewById(btnId).setVisibility(View.GONE);
                }
            }
            // Reached only for the group that holds the id, so that type ends up checked and
            // visible.
            serviceTypeView.getCheckBox().setChecked(true);
            serviceTypeView.getLinearLayout().setVisibility(View.VISIBLE);
        }
        refreshExpandTitle();
    }

    /**
     * Each branch requests a scenario's items, which come back through fillIndustryData,
     * fillSchoolData or fillSmallEntData. Only wifi sets scenario here because fillSmallEntData
     * does not, while the other two fill callbacks do.
     */
    public final void refreshInputView(@IdRes int radioButtonId) {
        if (radioButtonId == R.id.rb_industr) {
            presenter.industryData(editingExisting, projectName);
        } else if (radioButtonId == R.id.rb_school_line) {
            presenter.schoolData(editingExisting, projectName);
        } else if (radioButtonId == R.id.rb_school_wifi) {
            scenario = "scenario_school_wifi";
            presenter.smallEnterprisesData(editingExisting, projectName);
        } else {
            SysLogger.get().info("CreatePlanActivity--setInputView default");
        }
    }

    /**
     * Guides run only for new plans: the preference for the current type is reloaded and, if still
     * pending, the first guide is posted to the title layout's message queue instead of being
     * shown inside the selection call.
     */
    public final void refreshExpandTitle() {
        if (editingExisting) {
            return;
        }
        saveExpandGuideState(false);
        if (expandTitleShown) {
            expandTitleLayout.post(() -> showExpandNameGuide(expandTitleLayout));
        }
    }

    // true marks the guide of the current service type as seen; false reloads whether it still has to be shown.
    public final void saveExpandGuideState(boolean guideState) {
        // Key depends on the service type, and any type other than FTTR_B uses the f key, so
        // finishing the guide under FTTR_B still leaves it pending under FTTR_F.
        String key = otherParBean.getFttrServiceType() == FTTRServiceType.FTTR_B ? "is_need_show_expand_title_b" : "is_need_show_expand_title_f";
        if (guideState) {
            SharedPreferencesUtils.setBooleanPreferences(getBaseActivity(), key, false);
            return;
        }
        // Defaults to true, so a missing key means the guide has not been seen.
        expandTitleShown = SharedPreferencesUtils.isBooleanPreferences(this, key, true);
    }

    @SuppressLint("ResourceType")
    public final void showExpandNameGuide(LinearLayout targetView) {
        // Every step uses the same overlay settings: alpha 180, corner 20 and padding 10 around
        // the highlighted view.
        MantleEntityBuild builder = new MantleEntityBuild();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnMantleVisibleChangedListener(new MantleEntityBuild.OnMantleVisibleChangedListener() {
            @Override
            public void onShown() {
                SysLogger.get().info("ExpandNameComponent show");
            }

            @Override
            public void onDismiss() {
                // Re-reads the preference so that the component's own action, which stores false,
                // ends the chain; a dismiss without it moves on to the type guide.
                saveExpandGuideState(false);
                if (expandTitleShown && !nameGuideDone) {
                    showExpandTypeGuide(expandTypeLayout);
                }
            }
        });
        // Marks the step done and stores the guide as seen before dismissing, so the onDismiss
        // above finds both and stops.
        builder.addComponent(new ExpandNameComponent(() -> {
            nameGuideDone = true;
            saveExpandGuideState(true);
            nameGuide.dismiss();
        }));
        nameGuide = builder.createGuide();
        nameGuide.show(getBaseActivity());
    }

    @SuppressLint("ResourceType")
    public final void showExpandTypeGuide(LinearLayout targetView) {
        MantleEntityBuild builder = new MantleEntityBuild();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnMantleVisibleChangedListener(new MantleEntityBuild.OnMantleVisibleChangedListener() {
            @Override
            public void onShown() {
                SysLogger.get().info("ExpandTypeComponent show");
            }

            @Override
            public void onDismiss() {
                saveExpandGuideState(false);
                if (expandTitleShown && !typeGuideDone) {
                    // FTTR_B skips the list rows and goes straight to the generate-button step;
                    // otherwise the list needs at least two children, and child 1 is targeted: its
                    // double-protection row in the industrial scenario, else its port-number row.
                    if (otherParBean.getFttrServiceType() == FTTRServiceType.FTTR_B) {
                        MantleOperation newGuide = buildGuideForGeneratePlan(CreatePlanActivity.this);
                        saveExpandGuideState(false);
                        if (expandTitleShown) {
                            newGuide.show(getBaseActivity());
                        }
                    } else if (planRecyclerView.getChildCount() > 1) {
                        if ("scenario_industrial".equals(scenario)) {
                            View doubleProtectLayout = planRecyclerView.getChildAt(1).findViewById(R.id.double_protection_layout);
                            showDoubleProtectGuide(doubleProtectLayout);
                        } else {
                            View galleryPortLayout = planRecyclerView.getChildAt(1).findViewById(R.id.layout_pla_item_number);
                            showRecordPortGuide(galleryPortLayout);
                        }
                    }
                }
            }
        });
        // Same pattern as the name step: marking done and storing the flag makes onDismiss stop
        // here.
        builder.addComponent(new ExpandTypeComponent(() -> {
            typeGuideDone = true;
            saveExpandGuideState(true);
            typeGuide.dismiss();
        }));
        typeGuide = builder.createGuide();
        typeGuide.show(getBaseActivity());
    }

    @SuppressLint("ResourceType")
    public final void showDoubleProtectGuide(View targetView) {
        MantleEntityBuild builder = new MantleEntityBuild();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnMantleVisibleChangedListener(new MantleEntityBuild.OnMantleVisibleChangedListener() {
            @Override
            public void onShown() {
                SysLogger.get().info("DoubleProtectComponent show");
            }

            @Override
            public void onDismiss() {
                saveExpandGuideState(false);
                // Needs at least four list children and then targets child 3's port-number row.
                if (expandTitleShown && !doubleProtectGuideDone && planRecyclerView.getChildCount() > 3) {
                    View galleryPortLayout = planRecyclerView.getChildAt(3).findViewById(R.id.layout_pla_item_number);
                    showRecordPortGuide(galleryPortLayout);
                }
            }
        });
        builder.addComponent(new DoubleProtectComponent(() -> {
            doubleProtectGuideDone = true;
            saveExpandGuideState(true);
            doubleProtectGuide.dismiss();
        }));
        doubleProtectGuide = builder.createGuide();
        doubleProtectGuide.show(getBaseActivity());
    }

    @SuppressLint("ResourceType")
    public final void showRecordPortGuide(View targetView) {
        MantleEntityBuild builder = new MantleEntityBuild();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnMantleVisibleChangedListener(new MantleEntityBuild.OnMantleVisibleChangedListener() {
            @Override
            public void onShown() {
                SysLogger.get().info("RecordPortComponent GuideView show");
            }

            @Override
            public void onDismiss() {
                SysLogger.get().info("RecordPortComponent GuideView dismiss");
                saveExpandGuideState(false);
                // Leads to the generate-button step unless the component callback already ended
                // the chain.
                if (expandTitleShown && !recordPortGuideDone) {
                    MantleOperation newGuide = buildGuideForGeneratePlan(CreatePlanActivity.this);
                    saveExpandGuideState(false);
                    if (expandTitleShown) {
                        newGuide.show(getBaseActivity());
                    }
                }
            }
        });
        builder.addComponent(new RecordPortComponent(() -> {
            recordPortGuideDone = true;
            saveExpandGuideState(true);
            recordPortGuide.dismiss();
        }));
        recordPortGuide = builder.createGuide();
        recordPortGuide.show(getBaseActivity());
    }

    // Last guide step, pointing at the generate button; dismissing it marks the guide as seen.
    private MantleOperation buildGuideForGeneratePlan(Activity activity) {
        // Looked up on the passed activity, which both callers pass as this screen.
        View targetView = activity.findViewById(R.id.generate_btn);
        MantleEntityBuild builder = new MantleEntityBuild();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnMantleVisibleChangedListener(new MantleEntityBuild.OnMantleVisibleChangedListener() {
            @Override
            public void onShown() {
                SysLogger.get().info("GeneratePlanComponent GuideView show");
            }

            @Override
            public void onDismiss() {
                // Dismissing the last step always stores the guide as seen for the current service
                // type.
                saveExpandGuideState(true);
                SysLogger.get().info("GeneratePlanComponent GuideView dismiss");
            }
        });
        // This component takes no callback, so onDismiss is the only way the step ends.
        GeneratePlanComponent guideComponent = new GeneratePlanComponent();
        builder.addComponent(guideComponent);
        return builder.createGuide();
    }

    @Override
    public void fillIndustryData(List<ExpItemBean> beans) {
        // Set before the list is shown so a later save and the guide chain see the industrial
        // scenario.
        scenario = "scenario_industrial";
        // The adapter is attached again on each fill, its item list replaced and the whole list
        // refreshed.
        planRecyclerView.setAdapter(expAdapter);
        expAdapter.setItmeBeans(beans);
        expAdapter.notifyDataSetChanged();
    }

    @Override
    public void fillSchoolData(List<ExpItemBean> beans) {
        scenario = "scenario_school";
        planRecyclerView.setAdapter(expAdapter);
        expAdapter.setItmeBeans(beans);
        expAdapter.notifyDataSetChanged();
    }

    @Override
    public void fillSmallEntData(List<ExpItemBean> beans) {
        // Leaves scenario as refreshInputView set it for the wifi radio.
        planRecyclerView.setAdapter(expAdapter);
        expAdapter.setItmeBeans(beans);
        expAdapter.notifyDataSetChanged();
    }

    @Override
    public void updataView(String tempProjectName) {
        Bundle bundle = new Bundle();
        bundle.putString("projectName", tempProjectName);
        openActivity(ProjectListActivity.class, bundle, false, 7000);
        loadDialog.dismiss();
    }

    @Override
    public void loadedSuccessfully(Boolean 초기화완료결과) {
        if (!초기화완료결과) {
            ToastUtils.showShort(this, getString(R.string.init_product_filed));
            return;
        } else {
            loadDialog.showDiaLog(getString(R.string.in_generated), false);
        }

        ExpansionInfo info;
        // An existing record only gets a new modify time, flag and service type, keeping its
        // stored name and scenario; a new one takes the name from the edit field and the current
        // scenario.
        if (editingExisting) {
            info = expansionInfo;
            info.setModifyTime(System.currentTimeMillis());
        } else {
            info = new ExpansionInfo();
            info.setProjectName(projectNameEdit.getText().toString());
            info.setScenario(scenario);
            info.setCreateTime(System.currentTimeMillis());
        }
        info.setDoubleProtection(otherParBean.isDoubleProtection());
        info.setFttrServiceType(otherParBean.getFttrServiceType().getServiceTypeStr());
        // Hands the adapter's current items, the record and the mode flag to the presenter; its
        // reply arrives in updataView or errData.
        presenter.updataDB(expAdapter.getItmeBeans(),info, editingExisting);
    }

    @Override
    public void errData() {
        loadDialog.dismiss();
    }

    @Override
    public final String setToolbarTitle() {
        return getString(R.string.write_basic_info);
    }

    @Override
    public Class<? extends IExpandContract.IExpandPresenter> registerPresenter() {
        return ExpandPresenter.class;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        // 7000 is the request code used in updataView and 600 the expected result; the returned
        // name is put into this intent so initProjectState reloads the screen in existing-project
        // mode.
        if (7000 == requestCode && 600 == resultCode) {
            getIntent().putExtra("projectName", data.getStringExtra("projectName"));
            initProjectState();
            // From now on back press leaves without confirmation.
            projectSelected = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Until a project has been selected, leaving asks for confirmation first.
        if (projectSelected) {
            super.onBackPressed();
        } else {
            showExitConfirm(FttrGlobalContext.getInstance().getString(R.string.fttr_toast_paln_exit));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Selection is driven by click listeners routed to onClick; this callback only logs.
        SysLogger.get().info("onCheckedChanged");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A radio tap selects its scenario without locking the other types.
        if (id == R.id.rb_industr || id == R.id.rb_school_wifi || id == R.id.rb_school_line) {
            selectServiceRadio(id, false);
        } else if (id == R.id.generate_btn) {
            // An empty name blocks generation; otherwise initProduct's outcome returns through
            // loadedSuccessfully.
            if (TextUtils.isEmpty(projectNameEdit.getText().toString())) {
                ToastUtils.showShort(this, getString(R.string.no_project_name));
            } else {
                presenter.initProduct(otherParBean);
            }
        } else {
            SysLogger.get().error("CreatePlanActivity onClick switch default");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the view references held in the list when the screen is destroyed.
        serviceTypeViews.clear();
    }
}
