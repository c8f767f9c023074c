/*
 * Shows stored browsing history grouped by day in an expandable list and lets the user clear it.
 * onCreate runs initData, which loads every row through HistoryDao, stamps each entry with a day
 * string, then builds parentList with one day per group and list with one map per group. The
 * adapter and the child click handler index both lists by the same group position. Clearing opens
 * a popup whose buttons route back to onClick. refreshList then deletes every row, empties the
 * adapter and removes a fixed image folder on external storage.
 */
package com.huawei.safebrowser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.huawei.safebrowser.Dao.HistoryDao;
import com.huawei.safebrowser.R;
import com.huawei.safebrowser.adapter.HistoryAdapter;
import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.log.Log;
import com.huawei.safebrowser.utils.DateUtil;
import com.huawei.safebrowser.utils.Utils;
import com.huawei.safebrowser.view.TitlebarView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BrowserHistoryActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "BrowserHistoryActivity";
    private ExpandableListView expandableListView;
    private HistoryAdapter adapter;
    /**
     * This insertion-ordered set only drops repeated days while keeping their first-seen order.
     */
    private Set<String> parentSet = new LinkedHashSet<>();
    private List<String> parentList = new ArrayList<>();
    private List<HistoryEntity> childList = new ArrayList<>();
    /**
     * One single-entry map per group, in parentList order, from that group's day to its entries,
     * so list.get(i) and parentList.get(i) describe the same group.
     */
    private List<Map<String,ArrayList<HistoryEntity>>> list = new ArrayList<>();
    private TitlebarView titlebarView;
    private PopupWindow popupWindow;
    private TextView clearCancel;
    private TextView clearTv;
    private ImageView historyEmpty;
    private TextView historyClearTv;
    /**
     * These window attributes are saved when the popup opens; the dismiss listener and both menu
     * buttons reuse them to restore full opacity.
     */
    private WindowManager.LayoutParams lp;
    private ClearHistoryListener listener;

    /**
     * Deletes depth-first: files and subdirectories first, stopping at the first failure, then the
     * directory itself. Returns false if the path is missing, can't be listed or any delete fails,
     * and by then some entries may already be gone.
     */
    private boolean deleteDirectory(String filePath) {
        // 如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，则退出
        if (!dirFile.exists()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles gives null for a path that is not a directory or can't be read.
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
                // 删除子目录
            } else if (file.isDirectory()) {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            com.huawei.safebrowser.log.Log.i("BrowserHistoryActivity", "delete directory fail");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes the fixed folder path: a plain file there is deleted alone, a directory recursively,
     * and a missing path returns false. refreshList ignores the result.
     */
    private boolean deleteLocalImage() {
        File file = new File("/sdcard/CoolTone/");
        if (!file.exists()) {
            com.huawei.safebrowser.log.Log.i("BrowserHistoryActivity", "delete local image fail");
            return false;
        } else {
            if (file.isFile()) {
                return deleteSingleFile("/sdcard/CoolTone/");
            } else {
                return deleteDirectory("/sdcard/CoolTone/");
            }
        }
    }

    /**
     * delete single file
     *
     * @param filePath file path
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                com.huawei.safebrowser.log.Log.i("BrowserHistoryActivity", "delete single file success");
                return true;
            } else {
                com.huawei.safebrowser.log.Log.i("BrowserHistoryActivity", "delete single file fail");
                return false;
            }
        } else {
            com.huawei.safebrowser.log.Log.i("BrowserHistoryActivity", "文件不存在");
            return false;
        }
    }

    /**
     * For each group, scans every entry and keeps those whose date equals the group's day. For
     * example, entries dated A, B, A with parentList [A, B] give [{A:[e1,e3]}, {B:[e2]}], with
     * entries kept in childList order.
     */
    private void initChild() {
        for(int i = 0; i < parentList.size(); i++) {
            Map<String,ArrayList<HistoryEntity>> map = new ArrayMap<>();
            ArrayList<HistoryEntity> childs = new ArrayList<>();
            for(int j = 0; j < childList.size(); j++) {
                // Dates must already be set; initData fills them before calling this.
                if(childList.get(j).getDate().equals(parentList.get(i))) {
                    childs.add(childList.get(j));
                }
            }
            map.put(parentList.get(i),childs);
            list.add(map);
        }
    }

    private void initClearBtn() {
        historyClearTv = findViewById(R.id.history_clear);
        historyClearTv.setOnClickListener(this);
    }

    /**
     * If inquireData returns null, parentList and list stay empty, and onCreate shows the empty
     * state.
     */
    private void initData() {
        childList = new HistoryDao(this).inquireData("");
        if (childList == null) {
            return;
        }
        for(int i = 0;i < childList.size(); i++) {
            // The group key comes from each entry's time, so entries from the same day share one
            // key.
            childList.get(i).setDate(DateUtil.toDateFormatDay(childList.get(i).getTime()));
        }
        initParent();
        initChild();
    }

    private void initMenu(View view) {
        clearCancel = view.findViewById(R.id.clear_cancel);
        clearTv = view.findViewById(R.id.clear_button);
        clearTv.setOnClickListener(this);
        clearCancel.setOnClickListener(this);
    }

    /**
     * Because the scan runs backward, dates A, A, B are read as B, A, A and give groups [B, A].
     */
    private void initParent() {
        // The set keeps one group per day, in the order this loop first meets each date.
        for(int i = childList.size() - 1; i >= 0; i--) {
            String date = childList.get(i).getDate();
            parentSet.add(date);
        }
        parentList = new ArrayList<>(parentSet);
    }

    private void initTitleBar() {
        titlebarView = findViewById(R.id.history_title_bar);
        titlebarView.setTitle(getResources().getString(R.string.browser_history));
        titlebarView.setLeftIcon(R.drawable.common_arrow_left_line_white);
        titlebarView.setOnTitleBarClickEvent(new TitlebarView.OnTitleBarClickEvent() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * Hands the adapter the same list and parentList objects that initData built; onCreate calls
     * this only when list has groups.
     */
    private void initView() {
        if(childList == null) {
            return;
        }
        adapter = new HistoryAdapter(this,list,parentList);
        expandableListView = findViewById(R.id.history_listview);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(BrowserHistoryActivity.this,BrowserActivity.class);
                // The group's day is the key of its map, so the tapped entry is found through
                // list, the day from parentList and childPosition. Returning false leaves the
                // click unconsumed.
                intent.putExtra("title", list.get(groupPosition).get(parentList.get(groupPosition)).get(childPosition).getName());
                intent.putExtra("url", list.get(groupPosition).get(parentList.get(groupPosition)).get(childPosition).getUrl());
                startActivity(intent);
                return false;
            }
        });

    }

    /**
     * Deletes all rows through an empty where clause, empties the adapter, then collapses and
     * re-expands each former group index. Finally it shows the empty image and hides the clear
     * button.
     */
    private void refreshList() {
        HistoryDao dao = new HistoryDao(this);
        dao.delData("", null);
        adapter.historyClear();
        for(int i = 0; i < parentList.size(); i++) {
            expandableListView.collapseGroup(i);
            expandableListView.expandGroup(i);
        }
        historyEmpty.setVisibility(View.VISIBLE);
        historyClearTv.setVisibility(View.GONE);
        /* delete loacl imagr after history cleared*/
        deleteLocalImage();
    }

    @Override
    public void onClick(View v) {
        // Opening the menu sets the window to 0.3 alpha and hides the clear button; dismissing the
        // popup, for example by an outside touch, restores both in the dismiss listener.
        if(v.getId() == R.id.history_clear) {
            lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            historyClearTv.setVisibility(View.GONE);
            View contentView = LayoutInflater.from(this).inflate(R.layout.browser_popup_menu,null,false);
            popupWindow = new PopupWindow(this);
            popupWindow.setContentView(contentView);
            popupWindow.setAnimationStyle(R.style.Browser_PopAnim);
            popupWindow.setOutsideTouchable(true);
            ViewGroup mSignList = (ViewGroup)getWindow().getDecorView();
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(Utils.dip2px(this, 106.0f));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    historyClearTv.setVisibility(View.VISIBLE);
                    lp.alpha= 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });
            popupWindow.showAsDropDown(mSignList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            initMenu(contentView);
        } else if(v.getId() == R.id.clear_button) {
            // dismiss runs the dismiss listener, which applies the same restore as the lines
            // below.
            popupWindow.dismiss();
            historyClearTv.setVisibility(View.VISIBLE);
            lp.alpha= 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            refreshList();
        }else if(v.getId() == R.id.clear_cancel) {
            popupWindow.dismiss();
            historyClearTv.setVisibility(View.VISIBLE);
            lp.alpha= 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_history_activity);
        initData();
        initTitleBar();
        initClearBtn();
        historyEmpty = findViewById(R.id.history_empty);
        historyEmpty.setBackgroundResource(R.mipmap.browser_empty_no_network);
        // An empty list, from no rows or a null query, shows the empty image and skips initView.
        if(list == null || list.size() == 0) {
            historyEmpty.setVisibility(View.VISIBLE);
            historyClearTv.setVisibility(View.GONE);
        } else {
            historyEmpty.setVisibility(View.GONE);
            historyClearTv.setVisibility(View.VISIBLE);
            initView();
        }


    }
}
