/*
 * Holds one network response: status code, headers, body text, raw bytes with their charset,
 * content type and content length.
 */
package com.huawei.it.wmcore.beans;

import java.nio.charset.Charset;
import java.util.Map;

public class WmNetworkResult {

  private byte[] bytes;
  private Charset charset;
  private long contentLength;
  private String contentType;
  private String data;
  private Map<String, String> responseHeaders;
  private int statusCode;

  /**
   * Leaves every field at its Java default: status 0, length 0 and references null.
   */
  public WmNetworkResult() {
  }

  /**
   * Fills only status, headers and data; bytes, charset and contentType stay null and
   * contentLength stays 0 unless their setters run. The headers map is stored as given, so later
   * changes the caller makes to it show through getResponseHeaders.
   */
  public WmNetworkResult(int statusCode, Map<String, String> responseHeaders, String data) {
    this.statusCode = statusCode;
    this.responseHeaders = responseHeaders;
    this.data = data;
  }

  public byte[] getBytes() {
    return bytes;
  }

  public Charset getCharset() {
    return charset;
  }

  public long getContentLength() {
    return contentLength;
  }

  public String getContentType() {
    return contentType;
  }

  public String getData() {
    return data;
  }

  public Map<String, String> getResponseHeaders() {
    return responseHeaders;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  public void setCharset(Charset charset) {
    this.charset = charset;
  }

  public void setContentLength(long contentLength) {
    this.contentLength = contentLength;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setResponseHeaders(Map<String, String> responseHeaders) {
    this.responseHeaders = responseHeaders;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }
}
