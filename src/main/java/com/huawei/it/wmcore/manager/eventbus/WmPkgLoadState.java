/*
 * Package load status sent on the bus: an int state code plus an optional check result.
 */
package com.huawei.it.wmcore.manager.eventbus;

import com.huawei.it.wmcore.beans.WmCheckResult;

public class WmPkgLoadState {
  public static final int STATE_LOADING_PROGRESS_CHECK_COMPLETE = -1;
  public static final int STATE_LOADING_PROGRESS_CHECK_UPDATE = -2;
  public static final int STATE_CHECK_FOR_UPDATE = 1;
  public static final int STATE_UPDATE_READY = 2;
  public static final int STATE_UPDATE_FAILED = 3;

  private WmCheckResult checkResult;
  private int state;

  /**
   * Accepts any int, including the negative progress codes, which have no factory method.
   */
  public WmPkgLoadState(int state) {
    this.state = state;
  }

  /**
   * Only this factory sets checkResult; states built any other way return null from
   * getCheckResult.
   */
  public static WmPkgLoadState checkForUpdate(WmCheckResult checkResult) {
    WmPkgLoadState loadState = new WmPkgLoadState(STATE_CHECK_FOR_UPDATE);
    loadState.checkResult = checkResult;
    return loadState;
  }

  public static WmPkgLoadState updateFailed() {
    return new WmPkgLoadState(STATE_UPDATE_FAILED);
  }

  public static WmPkgLoadState updateReady() {
    return new WmPkgLoadState(STATE_UPDATE_READY);
  }

  public WmCheckResult getCheckResult() {
    return checkResult;
  }

  public int getState() {
    return state;
  }
}
