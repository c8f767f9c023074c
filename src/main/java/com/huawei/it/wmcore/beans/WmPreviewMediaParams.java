/*
 * Settings for previewing media: an array of sources, a current position and whether a menu is
 * shown.
 */
package com.huawei.it.wmcore.beans;

public class WmPreviewMediaParams {

  private int current;
  private PreviewMediaFileInfo[] sources;
  private boolean showmenu;

  /**
   * showmenu defaults to true; current stays 0 and sources stays null until set.
   */
  public WmPreviewMediaParams() {
    this.showmenu = true;
  }

  public int getCurrent() {
    return current;
  }

  /**
   * Returns the stored array itself, so writes to its elements change this object's sources.
   */
  public PreviewMediaFileInfo[] getSources() {
    return sources;
  }

  public boolean isShowmenu() {
    return showmenu;
  }

  public void setCurrent(int current) {
    this.current = current;
  }

  public void setShowmenu(boolean showmenu) {
    this.showmenu = showmenu;
  }

  public void setSources(PreviewMediaFileInfo[] sources) {
    this.sources = sources;
  }

  public static class PreviewMediaFileInfo {

    private String poster;
    private String type;
    private String url;

    /**
     * New entries default to type "image"; poster and url start null.
     */
    public PreviewMediaFileInfo() {
      this.type = "image";
    }

    public String getPoster() {
      return poster;
    }

    public String getType() {
      return type;
    }

    public String getUrl() {
      return url;
    }

    public void setPoster(String poster) {
      this.poster = poster;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }
}
