/*
 * Full-screen single-choice page: onCreate reads a title, an option list and a preselected option
 * from the launching Intent under KEY_TITLE, KEY_DATA_LIST and KEY_SELECTED, binds them to
 * cbg_activity_select_option and fills its RecyclerView with a CbgOptionAdapter. The activity is
 * the adapter's select listener, so a tap returns the option under KEY_SELECTED with result code
 * 1012 and finishes. closePage finishes without setting a result.
 */
package com.huawei.cbg.wp.ui.selectoption.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.wp.ui.CbgActivitySelectOptionBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.selectoption.CbgOptionAdapter;
import com.huawei.cit.widget.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 单选列表
 */
public abstract class AbsCbgSelectOptionActivity extends AppCompatActivity
    implements AbsCbgOptionAdapter.OnSelectListener, ICbgOptionPresenter {
    // option 选择列表标题
    public static final String KEY_TITLE = "title";
    // 元素值
    public static final String KEY_DATA_LIST = "dataList";
    // 当前选中元素
    public static final String KEY_SELECTED = "selected";
    // 标题
    public String title;
    // 所有option
    public List<ICbgOptionBean> dataList;

    public CbgActivitySelectOptionBinding binding;
    public AbsCbgOptionAdapter adapter;

    // 当前已选择的
    public ICbgOptionBean selectedOption;
    public ImmersionBar immersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the title and list views are touched below.
        binding = DataBindingUtil.setContentView(this, R.layout.cbg_activity_select_option);
        initImmersionBar();
        // 获取intent
        Intent intent = getIntent();
        title = PhxIntentUtils.getStringExtra(intent, KEY_TITLE);
        dataList = PhxIntentUtils.getParcelableArrayListExtra(intent, KEY_DATA_LIST);
        // The extra must hold an ICbgOptionBean or the cast throws.
        selectedOption = (ICbgOptionBean) PhxIntentUtils.getParcelableExtra(intent, KEY_SELECTED);

        // 设置标题
        binding.setPresenter(this);
        binding.titleView.setText(title);
        // Without a list the page shows only the title.
        if (dataList != null) {
            // With no preselection the first option is marked, e.g. options [A, B] and no
            // KEY_SELECTED extra mark A; this only affects the marking, nothing is returned until
            // a tap.
            if (selectedOption == null && dataList.size() > 0) {
                selectedOption = dataList.get(0);
            }
            adapter = new CbgOptionAdapter(dataList, selectedOption);
            adapter.setOnSelectListener(this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    public final void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Transparent status bar with dark icons; fitsSystemWindows(false) lets the content extend
        // under it.
        immersionBar.statusBarDarkFont(true).statusBarColor(android.R.color.transparent).fitsSystemWindows(false).init();
    }

    @Override
    public void closePage() {
        this.finish();
    }

    @Override
    public void onSelectOption(ICbgOptionBean item) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED, item);
        // Result code 1012 is used rather than RESULT_OK, so callers must compare against 1012.
        setResult(1012, intent);
        this.finish();
    }
}
