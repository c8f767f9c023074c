package com.huawei.cbg.wp.ui.selectoption;

import com.huawei.cbg.wp.ui.selectoption.base.AbsCbgSelectOptionActivity;

/**
 * 单选列表
 */
public class CbgSelectOptionActivity extends AbsCbgSelectOptionActivity {
}
