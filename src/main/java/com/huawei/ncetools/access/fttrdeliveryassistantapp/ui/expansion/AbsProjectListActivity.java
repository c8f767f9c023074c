/*
 * Shared base for project list screens, whose subclasses supply the ExpansionInfo and the
 * ProjectDetailAdapter. setupListView registers this activity as the click listener for the edit
 * and export buttons. It also shows a guide over the first row's edit icon while a preference flag
 * is set. pushAlbum adds an exported image file to the device's media store and broadcasts a scan
 * of it. Afterwards it always deletes the source file and dismisses the dialog.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.file.DeleteFileUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseMVPActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.AppFileUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IProjectListContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ProjectDetailAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.hodlerlistener.ProjectViewClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.guideview.ShowGuideViewUtils;

import java.io.File;
import java.io.IOException;

/**
 * describe 项目列表界面的公共基类
 */

public abstract class AbsProjectListActivity extends BaseMVPActivity<IProjectListContract.IProjectListPresenter>
        implements IProjectListContract.IProjectListView, ProjectViewClickListener {
    /**
     * 展示项目信息
     */
    protected ExpansionInfo mExpansionInfo;

    /**
     * 项目详情列表适配器
     */
    protected ProjectDetailAdapter adapter;

    /**
     * Expects the layout to contain tv_edit_list and tv_export_list. The guide appears only if the
     * list already has rows when the posted check runs.
     */
    public final void setupListView(final RecyclerView recyclerView) {
        ((TextView) findViewById(R.id.tv_edit_list)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_export_list)).setOnClickListener(this);

        // Defaults to true, so the guide keeps appearing until something stores false; this method
        // never writes the flag.
        boolean isNeedEditProjectList = SharedPreferencesUtils.isBooleanPreferences(this,
                "is_need_edit_project_list", true);
        if (isNeedEditProjectList) {
            // Posting defers the check until after layout, so row children exist. An empty list
            // gets no guide.
            recyclerView.post(() -> {
                if (recyclerView.getChildCount() > 0) {
                    // 为第一个item的编辑按钮显示引导
                    View itemView = recyclerView.getChildAt(0);
                    View view = itemView.findViewById(R.id.project_edit_iv);
                    ShowGuideViewUtils guideViewUtils = new ShowGuideViewUtils(this);
                    guideViewUtils.showView(view);

                }
            });
        }
    }

    @Override
    public void pushAlbum(final String tableName, final String savePath) {
        File file = null;
        try {
            // Resolves the image file from tableName through FilePathValidator before inserting
            // it.
            file = new File(FilePathValidator.getFilePath(tableName));
            // insertImage copies the file into the media store, using savePath as both title and
            // description. It returns the new content URI as a string, or null on failure.
            String uri = MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getCanonicalPath(), savePath, savePath);
            if (!EmptyUtils.isEmpty(uri)) {
                // Resolves the content URI to a real file path and broadcasts a media scan of it,
                // so gallery apps list the image.
                Intent sendIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File imgPath = new File(AppFileUtils.getRealPathFromUri(Uri.parse(uri)));
                Uri imgUri = Uri.fromFile(imgPath);
                sendIntent.setData(imgUri);
                sendBroadcast(sendIntent);
                // Refreshes the list and shows the saved-photo toast only after a successful
                // insert.
                adapter.notifyDataSetChanged();
                ToastUtils.showShort(getString(R.string.sava_photo_hint));
            } else {
                SysLogger.get().error("pushAlbum insertImage is null");
            }
        } catch (IOException ex) {
            SysLogger.get().error("pushAlbum foundException");
            ToastUtils.showShort(getString(R.string.in_export_list_err));
        } finally {
            // Runs on success, on a null URI and on IOException alike. The source file is removed
            // once it has been copied or has failed, and the progress dialog is always closed.
            DeleteFileUtils.deleteFile(file);
            getDiaLog().dismiss();
        }
    }
}
