/*
 * Network module contract. A request can complete through a callback or as a CompletableFuture,
 * and a download reports progress and gives back a File. Header-name and method-name string
 * constants are shared by callers and implementations.
 */
package com.huawei.it.wmcore.modules.adapter;

import com.huawei.it.wmcore.beans.WmNetworkRequestParams;
import com.huawei.it.wmcore.beans.WmNetworkResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** 网络模块<br> */
public interface IWmNetwork extends IWmModule {

  public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
  /**
   * HTTP header names are case-insensitive, so the lower-case form is kept for matching headers
   * stored in lower case.
   */
  public static final String HTTP_HEADER_CONTENT_TYPE_LC = "content-type";
  public static final String HTTP_HEADER_COOKIE = "Cookie";
  public static final String HTTP_HEADER_NEED_COOKIE = "needCookie";
  /**
   * Method names exactly as they appear in an HTTP request line.
   */
  public static final String HTTP_METHOD_GET = "GET";
  public static final String HTTP_METHOD_POST = "POST";
  public static final String HTTP_METHOD_PUT = "PUT";
  public static final String HTTP_METHOD_TRACE = "TRACE";
  public static final String HTTP_METHOD_OPTIONS = "OPTIONS";
  public static final String HTTP_METHOD_DELETE = "DELETE";
  public static final String HTTP_METHOD_HEAD = "HEAD";
  public static final String HTTP_METHOD_CONNECT = "CONNECT";

  /**
   * 网络请求
   *
   * @param requestParams 请求参数
   * @param callBack 请求回调
   */
  void request(WmNetworkRequestParams requestParams, IWmCallBack<WmNetworkResult> callBack);

  /**
   * Same request as the callback overload, but the result arrives as a future instead.
   */
  CompletableFuture<WmNetworkResult> request(WmNetworkRequestParams requestParams);

  /**
   * 下载接口
   *
   * @param url
   * @param header
   * @param callBack
   */
  String download(String url, Map<String, Object> header, IWmProgressCallBack<File> callBack);
}
