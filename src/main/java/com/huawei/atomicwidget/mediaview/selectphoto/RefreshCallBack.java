package com.huawei.atomicwidget.mediaview.selectphoto;

import java.util.List;

/**
 * Implemented by the picker activity. The adapter calls outMaxPhoto and updateList from item click
 * handling.
 */
public interface RefreshCallBack {
    /**
     * addList 添加
     *
     * @param strings -- 图片的绝对路径
     */
    void addList(List<String> strings);

    /**
     * outMaxPhoto 照片选定数量达到上限之后，不允许再添加的回调方法
     *
     */
    void outMaxPhoto();

    /**
     * updateList 更新已选中的图片列表中数量
     *
     * @param curretList  更新选中列表当前页数据
     * @param selectList 被选中项的路径
     */
    void updateList(List<ImageChildBean> curretList, List<String> selectList);
}
