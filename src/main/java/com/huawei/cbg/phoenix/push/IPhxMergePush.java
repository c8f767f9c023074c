package com.huawei.cbg.phoenix.push;

import android.content.Context;

/**
 * multi push manager
 * suport multi push
 *
 */
public interface IPhxMergePush extends IPhxPush {

    /**
     * add custom push
     *
     * @param push         custom push
     * @param name         push name
     * @param isDefault whether to use this push as the default push
     */
    void addPush(Context context, String name, IPhxPush push, boolean isDefault);

    /**
     * get push by name
     *
     * @param name push name
     * @return IPhxPush
     */
    IPhxPush getByName(String name);

    /**
     * get default push
     *
     * @return IPhxPush
     */
    IPhxPush getDefault();

}
