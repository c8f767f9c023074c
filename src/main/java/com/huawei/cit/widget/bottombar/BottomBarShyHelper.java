/*
 * Holds a visibility state for a shy bottom bar until the bar reports it is ready, then applies it
 * once and clears it.
 */
package com.huawei.cit.widget.bottombar;

public class BottomBarShyHelper {

    private Boolean pendingShy;
    private BottomBar bottomBar;

    public BottomBarShyHelper(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void onBottomBarReady() {
        applyPendingShy();
    }

    private void applyPendingShy() {
        if (pendingShy != null) {
            setShyState(pendingShy);
            pendingShy = null;
        }
    }

    /**
     * Does nothing unless the bar is shy. Once the shy height is known, it hides the bar through
     * its BottomNavigationBehavior when isShown is false and shows it otherwise.
     */
    private void setShyState(boolean isShown) {
        if (bottomBar.isShy()) {
            if (bottomBar.isShyHeightAlreadyCalculated()) {
                BottomNavigationBehavior.from(bottomBar).setHidden(bottomBar, !isShown);
            } else {
                pendingShy = Boolean.TRUE;
            }
        }
    }

}
