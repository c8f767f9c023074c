/*
 * Holds the details of one picked file as plain strings, including its duration and size, plus
 * paths for the file, a compressed copy, an encrypted path and a thumbnail. The nested
 * WmChooseFile carries one more path. Every field starts null until its setter runs.
 */
package com.huawei.it.wmcore.beans;

public class WmFilePickerResult {

  private String duration;
  private String extension;
  private String fileName;
  private String filePath;
  private String fileSize;
  private String compressPath;
  /**
   * A separate object whose only content is its own path, so that path can differ from filePath;
   * it stays null unless setFile is called.
   */
  private WmChooseFile file;
  private String filePathEncrypt;
  private String thumbTempFilePath;

  public String getCompressPath() {
    return compressPath;
  }

  public String getDuration() {
    return duration;
  }

  public String getExtension() {
    return extension;
  }

  public WmChooseFile getFile() {
    return file;
  }

  public String getFileName() {
    return fileName;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getFilePathEncrypt() {
    return filePathEncrypt;
  }

  public String getFileSize() {
    return fileSize;
  }

  public String getThumbTempFilePath() {
    return thumbTempFilePath;
  }

  public void setCompressPath(String compressPath) {
    this.compressPath = compressPath;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setFile(WmChooseFile file) {
    this.file = file;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setFilePathEncrypt(String filePathEncrypt) {
    this.filePathEncrypt = filePathEncrypt;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public void setThumbTempFilePath(String thumbTempFilePath) {
    this.thumbTempFilePath = thumbTempFilePath;
  }

  /**
   * Static nested type, so it can be created without an enclosing WmFilePickerResult instance.
   */
  public static class WmChooseFile {

    private String path;

    public String getPath() {
      return path;
    }

    public void setPath(String path) {
      this.path = path;
    }
  }
}
