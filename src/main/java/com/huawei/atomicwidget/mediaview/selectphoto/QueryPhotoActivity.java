/*
 * Lets the user pick images and videos from the device's MediaStore in a four-column grid, grouped
 * into folders chosen from a spinner, and returns the picked paths to the caller. Each onResume
 * clears state and runs setupToolbar on an executor thread. That thread seeds an all-items folder,
 * queries each matching media URI to fill mImageFolders keyed by relative path, then sorts the
 * folders and posts showFolders to the UI thread. The grid adapter shares the selectedPaths list
 * with this activity and reports each toggle through updateList. The subclasses read their launch
 * extras, call initData after super.initView, and supply outMaxPhoto.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.appbase.view.BaseActivity;
import com.huawei.appatomiccbb.db.ListFactory;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.CustomThreadPoolExecutor;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class QueryPhotoActivity extends BaseActivity
    implements RefreshCallBack, AdapterView.OnItemSelectedListener {
    /**
     * Intent extra key for the select type. The three type codes below are compared with each
     * media query's select type and switched on when the limit toast is chosen.
     */
    public static final String SELECT_TYPE_MULTIMEDIA = "selectTypeMultimedia";
    public static final int SELECT_TYPE_ALL = 1;
    public static final int SELECT_TYPE_IMAGE = 2;
    public static final int SELECT_TYPE_VIDEO = 3;
    /**
     * Alias given to the all-items folder, which sets it apart from real folders, whose alias is
     * their bucket name.
     */
    public static final String ALL_PHOTOS = "ALL_PHOTOS";

    /**
     * Extra key of the Serializable path list that onRightTitleClick puts in the result Intent.
     */
    public static final String INTENT_REQUEST_RESULT_PHOTO = "pathList";
    public static final int DEFAULT_REFRESH_QUANTITY = 200;
    /**
     * Both spacings are read once from application resources when the class loads, so
     * BaseApplication.getInstance() must already return the running application by then.
     */
    private static final int smallSpacing = BaseApplication.getInstance().getResources().getDimensionPixelSize(
            R.dimen.dp_3);
    private static final int largeSpacing = BaseApplication.getInstance().getResources().getDimensionPixelSize(
            R.dimen.dp_6);
    /**
     * A single static decoration shared by all instances. It gives each cell a large top gap and
     * small side gaps, and widens the outer edge of the first and last columns.
     */
    private static final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Shifting to a 1-based position makes column 1 the leftmost and column 0 the fourth.
            // For example, adapter positions 0, 3 and 5 give columns 1, 0 and 2.
            int position = parent.getChildAdapterPosition(view) + 1;
            // Must match the span count of the GridLayoutManager built in initView.
            int numberOfColumn = 4;
            int column = position % numberOfColumn;

            int start = getSmallSpacing();
            int end = getSmallSpacing();
            if (column == 0) {
                end = getLargeSpacing();
            } else if (column == 1) {
                start = getLargeSpacing();
            }

            // There is no bottom offset because the next row's top gap supplies the spacing
            // between rows.
            outRect.set(start, getLargeSpacing(), end, 0);
        }
    };

    private static final List<String> imageMimeTypes = FourObjectListUtils.wrapAsList("image/jpeg", "image/jpg",
            "image/png",
            "image/heic");
    private static final List<String> videoMimeTypes = TwoObjectListUtils.wrapAsList("video/mp4", "video/avi");
    /**
     * One query description per media kind. Each holds the content URI, a selection built from its
     * MIME list, the same list as selection arguments so every ? gets a value, the DATA column
     * that holds the path, and the select type used for filtering.
     */
    private static final List<MediaHelpeBean> mediaQueries = ListFactory.fromArray(new MediaHelpeBean[]{
            new MediaHelpeBean(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    buildSelectionClause(imageMimeTypes),
                    imageMimeTypes.toArray(new String[0]),
                    MediaStore.Images.Media.DATA, SELECT_TYPE_IMAGE),
            new MediaHelpeBean(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    buildSelectionClause(videoMimeTypes),
                    videoMimeTypes.toArray(new String[0]),
                    MediaStore.Video.Media.DATA, SELECT_TYPE_VIDEO)});


    /**
     * Holds folders keyed by RELATIVE_PATH, plus the all-items folder under "allPhotosPathTag". It
     * is filled on the executor thread and emptied once queryMediaSuccess has copied it into
     * sorted order, and again in onResume and onDestroy.
     */
    protected final Map<String, ImageFolder> mImageFolders = new HashMap<>();
    protected QueryPhotoAdapter queryPhotoAdapter;
    /**
     * 多媒体选择类型 全部/图片/视频
     */
    protected int selectType;
    private Spinner folderSpinner;
    /**
     * Shared by reference with the adapter: setPathList hands this list over and updateList takes
     * the adapter's list back, so taps in the grid land in this list.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Stays 0 until initData sets it, so the adapter is built with 0 and only gets the real limit
     * through setMaxPhotoNum.
     */
    private int maxSelectNum;
    private PhotoNameAdapter folderNameAdapter;
    /**
     * Created by setupRightAction before any query runs. queryMediaBean adds every row to its
     * child list, and its count is summed from cursor counts rather than taken from the list size.
     */
    private ImageFolder allPhotosFolder;
    private TextView determineButton;
    private CustomThreadPoolExecutor executor;

    /**
     * Joins one MIME_TYPE=? placeholder per type with or. For example, two types give MIME_TYPE=?
     * or MIME_TYPE=?. A list that EmptyUtils reports empty gives an empty selection.
     */
    private static String buildSelectionClause(List<String> mimeTypes) {
        if (EmptyUtils.isEmpty(mimeTypes)) {
            return "";
        }
        StringBuilder selectionClause = new StringBuilder();
        for (int index = 0; index < mimeTypes.size(); index++) {
            if (index != mimeTypes.size() - 1) {
                selectionClause.append(MediaStore.Images.Media.MIME_TYPE + "=? or ");
            } else {
                selectionClause.append(MediaStore.Images.Media.MIME_TYPE + "=?");
            }
        }
        return selectionClause.toString();
    }

    public static int getSmallSpacing() {
        return smallSpacing;
    }

    public static int getLargeSpacing() {
        return largeSpacing;
    }

    private void onToolbarTitleClick(View view) {
        // 描述 点击关闭页面
        finish();
    }

    @Override
    public void initView() {
    }

    /**
     * Runs on the executor thread from onResume and does the whole load. It keeps only the queries
     * whose select type equals selectType, and runs both when none match. It then seeds the
     * all-items folder, runs each query in turn, and finally sorts and posts the result.
     */
    private void setupToolbar() {
        List<MediaHelpeBean> mediaBeanList = mediaQueries.stream()
                .filter(this::matchesSelectType).collect(Collectors.toList());
        if (EmptyUtils.isEmpty(mediaBeanList)) {
            mediaBeanList = mediaQueries;
        }
        // Must come before the queries, because queryMediaBean dereferences allPhotosFolder and
        // queryMediaSuccess requires its map entry.
        setupRightAction();
        /*
         * 描述 执行异步查询 耗时操作
         */
        for (MediaHelpeBean mediaHelpeBean : mediaBeanList) {
            queryMediaBean(mediaHelpeBean);
        }

        // Runs only after every query has filled mImageFolders.
        queryMediaSuccess();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 不显示标题栏
        toolbar.setVisibility(View.GONE);
        super.initView(savedInstanceState);
        // A default until initData replaces it with the caller's type.
        selectType = SELECT_TYPE_ALL;
        /*
         * 描述添加 添加已选择图片数量按钮，并设置点击效果
         */
        determineButton = findViewById(com.huawei.atomicwidget.R.id.selectphotos_determine);
        determineButton.setOnClickListener((onClick) -> onRightTitleClick(onClick));

        /*
         * 描述 添加 图片容器设置
         */
        RecyclerView queryPhotosView = findViewById(com.huawei.atomicwidget.R.id.selectphotos_gv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        queryPhotosView.setLayoutManager(gridLayoutManager);
        queryPhotosView.addItemDecoration(itemDecoration);
        // With change animations and their duration turned off, a rebound cell updates in place
        // without a cross-fade.
        RecyclerView.ItemAnimator animator = queryPhotosView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) animator).setChangeDuration(0L);
        }
        queryPhotosView.setHasFixedSize(true);
        queryPhotosView.setNestedScrollingEnabled(false);
        queryPhotosView.setFocusableInTouchMode(false);
        queryPhotoAdapter = new QueryPhotoAdapter(this, this, maxSelectNum);
        queryPhotosView.setAdapter(queryPhotoAdapter);

        /*
         * 描述初始化下拉列表框
         */
        folderSpinner = findViewById(com.huawei.atomicwidget.R.id.photo_spinner);
        folderNameAdapter = new PhotoNameAdapter();
        folderSpinner.setAdapter(folderNameAdapter);
        // Choosing a spinner entry calls onItemSelected, which swaps the grid to that folder.
        folderSpinner.setOnItemSelectedListener(this);

        // 返回按钮，点击关闭页面
        findViewById(com.huawei.atomicwidget.R.id.icon_finish).setOnClickListener(this::onToolbarTitleClick);
    }

    private void onRightTitleClick(View v) {
        // 描述 完成选择，关闭当前页面，返回所选图片路径
        Intent result = new Intent();
        // The cast needs selectedPaths to be Serializable, which holds for the ArrayList it starts
        // as. A list that is not Serializable would throw ClassCastException here.
        result.putExtra(INTENT_REQUEST_RESULT_PHOTO, (Serializable) selectedPaths);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Orders beans by getModifiedDate, descending. For example, dates 100 and 200 compare as
     * Long.compare(200, 100) > 0, so the 200 bean sorts first.
     */
    private static int compareNewestFirst(ImageChildBean item1, ImageChildBean item2) {
        return Long.compare(item2.getModifiedDate(), item1.getModifiedDate());
    }

    /**
     * 将媒体文件转换为ImageBean
     *
     * @param mediaHelpeBean 媒体查询条件
     */
    private void queryMediaBean(MediaHelpeBean mediaHelpeBean) {
        // Five columns are projected and the sort order is left to the provider.
        // Try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor cursor = getContentResolver().query(mediaHelpeBean.getMediaUri(),
                new String[]{
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.MediaColumns.MIME_TYPE},
                mediaHelpeBean.getMediaSelection(),
                mediaHelpeBean.getMediaSelectionArgs(), null)) {
            // A null or empty cursor adds nothing and leaves earlier folders as they are.
            if (cursor != null && cursor.getCount() > 0) {
                // allPhotosFolder代表着"所有图片"这个文件夹
                allPhotosFolder.setCount(allPhotosFolder.getCount() + cursor.getCount());
                // 数量超过3000时，先刷新文件夹列表
                if (allPhotosFolder.getCount() > 3000) {
                    // Copied here and posted to the UI thread because this loop runs on the
                    // executor thread.
                    List<ImageFolder> folderSnapshot = new ArrayList<>(mImageFolders.values());
                    // The snapshot is taken before this cursor's rows are parsed, so the spinner
                    // shows only folders from earlier queries. For example, a 2500-row image query
                    // followed by a 600-row video query triggers this on the video pass, with 3100
                    // counted.
                    runOnUiThread(() -> refreshFolderList(folderSnapshot));
                }
                // Rows go straight into the all-items folder's own list, so it receives each row
                // even when the relative-path step below is skipped.
                List<ImageChildBean> imageChildren = allPhotosFolder.getChildList();
                while (cursor.moveToNext()) {
                    // 获取图片的路径和创建时间
                    ImageChildBean imageChildBean = ImageChildBean.getImageChildBean()
                            .initBean(cursor.getString(cursor.getColumnIndexOrThrow(
                                    mediaHelpeBean.getMediaColumnName())),
                                    cursor.getLong(cursor.getColumnIndexOrThrow(
                                            MediaStore.MediaColumns.DATE_ADDED)));
                    imageChildren.add(imageChildBean);

                    // 找到ImageBean的相对路径
                    String relativePath = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH));
                    // RELATIVE_PATH is the grouping key: the first row for a path creates its
                    // folder, and later rows append to it and recount.
                    if (mImageFolders.containsKey(relativePath)) {
                        ImageFolder imageFolder = mImageFolders.get(relativePath);

                        // 异常数据处理
                        if (EmptyUtils.isEmpty(imageFolder)) {
                            // A key mapped to an empty folder skips only the per-folder step; the
                            // bean is already in the all-items list.
                            continue;
                        }
                        imageFolder.getChildList().add(imageChildBean);
                        imageFolder.setCount(imageFolder.getChildList().size());
                    } else {
                        // 为该相对路径新建文件夹
                        createFolder(cursor, imageChildBean, relativePath);
                    }
                }
            }
        } catch (IllegalArgumentException exception) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a projected column is
            // absent. The rest of this query is then dropped, but rows already added stay in their
            // folders.
            SysLogger.get().error("query photo is Exception!");
        }
    }

    private boolean matchesSelectType(MediaHelpeBean item) {
        return item.getSelectType() == selectType;
    }

    /**
     * Same newest-first order as compareNewestFirst, used here for the all-items folder.
     */
    private static int compareByNewest(ImageChildBean item1, ImageChildBean item2) {
        return Long.compare(item2.getModifiedDate(), item1.getModifiedDate());
    }

    /**
     * Ascending sort key for folders. List.sort is stable, so folders with equal keys keep the
     * HashMap's unspecified iteration order.
     */
    private static int getFolderSort(Map.Entry<String, ImageFolder> entry) {
        return entry.getValue().getSort();
    }

    /**
     * Runs on the UI thread with a non-empty ordered map. It resets the spinner to the first
     * entry, lists the folders in map order, and fills the grid with the first folder's children.
     */
    private void showFolders(LinkedHashMap<String, ImageFolder> folders) {
        // 下拉列表框，设置默认选中第一个"图片"文件夹
        folderSpinner.setSelection(0);
        folderNameAdapter.setDataList(new ArrayList<>(folders.values()));
        // 通知adapter，数据更新了
        folderNameAdapter.notifyDataSetChanged();

        // 设置RecyclerView默认展示ImageFolder中的第一个文件夹的图片
        queryPhotoAdapter.setPathList(
                folders.getOrDefault(folders.keySet().toArray()[0],
                        new ImageFolder()).getChildList(), selectedPaths);

        queryPhotoAdapter.notifyItemRangeChanged(0, 200);
    }

    /**
     * Has the BiConsumer shape that Map.forEach needs. The key is ignored and only the folder's
     * children are sorted, newest first.
     */
    private static void sortFolderChildren(String name, ImageFolder imageFolder) {
        imageFolder.getChildList().sort(QueryPhotoActivity::compareNewestFirst);
    }

    /**
     * Builds the folder for a relative path seen for the first time. Its name and alias come from
     * the row's BUCKET_DISPLAY_NAME, and it starts with a count of 1.
     */
    private void createFolder(Cursor cursor, ImageChildBean imageChildBean, String relativePath) {
        ImageFolder imageFolder = new ImageFolder();
        imageFolder.getChildList().add(imageChildBean);

        String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));

        imageFolder.setName(bucketName);
        imageFolder.setMultimediaType(MultimediaType.getMultimediaType(selectType));
        imageFolder.setAliasName(bucketName);
        imageFolder.setCount(imageFolder.getChildList().size());

        mImageFolders.put(relativePath, imageFolder);
    }

    /**
     * Creates the all-items folder and stores it under the fixed key "allPhotosPathTag", which
     * queryMediaSuccess looks up again.
     */
    private void setupRightAction() {
        allPhotosFolder = new ImageFolder();
        allPhotosFolder.setName(getString(com.huawei.atomicwidget.R.string.all_photo));
        allPhotosFolder.setMultimediaType(MultimediaType.getMultimediaType(selectType));
        allPhotosFolder.setAliasName(ALL_PHOTOS);

        /*
         * 描述 key = path ； value：ImageFolder
         */
        mImageFolders.put("allPhotosPathTag", allPhotosFolder);
    }

    /**
     * An early update during a large scan: only the spinner list changes, and the grid stays as it
     * is until showFolders runs.
     */
    private void refreshFolderList(List<ImageFolder> folders) {
        // 下拉列表框，设置默认选中第一个"图片"文件夹
        folderSpinner.setSelection(0);
        folderNameAdapter.setDataList(folders);
        // 通知adapter，数据更新了
        folderNameAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the button label with the selected count and the limit, for example 3 and 9.
     * Locale.ROOT keeps the number formatting independent of the device locale.
     */
    private void updateSelectedCountText() {
        String addImgNum = String.format(Locale.ROOT,
                getString(com.huawei.atomicwidget.R.string.ato_cbb_btn_select_picture), selectedPaths.size(),
                maxSelectNum);
        determineButton.setText(addImgNum);
    }

    /**
     * Runs on the executor thread after all queries. requireNonNull throws NullPointerException if
     * setupRightAction did not register the all-items folder first. It orders folders by getSort,
     * copies them into a LinkedHashMap to keep that order, empties the shared map, sorts each
     * folder's children newest first, and posts showFolders.
     */
    private void queryMediaSuccess() {
        // 给所有图片设置排序
        ImageFolder allPhotosImageFolder = mImageFolders.get("allPhotosPathTag");
        Objects.requireNonNull(allPhotosImageFolder);

        allPhotosImageFolder.getChildList().sort(QueryPhotoActivity::compareByNewest);
        List<Map.Entry<String, ImageFolder>> folderEntry = new ArrayList<>(mImageFolders.entrySet());
        // 定义自己的排序规则排序
        folderEntry.sort(Comparator.comparingInt(QueryPhotoActivity::getFolderSort));

        // 用LinkedHashMap保留排序结果
        LinkedHashMap<String, ImageFolder> imageFolderLinkedHashMap = new LinkedHashMap<>();
        for (Map.Entry<String, ImageFolder> entry : folderEntry) {
            imageFolderLinkedHashMap.put(entry.getKey(), entry.getValue());
        }
        // The sorted copy now holds the folders, so mImageFolders stays empty until the next load.
        mImageFolders.clear();

        // 异常状态不进行刷新
        if (imageFolderLinkedHashMap.isEmpty()) {
            // showFolders reads the first key, so an empty map must not reach it.
            return;
        }
        // 给各个文件夹设置排序
        imageFolderLinkedHashMap.forEach(QueryPhotoActivity::sortFolderChildren);

        // 显示所有图片
        runOnUiThread(() -> showFolders(imageFolderLinkedHashMap));

    }

    @Override
    public void addList(List<String> paths) {
        Log.d("QueryPhotoActivity", "addList");
    }

    @Override
    public int getContentResId() {
        return com.huawei.atomicwidget.R.layout.activity_query_photo;
    }

    /**
     * initData 初始化页面数据信息
     */
    public void initData(int selectMaxNum, int selectType, int selectVideoMaxLength) {
        // Non-positive limits fall back to 50. For example, maxNum 9 with 9 already chosen gives 0
        // and so 50, while 9 with 4 chosen gives 5.
        maxSelectNum = selectMaxNum <= 0 ? 50 : selectMaxNum;
        // Needs queryPhotoAdapter and determineButton, so callers invoke it after initView has
        // built them.
        queryPhotoAdapter.setMaxPhotoNum(maxSelectNum);
        queryPhotoAdapter.setMaxVideoLength(selectVideoMaxLength);
        // setupToolbar later filters the queries by this value and tags new folders with it.
        this.selectType = selectType;
        String currentCount = String.format(Locale.ROOT,
                getString(com.huawei.atomicwidget.R.string.ato_cbb_btn_select_picture), selectedPaths.size(),
                maxSelectNum);
        determineButton.setText(currentCount);
    }

    /**
     * 清除数据和绑定关系
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mImageFolders.clear();
        selectedPaths.clear();
    }

    /**
     * 描述 下拉通知选择文件夹，展示对应的所有图片
     *
     * @param parent   父页面控件选择器
     * @param view     找出当前选项显示文字
     * @param position 被选中项位置
     * @param id       被选择的项id
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Relies on spinner positions matching the order of the adapter's data list, since both
        // come from the list set in showFolders or refreshFolderList.
        queryPhotoAdapter.setPathList(
                folderNameAdapter.getDataList().get(position).getChildList(), selectedPaths);
        queryPhotoAdapter.notifyDataSetChanged();

        if (view instanceof RelativeLayout) {
            // Assumes the item layout's first child is a TextView; any other view makes this cast
            // throw ClassCastException.
            TextView itemView = (TextView) ((RelativeLayout) view).getChildAt(0);
            itemView.setMaxEms(5);
            itemView.setTextColor(getColor(R.color.white));
        }
    }

    /**
     * 描述 下拉通知下拉列表框无选中项
     *
     * @param parent 父页面控件选择器
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d("QueryPhotoActivity", "QueryPhotoActivity onNothingSelected");
    }

    /**
     * 资源释放
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the loader started in onResume and clears the field, so the next onResume obtains
        // an executor again.
        if (executor != null) {
            executor.shutdownNow();
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * 通过线程池异步查询媒体文件
     */
    @Override
    public void onResume() {
        super.onResume();
        // 页面加载时，重置数据
        mImageFolders.clear();
        selectedPaths.clear();
        executor = CustomThreadPoolExecutor.getSingleThreadPoolManger();
        // Loading runs off the main thread, and setupToolbar posts its UI work back through
        // runOnUiThread.
        executor.execute(this::setupToolbar);
    }

    @Override
    public String setToolbarTitle() {
        return "";
    }

    @Override
    public void updateList(List<ImageChildBean> pathList, List<String> selectedPaths) {
        // Adopts the adapter's list, the same object handed over through setPathList, and
        // refreshes the count label on the UI thread.
        this.selectedPaths = selectedPaths;
        runOnUiThread(this::updateSelectedCountText);
    }
}
