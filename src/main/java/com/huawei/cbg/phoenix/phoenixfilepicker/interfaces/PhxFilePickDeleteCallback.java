package com.huawei.cbg.phoenix.phoenixfilepicker.interfaces;

/**
 * 文件删除结果回调接口<br>
 */
public interface PhxFilePickDeleteCallback {

    /**
     * 返回删除的结果<br>
     *
     * @param delete true:删除成功<br>
     *               false:删除失败<br>
     */
    void onResponse(boolean delete);

    /**
     * 删除失败回调
     *
     * @param th
     *            异常信息
     */
    void onFailure(Throwable th);
}
