/*
 * Groups option and result holders for file uploads and downloads, both plain and to or from an
 * endpoint named EDM, as public static nested classes with public fields. The two upload option
 * types inherit filePath from FileOption, while the download option types declare their own.
 * Option constructors fill their maps with empty HashMaps and set timeout to 60000, so only the
 * fields a caller sets differ from those defaults.
 */
package com.huawei.it.wmcore.beans;

import java.util.HashMap;
import java.util.Map;

public class WmFileTransferBean {

  public static class FileOption {

    public String filePath;
  }

  public static class TaskIdEntry {

    public String taskId;

    public TaskIdEntry(String taskId) {
      this.taskId = taskId;
    }
  }

  /**
   * statusCode here is an int, while DownloadFileResult keeps it as a String.
   */
  public static class UploadFileResult {

    public String data;
    public int statusCode;
  }

  public static class UploadFileOption extends FileOption {

    public String fileName;
    public Map<String, String> formData;
    public Map<String, String> header;
    public String method;
    public String name;
    public int timeout;
    public String url;

    public UploadFileOption() {
      // The maps start empty rather than null, so entries can be put straight away.
      this.formData = new HashMap();
      this.header = new HashMap();
      this.timeout = 60000;
    }
  }

  public static class UploadFileToEDMResult {

    public String docId;
    public String docName;
    public long docSize;
    public String docRelativePath;
    public String levelCode;
    public String serverName;
    public String version;

    public UploadFileToEDMResult() {
      // An explicit zero, the same as the field's Java default.
      this.docSize = 0L;
    }
  }

  public static class UploadFileToEDMOption extends FileOption {

    public String appId;
    public String docType;
    public String edmToken;
    public Map<String, String> edmFormData;
    public String finalSite;
    public Map<String, String> extendParams;
    public int timeout;
    public String url;

    public UploadFileToEDMOption() {
      this.edmFormData = new HashMap();
      this.extendParams = new HashMap();
      this.timeout = 60000;
    }
  }

  public static class DownloadFileResult {

    public String statusCode;
    public String tempFilePath;
  }

  /**
   * Does not extend FileOption; its filePath is its own field.
   */
  public static class DownloadFileOption {

    public String fileName;
    public String filePath;
    public Map<String, String> header;
    public String method;
    public int timeout;
    public String url;

    public DownloadFileOption() {
      this.header = new HashMap();
      this.timeout = 60000;
    }
  }

  public static class DownloadFileFromEDMResult {

    public String docId;
    public String filePath;
    public String status;
  }

  public static class DownloadFileFromEDMOption {

    public String appId;
    public String docId;
    public String docVersion;
    public String edmToken;
    public String fileName;
    public String filePath;
    public String serverUrl;
  }
}
