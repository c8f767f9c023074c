package com.huawei.atomicwidget.mediaview.view;

import com.huawei.atomicwidget.mediaview.bean.MediaBean;

import java.util.List;

/**
 * Receives list changes and navigation from ShowMediasAdapter. On delete, removePhoto is called
 * first, then updateList with the adapter's list.
 */
public interface MediaRefreshCallBack {
    /**
     * 刷新列表，保存图片过后使用
     * 
     * @param updateList List
     * */
    void updateList(List<MediaBean> updateList);

    /**
     * 删除图片，后期删除了，列表需要刷新
     * */
    void removePhoto(MediaBean  mediaItem);

    /**
     * 跳转到添加图片的界面
     * */
    void addList();

    /***
     * 跳转到添加图片的界面
     *
     *@param position integer，图片的位置
     * */
    void addList(int position);

    /**
     * 显示图片列表的界面，跳转到整个工程的列表集合中查看所有图片
     *
     *@param pathList List<MediaBean>限定传递的图片信息集合
     *@param position integer 点击图片的位置。注意：跳转到的列表滚动的位置也是该位置
     * */
    void showPhotoList(List<MediaBean> pathList, int position);
}
