package com.huawei.cit.widget.vlayout;

import android.content.Context;
import android.view.View;

/**
 * Implementations return a new View on each call, built in the given context.
 */
public interface LayoutViewFactory {

    /**
     * 在给定上下文中创建一个新的View生成对象
     *
     * @param context 上下文
     * @return 生成views
     */
    View generateLayoutView(Context context);

}
