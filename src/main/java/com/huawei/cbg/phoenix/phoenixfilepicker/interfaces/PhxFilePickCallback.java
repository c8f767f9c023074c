package com.huawei.cbg.phoenix.phoenixfilepicker.interfaces;

import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;

import java.util.List;

/**
 * 文件选择结果回调接口<br>
 *
 */
public interface PhxFilePickCallback {
    /**
     * 返回选择的文件内容给插件使用方<br>
     *
     * @param files 返回的Java对象
     */
    void onResponse(List<PhxPickFile> files);

    /**
     * 选择文件操作失败时回调<br>
     *
     * @param th 异常原因
     */
    void onFailure(Throwable th);
}
