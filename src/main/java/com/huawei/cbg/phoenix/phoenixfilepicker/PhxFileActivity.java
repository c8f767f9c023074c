/*
 * Hosts a file picker screen. It reads limits, tab setup and preselected files from the launching
 * intent once storage permission is granted, then builds two groups of list fragments: a "file"
 * group and an "app" group. A drop-down menu swaps between the two groups, and a tab strip
 * switches fragments inside a group. The fragments report open and select clicks as PhxPickMessage
 * events on the EventBus; this activity enforces the count and total-size limits, updates the
 * counters, and returns the picks as JSON through PhxFileUtil.close when the upload button is
 * pressed.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filepicker.PhxFileBindingBase;
import com.huawei.cbg.phoenix.filepicker.PhxLoadingDialog;
import com.huawei.cbg.phoenix.filepicker.PhxSelectedFileDialog;
import com.huawei.cbg.phoenix.filepicker.TabSelectListener;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;
import com.huawei.cbg.phoenix.phoenixfilepicker.adapter.PhxSelectFileAdapter;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxFileConfiguration;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFilePath;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickMessage;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxTabNameAndType;
import com.huawei.cbg.phoenix.phoenixfilepicker.fragment.PhxFileFragment;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFilePickerUtils;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFileUiUtil;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFileUtil;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxLanguageUtil;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxStatusBarUtil;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cbg.phoenix.util.PhxToastUtils;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PhxFileActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "phx:filepicker:PhxFileActivity";

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    public PhxFileBindingBase binding;

    /**
     * Upper bound on picks, read from PHX_SELECT_FILE_COUNT in grantedAll (default 6); it is also
     * used as the initial capacity of the selection lists.
     */
    public int selectCount = 6;

    /**
     * Fragments of the "file" group, built lazily by createTabFragments in the same order as the
     * titles from setupTabTitles, so a tab position indexes this list directly.
     */
    public ArrayList fileTabFragments;

    public ArrayList appTabFragments;

    /**
     * Paths of the files preselected through the intent, handed to every fragment. It stays null
     * when nothing was preselected, and a path is removed when that file is deselected.
     */
    public ArrayList<String> selectedPaths;

    /**
     * Files picked on this screen. Created in grantedAll; when operateType is 1 it also starts out
     * holding the preselected files.
     */
    public ArrayList<PhxPickFile> selectedFiles;

    /**
     * Sizes of the preselected files, in the same order as selectedPaths; PhxFileUtil.fileSize
     * adds them into the total shown on screen.
     */
    public ArrayList selectedSizes;

    /**
     * Preselected files parsed from the VALUE_SELECTED_FILE JSON extra; null when the extra is
     * empty or cannot be parsed.
     */
    public List<PhxPickFile> pickedFiles;

    // 预选择的文件个数
    public int preselectedCount = 0;

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes. Both limits fall back to this value when the matching
     * intent extra is missing or not a number.
     */
    public long maxTotalSize = 200 * 1024 * 1024;
    public long maxSingleSize = 200 * 1024 * 1024;


    /**
     * Active group: 1 for the "file" tabs and 2 for the "app" tabs. onClick reads it to highlight
     * the menu entry and to ignore reselection.
     */
    public int currentTab = 1;

    // 当前显示的 fragment 在列表中的 index
    public int currentFragmentIndex = 0;

    // 是否避免重复触发点击
    public boolean skipNextSwitch = false;

    // 当前展示的tab名称
    public final ArrayList tabNames = new ArrayList(5);

    /**
     * Copied from the configuration and passed to every fragment. A value of 1 changes the button
     * text, the counting rules and the size check in this class.
     */
    public int operateType = 0;

    // 选择文件的类型
    public PhxFileConfiguration configuration;

    /**
     * Extension list used only by tabs whose first type entry is "custom".
     */
    public String[] customSuffixes;

    /**
     * Kept so that an open dialog can be dismissed before a new one is shown, and so that
     * onConfigurationChanged can tell whether one is open.
     */
    public PhxSelectedFileDialog selectedFileDialog;

    public boolean privacyMode;

    /**
     * Returns the configured tab list for the "file_type" or "frequently_file_type" key
     * (case-insensitive). An unknown key, or a null or empty configured list, gives a new empty
     * list, so callers can loop over the result without a null check. The configuration must
     * already be set.
     */
    public final List<PhxTabNameAndType> getTabList(String key) {
        // 按照需求选择展示什么
        if ("file_type".equalsIgnoreCase(key) && configuration.getFileList() != null
            && configuration.getFileList().size() > 0) {
            return configuration.getFileList();
        }
        if ("frequently_file_type".equalsIgnoreCase(key) && configuration.getAppFileList() != null
            && configuration.getAppFileList().size() > 0) {
            return configuration.getAppFileList();
        }
        return new ArrayList<PhxTabNameAndType>();
    }

    /**
     * Refreshes the count and size labels. Normally the count is the new picks plus the
     * preselected ones; for example, 3 picks plus 2 preselected shows 5. With operateType 1 the
     * preselected files already sit in selectedFiles, so only selectedFiles is counted and
     * selectedSizes is emptied so their sizes are not added twice.
     */
    public final void updateSelectionInfo() {
        // 选择的文件个数和文件大小
        int selectedFilesCount = selectedFiles.size() + preselectedCount;
        boolean check = configuration != null && configuration.getOperateType() == 1;
        if (check) {
            selectedFilesCount = selectedFiles.size();
            // 业务中不计入预选择文件的大小
            if (selectedSizes != null) {
                selectedSizes.clear();
            }
        }
        binding.fileSelected.setText(getResources().getString(R.string.phx_file_selected, selectedFilesCount));
        binding.fileSize.setText(getResources().getString(R.string.phx_file_size, PhxFileUtil.fileSize(selectedFiles, selectedSizes)));
    }

    /**
     * Closes the group menu and puts the header back to gray with a down arrow. setBounds is
     * required because setCompoundDrawables draws a drawable using the bounds it already has.
     */
    public final void hideTabMenu() {

        // 恢复tab 的图标显示
        binding.fileTypeMenu.setVisibility(View.GONE);
        binding.fileTab.setTextColor(PhxFileUiUtil.getColor(this, R.color.phx_color_gray2));
        Drawable rightImg = PhxFileUiUtil.getDrawable(this, R.drawable.phx_file_ic_arrow_down);
        rightImg.setBounds(0, 0, rightImg.getIntrinsicWidth(), rightImg.getIntrinsicHeight());
        binding.fileTab.setCompoundDrawables(null, null, rightImg, null);

    }

    /**
     * Builds one fragment per configured tab for group 1 or group 2, and stores it in that group's
     * list. For any other tab value the fragments are built but no list keeps them.
     */
    public final void createTabFragments(int tab, String key) {
        // 初始化对应的fragment 组
        ArrayList list = null;
        if (1== tab) {
            fileTabFragments = new ArrayList();
            list = fileTabFragments;
        }else if (2 == tab){
            appTabFragments = new ArrayList();
            list = appTabFragments;
        }
        List<PhxTabNameAndType> tabs = getTabList(key);
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment;
            String[] fileType = tabs.get(i).getTabType();
            // A tab whose first type is "custom" uses the factory method that also takes
            // customSuffixes.
            if (fileType.length > 0 && "custom".equals(fileType[0])) {
                fragment = PhxFileFragment.newInstance(tab, tabs.get(i).getTabType(), customSuffixes, selectedPaths, operateType, privacyMode, maxSingleSize);
            } else {
                fragment = PhxFileFragment.newInstance(tab, tabs.get(i).getTabType(), selectedPaths, operateType, privacyMode, maxSingleSize);
            }
            if (null != list) {
                list.add(fragment);
            }
        }

        if (null != list) {
            // With zero or one fragment there is nothing to switch between, so the tab strip is
            // hidden.
            if (list.size() <= 1) {
                binding.fileTabLayout.setVisibility(View.GONE);
            } else {
                binding.fileTabLayout.setVisibility(View.VISIBLE);
            }
        }

        // The file group is the one shown first, so its fragment 0 is added to the container here.
        // Fragments of the app group are only added later, by switchFragment.
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        if (1 == tab) {
            // 默认选中第0项
            getSupportFragmentManager().beginTransaction().add(R.id.file_container, (Fragment) fileTabFragments.get(0))
                .commitAllowingStateLoss();
            currentFragmentIndex =  0;
        }
    }

    /**
     * Rebuilds the tab strip for a group. Each tab name from the configuration is the name of a
     * string resource, looked up through getIdentifier and then loaded. Only the first tab is
     * added as selected.
     */
    public final void setupTabTitles(String key) {
        List<PhxTabNameAndType> tabs = getTabList(key);
        tabNames.clear();
        for (PhxTabNameAndType tab : tabs) {
            String title = PxResourceUtil.getString(this, getResources().getIdentifier(tab.getTabName(), "string", getPackageName()));
            tabNames.add(title);
        }
        boolean isFirst = true;
        for (String tabName : (ArrayList<String>) tabNames) {
            binding.fileTabLayout.addTab(binding.fileTabLayout.newTab()
                // 设置tab名称
                .setText(tabName), isFirst);
            isFirst = false;
        }
    }

    /**
     * 显示加载对话框
     *
     * @param text 文案
     */
    public final void showLoadingDialog(String text) {
        // Shows a transient message dialog and dismisses it 1000 ms later through a post on the
        // root view; the dialog is never kept in a field.
        PhxLoadingDialog dialog = new PhxLoadingDialog(PhxFileActivity.this, R.style.loadingDialogStyle);
        dialog.content = text;
        dialog.show();
        binding.getRoot().postDelayed(dialog::dismiss, 1000L);
    }

    /**
     * 设置 tab 选中状态 Bold
     *
     * @param position 位置
     * @param bold     加粗
     */
    public final void setTabBold(int position, boolean bold) {
        // 得到 tab.xml
        LinearLayout tabs = (LinearLayout) binding.fileTabLayout.getChildAt(0);
        if (tabs == null || tabs.getChildCount() <= position) {
            return;
        }
        // 只到 tab
        LinearLayout tabView = (LinearLayout) tabs.getChildAt(position);
        if (tabView != null && tabView.getChildCount() >= 2) {
            // 得到 tab 下的文本
            TextView textView = (TextView) tabView.getChildAt(1);
            if (textView != null) {
                textView.getPaint().setFakeBoldText(bold);
            }
        }
    }

    /**
     * Pushes the activity's current selection into a fragment so that its list can show which
     * items are checked.
     */
    private void selectFilesInFragment(Fragment currentFragment) {
        PhxFileFragment fragment = (PhxFileFragment) currentFragment;
        fragment.selectFileAsync(selectedFiles);
    }

    /**
     * 切换fragment
     */
    public final void switchFragment(Fragment sourceFragment, Fragment targetFragment, int targetIndex) {
        FragmentTransaction transaction = targetFragment.isAdded()
            ? getSupportFragmentManager().beginTransaction().hide(sourceFragment).show(targetFragment)
            : getSupportFragmentManager().beginTransaction().hide(sourceFragment)
                .add(R.id.file_container, targetFragment);
        transaction.commit();
        currentFragmentIndex = targetIndex;
        if (targetFragment instanceof PhxFileFragment) {
            binding.fileTab.post(() -> selectFilesInFragment(targetFragment));
        }
    }

    /**
     * 打开所有文件访问权限设置页
     */
    public static void openAllFilesAccessSettings(PhxFileActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                PhX.log().e(TAG, e.getMessage());
                activity.startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
            }
        }
    }

    /**
     * tab 选中后切换到对应的 fragment
     */
    public static void onTabChanged(PhxFileActivity activity, int position, ArrayList fragments) {
        if (activity.skipNextSwitch) {
            activity.skipNextSwitch = false;
        } else {
            activity.switchFragment((Fragment) fragments.get(activity.currentFragmentIndex), (Fragment) fragments.get(position), position);
        }
    }

    /**
     * Any existing dialog is dismissed first, so a call always leaves at most one dialog open;
     * this is also how the dialog is rebuilt after rotation. With no picks, a toast is shown
     * instead. Otherwise the dialog adapter is given the live selectedFiles list, and the title
     * count is formatted with Locale.ENGLISH.
     */
    public final void showSelectedFilesDialog() {

        if (selectedFileDialog != null) {
            selectedFileDialog.dismiss();
        }
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFileDialog = new PhxSelectedFileDialog(this, R.style.dialog_bg_move_in, privacyMode);
            selectedFileDialog.show();
            PhxSelectedFileDialog dialog = selectedFileDialog;
            ArrayList<PhxPickFile> files = selectedFiles;
            if (files != null && files.size() > 0) {
                String title = String.format(Locale.ENGLISH,
                    dialog.context.getResources().getString(R.string.phx_select_file_size), files.size());
                dialog.binding.sizeText.setText(title);
                PhxSelectFileAdapter adapter = dialog.adapter;
                adapter.files = files;
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, getText(R.string.phx_please_select_file), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        // Handles every click listener registered in grantedAll, choosing by view id. Each branch
        // that changes the screen closes the group menu first.
        int make_resid = view.getId();
        if (R.id.file_tab == make_resid) {
            // 处理 tab 菜单弹窗
            if (binding.fileTypeMenu.getVisibility() == View.VISIBLE) {
                hideTabMenu();
            } else {
                // When the menu opens, the entry of the current group gets the "select" background
                // and theme color, and the other entry stays gray.
                if (currentTab == 2) {
                    binding.fileTypeFile.setBackgroundResource(R.drawable.phx_file_shape_type_default_top);
                    binding.fileTypeFile.setTextColor(PhxFileUiUtil.getColor(this, R.color.phx_color_gray2));
                    binding.fileTypeApp.setBackgroundResource(R.drawable.phx_file_shape_type_select_bottom);
                    binding.fileTypeApp.setTextColor(PhxFileUiUtil.getColorByTheme(this, R.attr.phx_color_select));
                } else {
                    binding.fileTypeFile.setBackgroundResource(R.drawable.phx_file_shape_type_select_top);
                    binding.fileTypeFile.setTextColor(PhxFileUiUtil.getColorByTheme(this, R.attr.phx_color_select));
                    binding.fileTypeApp.setBackgroundResource(R.drawable.phx_file_shape_type_default_bottom);
                    binding.fileTypeApp.setTextColor(PhxFileUiUtil.getColor(this, R.color.phx_color_gray2));
                }
                binding.fileTab.setTextColor(PhxFileUiUtil.getColorByTheme(this, R.attr.phx_color_solid));
                Drawable rightImg = PhxFileUiUtil.getDrawable(this, R.drawable.phx_file_ic_arrow_up);
                rightImg.setBounds(0, 0, rightImg.getIntrinsicWidth(), rightImg.getIntrinsicHeight());
                rightImg.setTint(PhxFileUiUtil.getColorByTheme(this,  R.attr.phx_color_solid));
                binding.fileTab.setCompoundDrawables(null, null, rightImg, null);
                binding.fileTypeMenu.setVisibility(View.VISIBLE);
            }
        } else if (R.id.file_type_file == make_resid) {

            // 文件tab 点击
            hideTabMenu();
            if (1 == currentTab) {
                // 当前已经在 文件 tab 下 避免重复触发点击
                return;
            }
            binding.fileTab.setText(PhxFileUiUtil.getString(this, R.string.phx_file_file_tab));
            // 避免切换时重复触发点击
            skipNextSwitch = true;
            currentTab = 1;
            binding.fileTabLayout.removeAllTabs();
            setupTabTitles("file_type");
            // The first time, the group's fragments are created instead of switched to.
            if (fileTabFragments == null) {
                createTabFragments(1, "file_type");
            } else if (appTabFragments != null) {
                // tab 选中回调未消耗标记时不切换
                if (skipNextSwitch) {
                    skipNextSwitch = false;
                } else {
                    switchFragment((Fragment) appTabFragments.get(currentFragmentIndex), (Fragment) fileTabFragments.get(0), 0);
                    if (fileTabFragments.size() <= 1) {
                        binding.fileTabLayout.setVisibility(View.GONE);
                    } else {
                        binding.fileTabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            setTabBold(0, true);
        } else if (R.id.file_type_app == make_resid) {

            // 应用tab 点击
            hideTabMenu();
            binding.fileTab.setText(PhxFileUiUtil.getString(this, R.string.phx_file_app_tab));
            // Unlike the file branch, the title is set before the early return, so choosing the
            // current group again still rewrites the header text.
            if (2 == currentTab) {
                // 当前已经在 应用 tab 下 避免重复触发点击
                return;
            }
            currentTab = 2;
            skipNextSwitch = true;
            binding.fileTabLayout.removeAllTabs();
            setupTabTitles("frequently_file_type");
            if (appTabFragments == null) {
                createTabFragments(2, "frequently_file_type");
            }
            // After the lazy creation above, both lists exist unless grantedAll never ran. The
            // same flag check as in the file branch decides between switching from the current
            // file fragment to app fragment 0 and only clearing the flag.
            if (fileTabFragments != null && appTabFragments != null) {
                // tab 选中回调未消耗标记时不切换
                if (skipNextSwitch) {
                    skipNextSwitch = false;
                } else {
                    switchFragment((Fragment) fileTabFragments.get(currentFragmentIndex), (Fragment) appTabFragments.get(0), 0);
                    if (appTabFragments.size() <= 1) {
                        binding.fileTabLayout.setVisibility(View.GONE);
                    } else {
                        binding.fileTabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            setTabBold(0, true);
        } else if (R.id.file_upload == make_resid) {
            // 上传文件
            if (binding.fileTypeMenu.getVisibility() == View.VISIBLE) {
                hideTabMenu();
            }
            if (selectedFiles == null || selectedFiles.isEmpty()) {
                Toast.makeText(this, getText(R.string.phx_please_select_file), Toast.LENGTH_SHORT).show();
                return;
            }
            // The picks are serialized to JSON with the shared Gson instance and handed to
            // PhxFileUtil.close, together with this activity.
            String filePathJson = PhX.gson().toJson(selectedFiles);
            PhxFileUtil.close(this, filePathJson);
        } else if (R.id.file_back == make_resid) {
            // 关闭页面
            this.finish();
        } else if (R.id.file_root == make_resid) {
            // 隐藏tab子菜单
            if (binding.fileTypeMenu.getVisibility() == View.VISIBLE) {
                hideTabMenu();
            }
        } else if (R.id.file_selected == make_resid || R.id.file_size == make_resid) {
            showSelectedFilesDialog();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 监听竖屏横屏切换 已打开的选择文件弹框 跟随更改
        if (selectedFileDialog != null && selectedFileDialog.isShowing()) {
            showSelectedFilesDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A theme resource passed in PHX_PICKER_STYLE is applied only when it is positive, and
            // it must be set before the content view is inflated.
            int styleRes = intent.getIntExtra("PHX_PICKER_STYLE", 0);
            if (styleRes > 0) {
                setTheme(styleRes);
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.phx_activity_file);

        // All setup runs in grantedAll only after the storage permission is granted; a refusal, or
        // a permanent denial, finishes the activity. Until then selectedFiles, configuration and
        // the fragments are all null.
        PhX.permissions().checkAndRequestPermissions(this, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                // 必须要有sdcard的存储权限，否则活不下去
                Intent intent = getIntent();
                if (intent != null) {
                    // 提取意图中选择的数量
                    selectCount = PhxIntentUtils.getIntExtra(intent, "PHX_SELECT_FILE_COUNT", 6);
                    privacyMode = PhxIntentUtils.getBooleanExtra(intent, "PHX_PRIVACY_MODE", false);

                    // 提取意图中选择的文件
                    String pickerFilePathJson = PhxIntentUtils.getStringExtra(intent, "VALUE_SELECTED_FILE");
                    // 需求包大小和单个大小
                    String packageSizeStr = PhxIntentUtils.getStringExtra(intent, "PHX_SELECT_FILE_SIZE");
                    // Long.parseLong throws NumberFormatException for a null string as well as for
                    // a malformed one, so a missing extra also falls back to the default.
                    try {
                        maxTotalSize = Long.parseLong(packageSizeStr);
                    } catch (NumberFormatException e) {
                        maxTotalSize = 200 * 1024 * 1024;
                    }
                    String singleSizeStr = PhxIntentUtils.getStringExtra(intent, "PHX_SELECT_FILE_SINGLE_SIZE");
                    try {
                        maxSingleSize = Long.parseLong(singleSizeStr);
                    } catch (NumberFormatException e) {
                        maxSingleSize = 200 * 1024 * 1024;
                    }
                    // 提取意图中选择的文件类型
                    String fileListJson = PhxIntentUtils.getStringExtra(intent, "file_types");
                    // A JSON configuration replaces the defaults completely. Without one, operate
                    // type 0 is used, with the built-in file and app tab lists.
                    if (!TextUtils.isEmpty(fileListJson)) {
                        configuration = PhX.gson().fromJson(fileListJson, new ConfigTypeToken().getType());
                    } else {
                        configuration = new PhxFileConfiguration(0);
                        configuration.setFileList(PhxFilePickerConstants.FILE_DATA);
                        configuration.setAppFileList(PhxFilePickerConstants.APP_FILE_DATA);
                    }
                    if (configuration != null) {
                        operateType = configuration.getOperateType();
                    }
                    // 提取意图中自定义的文件类型后缀名
                    customSuffixes = intent.getStringArrayExtra("PHX_CUSTOM_FILE_SUFFIX");

                    // Each preselected file adds its path and size to the two parallel lists, and
                    // preselectedCount records how many there are. For example, 2 parsed files
                    // make preselectedCount 2, and with a limit of 6 that leaves 4 picks in normal
                    // mode. Malformed JSON is logged and leaves the preselection empty.
                    if (!TextUtils.isEmpty(pickerFilePathJson)) {
                        try {
                            pickedFiles = PhX.gson().fromJson(pickerFilePathJson, new FileListTypeToken().getType());
                            if (pickedFiles != null && !pickedFiles.isEmpty()) {
                                selectedPaths = new ArrayList<>(selectCount);
                                selectedSizes = new ArrayList<>(selectCount);
                                for (PhxPickFile pickFile : pickedFiles) {
                                    selectedPaths.add(pickFile.getFilePath());
                                    selectedSizes.add(pickFile.getDocSize());
                                }
                                preselectedCount = pickedFiles.size();
                            }
                        } catch (JsonSyntaxException e) {
                            PhX.log()
                                .e(TAG, e.getMessage(), e);
                        }
                    }
                }
                // 筛选布局切换，先按照"文件"展示
                // 初始化筛选
                binding.fileTabLayout.removeAllTabs();

                setupTabTitles("file_type");
                // 切换默认选择
                if (fileTabFragments == null) {
                    createTabFragments(1, "file_type");
                } else if (appTabFragments != null) {
                    // tab 选中回调未消耗标记时不切换
                    if (skipNextSwitch) {
                        skipNextSwitch = false;
                    } else {
                        switchFragment((Fragment) appTabFragments.get(currentFragmentIndex), (Fragment) fileTabFragments.get(0), 0);
                        if (fileTabFragments.size() <= 1) {
                            binding.fileTabLayout.setVisibility(View.GONE);
                        } else {
                            binding.fileTabLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                setTabBold(0, true);

                selectedFiles = new ArrayList<>(selectCount);
                // 更新界面上已选择文件信息
                if (selectedSizes != null && !selectedSizes.isEmpty()) {
                    binding.fileSelected
                        .setText(getResources().getString(R.string.phx_file_selected, selectedSizes.size()));
                    binding.fileSize
                        .setText(getResources().getString(R.string.phx_file_size, PhxFileUtil.fileSize(selectedFiles, selectedSizes)));
                } else {
                    binding.fileSelected
                        .setText(getResources().getString(R.string.phx_file_selected, selectedFiles.size()));
                    binding.fileSize
                        .setText(PhxFileUiUtil.getString(PhxFileActivity.this, R.string.phx_file_size_zero));
                }

                // In operate type 1 the button reads "confirm" and the preselected files join
                // selectedFiles directly. The file object of each one is first replaced by a
                // path-only PhxPickFilePath built from its path. Because of this, the count and
                // size logic elsewhere skips pickedFiles when operateType is 1.
                if (configuration != null && configuration.getOperateType() == 1) {
                    // 业务中按钮文案为“确定”
                    binding.fileUpload
                        .setText(getResources().getString(R.string.phx_file_confirm));
                    if (null != pickedFiles && !pickedFiles.isEmpty()) {
                        int size = pickedFiles.size();
                        for (int index = 0; index < size; index++) {
                            PhxPickFile pickFile = pickedFiles.get(index);
                            String path = pickFile.getFile().getPath();
                            // 业务中更改 file 赋值逻辑，仅仅赋值路径信息
                            if (!TextUtils.isEmpty(path)) {
                                pickFile.setFile(new PhxPickFilePath(path));
                                pickedFiles.set(index, pickFile);
                            }
                        }

                        selectedFiles.addAll(pickedFiles);
                    }
                }

                // The guard prevents registering twice if grantedAll runs again for the same
                // instance, because EventBus rejects a second registration.
                if (!EventBus.getDefault()
                    .isRegistered(PhxFileActivity.this)) {
                    EventBus.getDefault()
                        .register(PhxFileActivity.this);
                }
                // 修改状态栏色值、字体色值
                PhxStatusBarUtil.setColor(PhxFileActivity.this,
                    PhxFileUiUtil.getColor(PhxFileActivity.this, R.color.phx_color_white), 0, true);

                binding.fileTab.setOnClickListener(PhxFileActivity.this);
                binding.fileTypeFile.setOnClickListener(PhxFileActivity.this);
                binding.fileTypeApp.setOnClickListener(PhxFileActivity.this);
                binding.fileRoot.setOnClickListener(PhxFileActivity.this);
                binding.fileBack.setOnClickListener(PhxFileActivity.this);
                binding.fileUpload.setOnClickListener(PhxFileActivity.this);
                binding.fileBottom.setOnClickListener(PhxFileActivity.this);
                binding.fileSelected.setOnClickListener(PhxFileActivity.this);
                binding.fileSize.setOnClickListener(PhxFileActivity.this);
                binding.fileTabLayout.addOnTabSelectedListener(new TabSelectListener(PhxFileActivity.this));
                // 记录当前语言
                PhxLanguageUtil.setLanguageKey();
            }

            @Override
            public void refused(List<String> deniedList) {
                finish();
            }

            @Override
            public void closedForeverByUser(List<String> deniedForeverList) {
                finish();
            }
        }, PhxPermissionUtils.getStoragePermission());

        // On Android 10 without legacy external storage, the app runs under scoped storage, so a
        // tip is shown. This check runs right away and does not wait for the permission result.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                && !Environment.isExternalStorageLegacy()) {
            PhxToastUtils.show(R.string.phx_file_sandbox_tips);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(PhxFileActivity.this)) {
            EventBus.getDefault()
                    .unregister(PhxFileActivity.this);
        }
        if (fileTabFragments != null && fileTabFragments.size() > 0) {
            for (int index = 0; index < fileTabFragments.size(); index++) {
                ((Fragment) (fileTabFragments.get(index))).onDestroy();
            }
        }
        if (appTabFragments != null && appTabFragments.size() > 0) {
            for (int index = 0; index < appTabFragments.size(); index++) {
                ((Fragment) (appTabFragments.get(index))).onDestroy();
            }
        }

        if (PhxLanguageUtil.languageCongruence()) {
            PhxFileUtil.close(this, null);
        }
        binding.unbind();
        binding = null;
    }

    @Subscribe
    public void onEvent(PhxPickMessage event) {
        if (binding.fileTypeMenu.getVisibility() == View.VISIBLE) {
            hideTabMenu();
        }
        switch (event.getCode()) {
            case 100:
                PhxPickFile showFile = (PhxPickFile) event.getData();
                PhxFileUtil.openFile(this, new File(showFile.getFile().getPath()), showFile.getExtension());
                break;
            case 101:
                // 已选文件的最大数
                int surplus = selectCount - preselectedCount;

                // 如果是业务就展示 select_count
                int fileSelectCount = configuration != null && configuration.getOperateType() == 1
                    ? selectCount : surplus;
                PhxPickFile selectedPickFile = (PhxPickFile) event.getData();

                // 单项选择数超出设置提醒
                if ("+".equals(event.getFlag()) && selectedFiles.size() >= fileSelectCount) {
                    // 点击+号后，因选择文件超出最大可选择数被取消
                    showLoadingDialog(getResources().getString(R.string.phx_file_selected_size, selectCount));
                    // Posting 102 with the same file lets subscribers reset its checked state;
                    // this subscriber also receives it and refreshes the counters.
                    PhxPickMessage overflowEvent = new PhxPickMessage(102, event.getData());
                    EventBus.getDefault()
                        .post(overflowEvent);
                } else {
                    // Any flag other than "+" removes the first selected file whose path matches,
                    // and also removes its path from selectedPaths.
                    if (!"+".equals(event.getFlag())) {
                        // 点击-号后，删除选择
                        String path = selectedPickFile.getFile().getPath();
                        Iterator<PhxPickFile> iterator = selectedFiles.iterator();
                        while (iterator.hasNext()) {
                            PhxPickFile next = iterator.next();
                            if (next.getFile().getPath().equals(path)) {
                                iterator.remove();
                                if (selectedPaths != null) {
                                    selectedPaths.remove(next.getFilePath());
                                }
                                break;
                            }
                        }
                    } else {
                        // 点击+号后，添加选择
                        selectedFiles.add(selectedPickFile);
                    }
                    //进行选择判断 如果当前文件的大小+已选文件大小会超过选择的最大值. 提示不能在选择了
                    ArrayList<PhxPickFile> sizeCheckFiles = new ArrayList<>(selectedFiles);
                    if (pickedFiles != null && !(configuration != null && configuration.getOperateType() == 1)) {
                        sizeCheckFiles.addAll(pickedFiles);
                    }
                    if (PhxFileUtil.overSize(sizeCheckFiles, maxTotalSize)) {
                        int message = R.string.phx_file_selected_over;
                        if (configuration != null && configuration.getOperateType() == 1) {
                            message = R.string.phx_file_selected_over_size;
                        }
                        showLoadingDialog(getResources().getString(message, PhxFileUtil.calculateSize(maxTotalSize)));

                        // Going over maxTotalSize undoes the add and shows the limit as a readable
                        // size; the message text depends on the operate type.
                        selectedFiles.remove(selectedPickFile);
                        PhxPickMessage resetEvent = new PhxPickMessage(102, event.getData());
                        EventBus.getDefault()
                            .post(resetEvent);
                    } else {
                        updateSelectionInfo();
                    }
                }
                break;
            case 102:
                // 完成选中状态过程的处理
                updateSelectionInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否有存储权限，无则显示风险提示和允许权限
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (PhxFilePickerUtils.isExternalStorageManager()) {
            binding.fileManagerHint.setVisibility(View.GONE);
        } else {
            String hint = getString(R.string.phx_file_manager_hint);
            String permission = getString(R.string.phx_file_manager_permission);
            SpannableString spannableString = new SpannableString(hint + permission);
            PhxFileLinkSpan permissionSpan = new PhxFileLinkSpan(PhxFileActivity.this);
            spannableString.setSpan(permissionSpan, hint.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.fileManagerHint.setText(spannableString);
            binding.fileManagerHint.setMovementMethod(LinkMovementMethod.getInstance());
            binding.fileManagerHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclassing TypeToken captures the full generic type, which Gson needs to parse the
     * preselection JSON into a typed list.
     */
    public static final class FileListTypeToken extends TypeToken<List<PhxPickFile>> {
    }

    /**
     * Gives Gson the configuration type when it parses the file_types extra in grantedAll.
     */
    public static final class ConfigTypeToken extends TypeToken<PhxFileConfiguration> {
    }
}
