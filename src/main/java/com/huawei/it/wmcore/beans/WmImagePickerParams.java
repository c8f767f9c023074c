/*
 * Carries two int settings for an image picker, selectLimit and showModel, both 0 until set; it is
 * Serializable so it can be passed in serialized form.
 */
package com.huawei.it.wmcore.beans;

import java.io.Serializable;

public class WmImagePickerParams implements Serializable {

  private static final long serialVersionUID = 7582144659233927018L;

  private int selectLimit;
  private int showModel;

  public int getSelectLimit() {
    return selectLimit;
  }

  public int getShowModel() {
    return showModel;
  }

  public void setSelectLimit(int selectLimit) {
    this.selectLimit = selectLimit;
  }

  public void setShowModel(int showModel) {
    this.showModel = showModel;
  }
}
