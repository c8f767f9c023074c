/*
 * Shows the stored products of one expansion project and exports them as an image or a
 * spreadsheet. Loading, image export and spreadsheet export each run on the application thread
 * pool and hand their results back to the UI thread through the view's activity. Loading reads the
 * project's products, sorts them, wraps them with section rows and passes the list to the view's
 * adapter. Image export captures the RecyclerView as a bitmap and writes it under the app root.
 * Spreadsheet export builds rows and cell styles, writes the workbook into a per-project folder
 * and opens a share chooser for the file.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.excel.ExcelCellOperation;
import com.huawei.appatomiccbb.utils.excel.ExcelUtils;
import com.huawei.appatomiccbb.utils.file.CreateFileUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.ProjectListViewBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ExpansionInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IProjectListContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ProductInfoDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.ProjectDetailAdapter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.AppFileUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BitmapUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DisplayNameUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.MoneyUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;

/**
 * 增配修改，产品展示逻辑
 *
 */
public final class ProjectListPresenter extends BaseEditsPresenter<IProjectListContract.IProjectListView>
        implements IProjectListContract.IProjectListPresenter {
    /**
     * 表格填充
     *
     * @param styleMap  样式map
     * @param firstRow  行号
     * @param rowCount  列数
     * @param cellStyle 样式
     */
    public static void fillStyleRange(HashMap<String, CellStyle> styleMap, int firstRow, int rowCount, CellStyle cellStyle) {
        // Keys have the form row_column, so firstRow 3 and rowCount 4 give 3_0 to 3_3. The count
        // is a number of columns, and the given style replaces any earlier style under those keys.
        for (int i = 0; i < rowCount; i++) {
            styleMap.put(firstRow + "_" + i, cellStyle);
        }
    }

    /**
     * Runs on the UI thread after saveListImage. On success the expansion info is stored again,
     * and a failed store is only logged. The view is then asked to push the image into the album
     * under albumName.
     */
    public void onListImageSaved(boolean isOk, ExpansionInfo expansionInfo, String path, String albumName) {
        if (isOk) {
            if (!ExpansionInfoDao.getInstance().insertBean(expansionInfo)) {
                SysLogger.get().error("expansionInfo updataInfo filad");
            }
            view.pushAlbum(path, albumName);
        } else {
            // On failure a toast is shown and the dialog is closed, and nothing is written to the
            // database.
            ToastUtils.showShort(view.findContext(), view.findContext().getString(R.string.in_export_list_err));
            view.getDiaLog().close();
        }
    }

    /**
     * Runs on a pool thread started by exportList. The capture depends on the service type, and
     * the file name is the current millisecond count plus .jpg, written directly under the app
     * root path.
     */
    public void saveListImage(RecyclerView recyclerView, ExpansionInfo info) {
        Bitmap adapterBitmap = BitmapUtils.captureAdapterBitmap(recyclerView, info.getFttrServiceType());
        String albumName = System.currentTimeMillis() + ".jpg";
        String path = AppFileUtils.getAppRootPath() + File.separator + albumName;
        boolean isOk = BitmapUtils.saveBitmapToFile(adapterBitmap, path);
        // The result goes back to the UI thread because onListImageSaved shows toasts and calls
        // the view.
        view.getBaseActivity().runOnUiThread(() -> onListImageSaved(isOk, info, path, albumName));
    }

    public void showProductList(List<ProjectListViewBean> beans) {
        view.initAdapter(beans);
    }

    /**
     * Builds an ACTION_SEND chooser. The type starts as text/plain and only switches to the
     * spreadsheet MIME type with a FileProvider content URI when the file exists and is a regular
     * file, so a missing file still gives a text-only share.
     */
    public void shareFile(File file) {
        Context ctx = view.findContext();
        String title = view.findContext().getString(R.string.txt_pls_select);
        String subject = view.findContext().getString(R.string.txt_share);
        String text = view.findContext().getString(R.string.txt_share_file);
        Intent intentSend = new Intent(Intent.ACTION_SEND);
        intentSend.setType("text/plain");
        if (file != null && file.exists() && file.isFile()) {
            intentSend.setType("application/vnd.ms-excel");
            Uri u = FileProvider.getUriForFile(ctx, BitmapUtils.fileProviderAuthority, file);
            intentSend.putExtra(Intent.EXTRA_STREAM, u);
        }
        intentSend.putExtra(Intent.EXTRA_SUBJECT, subject);
        intentSend.putExtra(Intent.EXTRA_TEXT, text);
        // If no activity can handle the chooser, the exception is only logged.
        try {
            ctx.startActivity(Intent.createChooser(intentSend, title));
        } catch (ActivityNotFoundException e) {
            SysLogger.get().error("ActivityNotFound exception");
        }
    }

    /**
     * An existing file with the same name is written to again rather than recreated. A new file is
     * created only when none exists.
     */
    public void writeExcelFile(ExcelUtils excelUtils, String fileNameExc, String excDir) {
        try {
            File excelFile = new File(excDir, fileNameExc);
            if (!excelFile.exists() && !excelFile.createNewFile()) {
                SysLogger.get().error("createNewFile filed");
                return;
            }
            excelUtils.writeToFile(excelFile.getCanonicalPath());
            view.getDiaLog().dismiss();
            // The chooser is started on the UI thread, since this method runs on a pool thread.
            view.getBaseActivity().runOnUiThread(() -> shareFile(excelFile));
        } catch (IOException e) {
            SysLogger.get().error("export excel error IOException step 3");
            view.getDiaLog().dismiss();
        }
    }

    public void buildExcelReport(ExpansionInfo info) {
        ExcelUtils excelUtils = new ExcelUtils();
        excelUtils.createExcel(FttrGlobalContext.getInstance().getString(R.string.txt_excel_product_list));
        // Rows are added in a fixed order that the style keys and merges below rely on: 0 section
        // title, 1 column titles, 2 totals, 3 profit title, 4 product budget, 5 service budget, 6
        // product list title, 7 product column titles, then one row per product from row 8.
        List<List<Object>> data = new ArrayList<>();
        data.add(Arrays.asList(view.findContext().getString(R.string.txt_point_info), "", "", ""));
        data.add(Arrays.asList(view.findContext().getResources().getStringArray(R.array.txt_excel_produce_tile)));
        // Totals add key and common business counts, and non-PoE and PoE monitor counts. For
        // example, 3 key plus 2 common gives 5.
        Object[] totalsRow = {info.getProduceKeyBussiness() + info.getProduceCommonBussiness(),
                info.getOfficeNum(), info.getMonitorNonPoe() + info.getMonitorPoe(), info.getIndoorArea()};
        data.add(Arrays.asList(totalsRow));
        data.add(Arrays.asList(view.findContext().getString(R.string.txt_profit_info), "", "", ""));
        data.add(Arrays.asList(view.findContext().getString(R.string.txt_product_budget), info.getProductBudget(), "", ""));
        data.add(Arrays.asList(view.findContext().getString(R.string.txt_service_budget), info.getServiceBudget(), "", ""));
        List<Object> headTitle = Arrays.asList(view.findContext().getString(R.string.txt_product_list), "", "", "");
        data.add(headTitle);
        data.add(Arrays.asList(view.findContext().getString(R.string.txt_product_name),
                view.findContext().getString(R.string.txt_product_type),
                view.findContext().getString(R.string.txt_product_num),
                view.findContext().getString(R.string.txt_product_price)));
        for (ProductInfo productInfo : info.getProductInfoList()) {
            Object[] productRow = {DisplayNameUtils.getDisplayName(productInfo.getProductName()),
                    DisplayNameUtils.getDisplayName(productInfo.getProductType()), productInfo.getProductNum(),
                    MoneyUtils.round(productInfo.getProductPrice())};
            data.add(Arrays.asList(productRow));
        }
        HashMap<String, CellStyle> styleMap = new HashMap<>();
        // The product list title row has four cells, so the span is 4 and the styles cover columns
        // 0 to 3.
        int colSpanIndex = headTitle.size();
        HSSFWorkbook wb = excelUtils.getWb();
        CellStyle centerStyle = ExcelCellOperation.getCellCenterStyle(wb);
        CellStyle yellStyle = ExcelCellOperation.getColorYellowStyle(wb);
        fillStyleRange(styleMap, 0, colSpanIndex, centerStyle);
        fillStyleRange(styleMap, 1, colSpanIndex, yellStyle);
        fillStyleRange(styleMap, 3, colSpanIndex, centerStyle);
        // Only the label cells of the two budget rows get the yellow style; their value cells have
        // no entry in the map.
        styleMap.put("4_0", yellStyle);
        styleMap.put("5_0", yellStyle);
        fillStyleRange(styleMap, 6, colSpanIndex, centerStyle);
        fillStyleRange(styleMap, 7, colSpanIndex, yellStyle);
        // Title rows 0, 3 and 6 are each merged across columns 0 to colSpanIndex minus 1, which is
        // 0 to 3.
        int[] mergeRows = new int[]{0, 3, 6};
        for (int rowIndex : mergeRows) {
            int firstRow = rowIndex;
            int lastRow = rowIndex;
            int firstColumn = 0;
            int lastColumn = colSpanIndex - 1;
            ExcelCellOperation.mergedRegion(excelUtils.getSheet(), firstRow, lastRow, firstColumn, lastColumn);
        }
        excelUtils.writeToExcel(data, true, styleMap);
        // The workbook goes into the folder root/projectId/expandDir/excelExport, for example
        // root/12/expandDir/excelExport for project 12. If the folder can't be created, a toast is
        // shown and nothing is written.
        int projectId = info.getProjectId();
        String excDir = AppFileUtils.getAppRootPath() + File.separator
                + projectId + File.separator + "expandDir" + File.separator + "excelExport";
        if (!CreateFileUtils.createFolder(excDir)) {
            view.uiToast(R.string.msg_create_dir_failed);
            view.getDiaLog().dismiss();
            return;
        }
        // The info is stored before the file is written. A failed store is only logged and the
        // export goes on.
        if (!ExpansionInfoDao.getInstance().insertBean(info)) {
            SysLogger.get().error("expansionInfo updataInfo filad");
        }
        // The file is named after the project, so exporting the same project again targets the
        // same file.
        String expName = info.getProjectName() + ".xls";
        writeExcelFile(excelUtils, expName, excDir);
    }

    /**
     * Runs on a pool thread started by intDataList.
     */
    public void loadProductList(ExpansionInfo info) {
        ProductInfoDao productInfoDao;
        synchronized (ProductInfoDao.class) {
            productInfoDao = ProductInfoDao.InstanceHolder.INSTANCE;
        }
        List<ProductInfo> products = productInfoDao.findByProjectId(info.getProjectId());
        // Sorts by permutation code in descending order, so codes 1, 5, 3 become 5, 3, 1.
        Collections.sort(products, (t1, t2) -> t2.getPermutationCode() - t1.getPermutationCode());
        // The sorted list is stored back on the info, so buildExcelReport writes products in this
        // order when it is given the same info object.
        info.setProductInfoList(products);
        List<ProjectListViewBean> viewBeans = new ArrayList<>();
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_INDUSTRIAL_AREA));
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_SEP_TITLE,
                view.findContext().getString(R.string.txt_product_list), null));
        for (ProductInfo product : info.getProductInfoList()) {
            // Each product row carries the product list title and its product type, and holds the
            // ProductInfo itself.
            ProjectListViewBean pvb = new ProjectListViewBean(ProjectDetailAdapter.VIEW_PRODUCT_DETAIL,
                    view.findContext().getString(R.string.txt_product_list), product.getProductType());
            pvb.setProductInfo(product);
            viewBeans.add(pvb);
        }
        // Called before the trailing sections are added, so it sees only the area row, the product
        // list title and the product rows.
        insertDeviceTypeHeaders(viewBeans);
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_SPLIT_LINE));
        ProjectListViewBean li = new ProjectListViewBean(ProjectDetailAdapter.VIEW_SEP_TITLE,
                view.findContext().getString(R.string.txt_topology), null);
        // Only the topology title row is marked to show the rotate control.
        li.setShowRotate(true);
        viewBeans.add(li);
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_IMG_TOPOLOGY));
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_SPLIT_LINE));
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_SEP_TITLE,
                view.findContext().getString(R.string.txt_project_server_provider), null));
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_USER_INFO));
        viewBeans.add(new ProjectListViewBean(ProjectDetailAdapter.VIEW_SPLIT_LINE));
        // The finished list reaches the adapter on the UI thread.
        view.getBaseActivity().runOnUiThread(() -> showProductList(viewBeans));
    }

    @Override
    public void intDataList(ExpansionInfo expansionInfo) {
        // Loading is moved to the thread pool because loadProductList reads the database.
        BaseApplication.getInstance().getThreadPool().execute(() -> loadProductList(expansionInfo));
    }

    @Override
    public void exportList(RecyclerView recyclerView, ExpansionInfo info) {
        // The progress dialog is shown on the calling thread before the capture starts on the
        // pool.
        view.getDiaLog().showDiaLog(view.findContext().getString(R.string.in_export_list), false);
        BaseApplication.getInstance().getThreadPool().execute(() -> saveListImage(recyclerView, info));
    }

    @Override
    public void calcProductBudget(ExpansionInfo info) {
        BaseEditsPresenter.calculateBudgets(info);
    }

    @Override
    public void exportExcel(ExpansionInfo info) {
        // The progress dialog is shown on the calling thread before the workbook is built on the
        // pool.
        view.getDiaLog().showDiaLog(view.findContext().getString(R.string.msg_file_exporting), true);
        BaseApplication.getInstance().getThreadPool().execute(() -> buildExcelReport(info));
    }

    @Override
    public ExpansionInfo getExpansionInfo(String projectName) {
        return ExpansionInfoDao.getInstance().findByProjectName(projectName);
    }
}
