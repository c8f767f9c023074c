/*
 * Describes one gallery folder in the photo picker: its raw bucket name, a display alias, a sort
 * rank, an item count and its child images. setAliasName derives the alias and the rank by
 * matching a name against a fixed table of well-known folders, and it picks the label resource by
 * the current media type. setMultimediaType must therefore be called before setAliasName.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.atomicwidget.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Image folder information bean
 */
public class ImageFolder {
    private int count;

    private String name = "";

    private String aliasName = "";

    private int sort;

    private MultimediaType multimediaType = MultimediaType.SELECT_TYPE_ALL;

    private final List<ImageChildBean> childList = new ArrayList<>();

    /**
     * Known folders, each with its upper-case bucket names, a rank from 0 to 4 and three label
     * resources; the screen-recordings entry accepts two bucket names.
     */
    private static final List<ImageFolderSortBean> SORT_BEANS = List.of(
        new ImageFolderSortBean(
            List.of("ALL_PHOTOS"), 0, R.string.all_photo,
            R.string.all_photo, R.string.all_photo),
        new ImageFolderSortBean(List.of("CAMERA"), 1, R.string.photo_camera,
            R.string.photo_camera, R.string.photo_camera),
        new ImageFolderSortBean(List.of("SCREENSHOTS"), 2,
            R.string.photo_screenshots, R.string.cbb_photo_screenshots, R.string.cbb_photo_recording),
        new ImageFolderSortBean(List.of("PICTURES"), 3, R.string.photo_pictures,
            R.string.photo_pictures, R.string.photo_pictures),
        new ImageFolderSortBean(List.of("SCREEN RECORDINGS", "SCREENRECORDER"), 4,
            R.string.photo_video, R.string.photo_video, R.string.photo_video)
    );

    public String getAliasName() {
        return aliasName;
    }

    public List<ImageChildBean> getChildList() {
        return childList;
    }

    public int getCount() {
        return count;
    }

    public MultimediaType getMultimediaType() {
        return multimediaType;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Set the alias (will do some transformations based on name)
     *
     * @param name the name
     */
    public void setAliasName(String name) {
        // Table matches give ranks 0 to 4, an empty argument gives 5 and an unmatched name gives
        // 6, so known folders rank first. Matching uses the argument, while the unmatched alias
        // copies the stored name set by setName.
        if (!EmptyUtils.isEmpty(name)) {
            List<ImageFolderSortBean> list = SORT_BEANS.stream().filter(bean -> matchesBucketName(name, bean))
                .collect(Collectors.toList());
            if (EmptyUtils.isEmpty(list)) {
                sort = 6;
                aliasName = this.name;
            } else {
                // Bucket names are distinct across the table, so at most one entry can match and
                // findFirst only unwraps it.
                ImageFolderSortBean bean = list.stream().findFirst().get();
                int resourceId;
                if (multimediaType == MultimediaType.SELECT_TYPE_IMAGE) {
                    resourceId = bean.getPicturesRes();
                } else if (multimediaType == MultimediaType.SELECT_TYPE_VIDEO) {
                    resourceId = bean.getVideoRes();
                } else {
                    resourceId = bean.getStringRes();
                }
                aliasName = BaseApplication.getInstance().getString(resourceId);
                sort = bean.getSort();
            }
        } else {
            aliasName = BaseApplication.getInstance().getString(R.string.txt_other);
            sort = 5;
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMultimediaType(MultimediaType multimediaType) {
        this.multimediaType = multimediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Upper-cases with the root locale so matching ignores the device language. For example,
     * "Screenrecorder" becomes "SCREENRECORDER" and gets rank 4; otherwise the comparison is
     * exact.
     */
    private static boolean matchesBucketName(String name, ImageFolderSortBean bean) {
        return bean.getBucketDisplayNames().indexOf(name.toUpperCase(Locale.ROOT)) != -1;
    }
}
