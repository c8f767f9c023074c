/*
 * Lists the files of one category with paging and selection marks. It first shows a cached JSON
 * list from shared preferences, then starts a fresh scan through the picker module. The scan
 * result is written back to the cache on a background thread and matched against the adapter's
 * selected items. It is then shown on the UI thread. Both sources go through updateDataList, which
 * keeps the full list in totalList and hands the adapter up to 20 items at a time through curList.
 * Selected paths live in selectedFiles: selectFileAsync adds to it, and event bus messages remove
 * from it.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filepicker.LoadingDialog;
import com.huawei.cbg.phoenix.filepicker.FragmentFileBindingBase;
import com.huawei.cbg.phoenix.filepicker.ReplacePresenterBase;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePicker;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePickerConstants;
import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickMessage;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.IPhxFilePicker;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.PhxFilePickCallback;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFilePickerUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.cit.widget.refresh.layout.api.RefreshLayout;
import com.huawei.cit.widget.refresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PhxFileFragment extends Fragment implements View.OnClickListener {
  /**
   * Sent as the scan request's pickerType; defaults to 1 unless the arguments say otherwise.
   */
  private int type = 1;
  /**
   * Categories sent to the scan. Their JSON form is also the cache key, so fragments with equal
   * category arrays share one cached list.
   */
  private String[] category = PhxFilePickerConstants.getPictureType();
  private ArrayList<String> selectedFiles;
  private ReplacePresenterBase adapter;
  private FragmentFileBindingBase fileBinding;
  /**
   * The page the adapter shows: always the first part of totalList, grown by up to 20 items per
   * load-more.
   */
  private List<PhxPickFile> curList = new ArrayList<>();
  /**
   * Full result of the latest cache read or scan; updateDataList replaces it with the incoming
   * list object.
   */
  private List<PhxPickFile> totalList = new ArrayList<>();
  private SharedPreferences sharedPreferences;
  private RecyclerView recyclerView;
  private String[] customFileSuffix;
  /**
   * Stays 0 only when the fragment has no arguments; otherwise initData reads it and initRecycler
   * hands it to the adapter.
   */
  private long limitFileSingleSize = 0;
  /**
   * When 0, files matching a preselected path are also flagged as operated. That flag keeps them
   * selected through reset and makes selectFileAsync skip them.
   */
  private int operateType = 0;
  private LoadingDialog loadingDialog;
  private boolean privacyMode;
  /**
   * Only becomes false when both the app target and the device are at API level R or above and
   * all-files access is missing; onResume then rescans once access appears.
   */
  private boolean isExternalStorageManager = true;

  /**
   * Same as the full overload but with no custom file suffixes.
   */
  public static PhxFileFragment newInstance(int type, String[] category,
      ArrayList<String> selectedFiles, int operateType, boolean privacyMode,
      long selectSizeLimit) {
    return newInstance(type, category, null, selectedFiles, operateType, privacyMode,
        selectSizeLimit);
  }

  /**
   * Stores every option in the arguments bundle so it survives fragment recreation; initData must
   * read back with these exact keys.
   */
  public static PhxFileFragment newInstance(int type, String[] category, String[] customFileSuffix,
      ArrayList<String> selectedFiles, int operateType, boolean privacyMode,
      long selectSizeLimit) {
    PhxFileFragment fileFragment = new PhxFileFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("KRY_FILE_TYPE", type);
    bundle.putStringArray("KEY_CATEGORY_TYPE", category);
    bundle.putStringArray("PHX_CUSTOM_FILE_SUFFIX", customFileSuffix);
    bundle.putStringArrayList("VALUE_SELECTED_FILE_PATH", selectedFiles);
    bundle.putInt("operate_type", operateType);
    bundle.putBoolean("PHX_PRIVACY_MODE", privacyMode);
    bundle.putLong("PHX_SELECT_FILE_SINGLE_SIZE", selectSizeLimit);
    fileFragment.setArguments(bundle);
    return fileFragment;
  }

  /**
   * Restores the options written by newInstance, with matching defaults, then starts loading.
   */
  private void initData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      type = bundle.getInt("KRY_FILE_TYPE", 1);
      category = bundle.getStringArray("KEY_CATEGORY_TYPE");
      customFileSuffix = bundle.getStringArray("PHX_CUSTOM_FILE_SUFFIX");
      selectedFiles = bundle.getStringArrayList("VALUE_SELECTED_FILE_PATH");
      operateType = bundle.getInt("operate_type", 0);
      privacyMode = bundle.getBoolean("PHX_PRIVACY_MODE", false);
      // default single file size limit: 200 MB
      limitFileSingleSize = bundle.getLong("PHX_SELECT_FILE_SINGLE_SIZE",
          209715200L);
    }
    // Ensures a non-null selection list for the merges in hasOperate and selectFileAsync.
    if (selectedFiles == null) {
      selectedFiles = new ArrayList<>();
    }
    loadFile();
  }

  private void initRecycler() {
    recyclerView = fileBinding.fileRecycler;
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setHasFixedSize(true);
    adapter = new ReplacePresenterBase(privacyMode, limitFileSingleSize);
    recyclerView.setAdapter(adapter);
    fileBinding.rootLayout.setOnClickListener(this);
    // Image loading pauses while the user drags and resumes when scrolling stops; the settling
    // state leaves it unchanged.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            adapter.setImageLoading(true);
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
            adapter.setImageLoading(false);
            break;
          default:
            break;
        }
      }
    });
  }

  private void initRefreshLayout() {
    fileBinding.reloadButton.setOnClickListener(this);
    fileBinding.refreshHeader.setOneDotColor(getResources().getColor(R.color.phx_color_solid));
    fileBinding.refreshHeader.setTwoDotColor(getResources().getColor(R.color.phx_color_solid));
    fileBinding.refreshHeader.setThreeDotColor(getResources().getColor(R.color.phx_color_solid));
    // Pull-to-refresh is off; only load-more paging is active, and a full rescan comes from the
    // reload button via onClick.
    fileBinding.refreshLayout.setEnableRefresh(false);
    fileBinding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        if (totalList.size() > curList.size()) {
          List<PhxPickFile> subList;
          // Example: totalList 45, curList 20 adds items 20 to 39; at 40 the next call adds 40 to
          // 44; at 45 nothing is added.
          if (totalList.size() > curList.size() + 20) {
            subList = totalList.subList(curList.size(), curList.size() + 20);
          } else {
            subList = totalList.subList(curList.size(), totalList.size());
          }
          curList.addAll(subList);
          adapter.items = curList;
          adapter.notifyDataSetChanged();
        }
        // Called even when nothing was added so the load-more footer stops.
        fileBinding.refreshLayout.finishLoadmore(true);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
      }
    });
  }

  /**
   * The loading dialog stays up until a non-empty cache or the scan result hides it; the cache
   * read and the scan run side by side.
   */
  private void loadFile() {
    showLoading();
    updateListBackground();
    PhxFilePicker.PickRequest pickRequest = PhX.module(IPhxFilePicker.class).prepare();
    pickRequest.pickerType = type;
    // Cleared so the request carries only this fragment's categories.
    pickRequest.selectedCategories.clear();
    pickRequest.selectedCategories.addAll(Arrays.asList(category));
    pickRequest.customSuffixes = customFileSuffix;
    pickRequest.start(getActivity(), new PickCallback());
  }

  /**
   * Restores each shown file's selection to its operated flag, so only operated files stay
   * selected.
   */
  private void reset() {
    if (curList == null) {
      return;
    }
    for (int i = 0, size = curList.size(); i < size; i++) {
      PhxPickFile file = curList.get(i);
      file.setSelected(file.isHasOperate());
      curList.set(i, file);
    }
    if (adapter != null) {
      adapter.items = curList;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Created lazily; the back action can cancel it, touches outside cannot.
   */
  private void showLoading() {
    if (loadingDialog == null) {
      String message = getResources().getString(R.string.phx_loading);
      loadingDialog = new LoadingDialog(requireActivity(), message);
      loadingDialog.setCanceledOnTouchOutside(false);
      loadingDialog.setCancelable(true);
    }
    loadingDialog.show();
  }

  private void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      // Dropped so the next showLoading builds a fresh dialog.
      loadingDialog = null;
    }
  }

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Private preferences file holding one cached list per category key.
    sharedPreferences = getActivity().getSharedPreferences("fileSp", Context.MODE_PRIVATE);
    fileBinding = FragmentFileBindingBase.inflate(inflater, container);
    // Environment.isExternalStorageManager exists only from API level R, so both the target and
    // the running device must be at that level.
    if (PhX.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      isExternalStorageManager = Environment.isExternalStorageManager();
    }
    // Guarded because onCreateView can run again for the same instance, and EventBus rejects a
    // second register of one subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return fileBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: listeners first, then loading, then the recycler and its adapter.
    initRefreshLayout();
    initData();
    initRecycler();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rescans once, the first time the fragment resumes after all-files access has been granted.
    if (!isExternalStorageManager && PhxFilePickerUtils.isExternalStorageManager()) {
      isExternalStorageManager = true;
      loadFile();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A dialog still showing when its activity goes away leaks its window.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    // Pairs with the register call in onCreateView.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
      recyclerView = null;
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Clicks on the root layout also arrive here and do nothing.
    if (R.id.file_reload == id) {
      loadFile();
    }
  }

  /**
   * Marks each file whose path equals a preselected path, ignoring case; for example, selected
   * "/a/B.jpg" matches file "/a/b.jpg". With operateType 0 the match is also flagged as operated.
   */
  private void hasOperate(List<PhxPickFile> fileList) {
    if (selectedFiles != null && !selectedFiles.isEmpty()) {
      for (String selectPath : selectedFiles) {
        if (TextUtils.isEmpty(selectPath)) {
          continue;
        }
        for (int i = 0, size = fileList.size(); i < size; i++) {
          PhxPickFile file = fileList.get(i);
          String filePath = file.getFile().getPath();
          if (selectPath.equalsIgnoreCase(filePath)) {
            file.setSelected(true);
            file.setHasOperate(operateType == 0);
            fileList.set(i, file);
          }
        }
      }
    }
  }

  // show the cached list of this category while the fresh scan is running
  private void updateListBackground() {
    // The preferences read and JSON parse run off the UI thread; only the view update is posted
    // back.
    PxThreadUtils.postOnBackground(() -> {
      if (sharedPreferences != null) {
        String pickerList =
            sharedPreferences.getString(PhX.gson().toJson(category), "");
        // A missing or empty entry yields no files, and updateDataList then shows the empty view
        // until the scan answers.
        List<PhxPickFile> fileList =
            PhX.gson().fromJson(pickerList, new PickFileListToken().getType());
        PxThreadUtils.runOnUiThread(() -> {
          // Only a non-empty cache hides the dialog early; otherwise it waits for the scan.
          if (fileList != null && fileList.size() > 0) {
            hideLoading();
          }
          updateDataList(fileList);
        });
      }
    });
  }

  private void updateDataList(List<PhxPickFile> fileList) {
    if (fileList != null && fileList.size() > 0) {
      hasOperate(fileList);
      // show list
      fileBinding.refreshLayout.setVisibility(View.VISIBLE);
      fileBinding.emptyText.setVisibility(View.GONE);
      fileBinding.networkErrorLayout.setVisibility(View.GONE);
      // Clearing curList and refilling it starts paging again from the first item.
      totalList.clear();
      curList.clear();
      totalList = fileList;
      // Example: 35 files show the first 20; load-more adds the last 15.
      if (totalList.size() > 20) {
        curList.addAll(totalList.subList(0, 20));
      } else {
        curList.addAll(totalList);
      }
      adapter.items = curList;
      adapter.notifyDataSetChanged();
    } else {
      // show empty view
      fileBinding.refreshLayout.setVisibility(View.GONE);
      fileBinding.emptyText.setVisibility(View.VISIBLE);
      fileBinding.networkErrorLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Merges the given paths into selectedFiles, then re-marks the shown files. It touches the
   * adapter on the calling thread, so it must be called on the UI thread.
   */
  public void selectFileAsync(List<PhxPickFile> fileList) {
    if (selectedFiles == null) {
      selectedFiles = new ArrayList<>();
    }
    // The set drops duplicate paths, and the rebuilt list loses its previous order.
    Set<String> tempFileSet = new HashSet<>(selectedFiles);
    for (PhxPickFile file : fileList) {
      tempFileSet.add(file.getFilePath());
    }
    selectedFiles.clear();
    selectedFiles.addAll(tempFileSet);

    // With no files given, the merge changes nothing and every shown file falls back to its
    // operated flag.
    if (fileList.isEmpty()) {
      reset();
      return;
    }
    // Only the shown page is re-marked; items of totalList not yet paged in keep their state.
    for (int i = 0, len = curList.size(), len2 = fileList.size(); i < len; i++) {
      PhxPickFile file = curList.get(i);
      // Operated files keep their mark; every other file is cleared, then reselected on an exact,
      // case-sensitive path match.
      if (file == null || file.isHasOperate()) {
        continue;
      }
      String filePath = file.getFile().getPath();
      file.setSelected(false);
      for (int j = 0; j < len2; j++) {
        String filePath2 = fileList.get(j).getFile().getPath();
        if (!TextUtils.isEmpty(filePath2) && filePath2.equals(filePath)) {
          file.setSelected(true);
        }
      }
    }
    if (adapter != null) {
      adapter.items = curList;
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * For code 0x66 messages carrying a file path, removes every equal entry from selectedFiles, so
   * hasOperate will not mark that file on the next data update.
   */
  @Subscribe
  public void itemEvent(PhxPickMessage message) {
    if (message.getCode() == 0x66) {
      if (selectedFiles == null) {
        return;
      }
      PhxPickFile file = (PhxPickFile) message.getData();
      if (file != null && file.getFile() != null && !TextUtils.isEmpty(file.getFile().getPath())) {
        // Removing through the iterator avoids ConcurrentModificationException while looping.
        Iterator<String> iterator = selectedFiles.iterator();
        while (iterator.hasNext()) {
          String selectFile = iterator.next();
          if (selectFile != null && file.getFile().getPath().equals(selectFile)) {
            iterator.remove();
          }
        }
      }
    }
  }

  public final class PickCallback implements PhxFilePickCallback {
    @Override
    public void onResponse(List<PhxPickFile> result) {
      PxThreadUtils.postOnBackground(() -> {
        // 缓存本次结果,并与适配器中已选文件比对
        if (sharedPreferences != null) {
          // commit writes synchronously, which is acceptable here on the background thread; the
          // key matches the one updateListBackground reads.
          sharedPreferences.edit().putString(PhX.gson().toJson(category),
              PhX.gson().toJson(result)).commit();
        }
        if (adapter != null && !adapter.selectedItems.isEmpty()) {
          ArrayList<PhxPickFile> selectedItems = adapter.selectedItems;
          for (PhxPickFile file : selectedItems) {
            for (int i = 0, size = result.size(); i < size; i++) {
              PhxPickFile oldFile = result.get(i);
              String path = oldFile.getFile().getPath();
              // Matches ignore case; the operated flag is set only when operateType is 0.
              if (!TextUtils.isEmpty(path) && file.getFilePath().equalsIgnoreCase(path)) {
                oldFile.setSelected(true);
                if (operateType == 0) {
                  oldFile.setHasOperate(true);
                }
                result.set(i, oldFile);
              }
            }
          }
        }
        PxThreadUtils.runOnUiThread(() -> {
          // The reload area is hidden once a result arrives.
          fileBinding.refreshContainer.setVisibility(View.GONE);
          hideLoading();
          updateDataList(result);
        });
      });
    }

    @Override
    public void onFailure(Throwable error) {
      hideLoading();
      // Hides the list, including any cached files already shown, and shows the empty text.
      fileBinding.refreshLayout.setVisibility(View.GONE);
      fileBinding.emptyText.setVisibility(View.VISIBLE);
      fileBinding.networkErrorLayout.setVisibility(View.GONE);
    }
  }
}
