package com.huawei.cbg.phoenix.phoenixfilepicker.interfaces;

import com.huawei.cbg.phoenix.modules.IPhxModule;
import com.huawei.cbg.phoenix.phoenixfilepicker.PhxFilePicker;

/**
 * 提供Phoenix文件选择器调用的方法<br>
 *
 */
public interface IPhxFilePicker extends IPhxModule {

    /**
     * 创建文件选择器的构造器<br>
     *
     * @return PhxFilePicker.PickRequest
     */
    PhxFilePicker.PickRequest prepare();


}
