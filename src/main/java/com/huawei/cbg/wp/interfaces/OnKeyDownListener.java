package com.huawei.cbg.wp.interfaces;

import android.view.KeyEvent;

/**
 * A fragment that wants its activity's key presses.
 */
public interface OnKeyDownListener {
    /**
     * @return true when the key was used
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
