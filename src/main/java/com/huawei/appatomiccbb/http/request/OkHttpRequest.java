/*
 * Sends HTTP requests through one shared instance whose client builder starts with the default
 * timeouts. Each public method turns its arguments into a RequestParams through one of the build
 * helpers, then hands it to doRequest. doRequest adds the headers, picks the verb, builds a client
 * from the shared builder and either enqueues or executes the call. readResponse copies the
 * response fully into a ResponseEnt, and results are posted to the application handler, where
 * onSuccess or onFailure is followed by onFinish; only onStart runs on the caller's thread.
 * Transport failures take the onRequestError path instead.
 */
package com.huawei.appatomiccbb.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.http.reponse.IHttpCallback;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

public class OkHttpRequest extends AbstractOkHttpRequest {

    /**
     * 普通request请求
     * @param requestParams request 构造参数
     */
    private synchronized void doRequest(RequestParams requestParams, IHttpCallback callback) {
        // Because doRequest is synchronized on the singleton, a synchronous call blocks every
        // other request method, async ones included, until its response has been handled. onStart
        // fires on the caller's thread before the request is built.
        callback.onStart();
        Request.Builder builder = new Request.Builder();
        builder = builder.url(requestParams.getUrl());
        Map<String, Object> headMap = requestParams.getHeadMap();
        // A header is added only when both its key and its value pass EmptyUtils.isNotEmpty; each
        // value is sent as its toString().
        if (EmptyUtils.isNotEmpty(headMap)) {
            for (Map.Entry<String, Object> entry : headMap.entrySet()) {
                if (EmptyUtils.isNotEmpty(entry.getKey()) && EmptyUtils.isNotEmpty(entry.getValue())) {
                    builder.addHeader(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        // Only requestMethod decides the verb; getEnable is not read. requestMethod must be set or
        // this throws. GET goes out with no body; buildParams has put its params in the URL query.
        if (RequestMethodEnum.GET.getMethod().equals(requestParams.getRequestMethod().getMethod())) {
            builder = builder.get();            
        } else {
            // OkHttp's method() throws IllegalArgumentException if POST or PUT get a null body
            // here, so those callers must supply one.
            builder = builder.method(requestParams.getRequestMethod().getMethod(), requestParams.getRequestBody());
        }

        Request request = builder.build();
        // A new client is built from the shared builder for every request. Clients built this way
        // share the builder's dispatcher and connection pool, and they pick up any configuration
        // changed since the previous request.
        Call call = clentBuilder.build().newCall(request);
        if (requestParams.isAsyncEnable()) {

            // OkHttp runs these callbacks on its own worker thread. Both forward into the same
            // handlers the sync path uses, and those handlers post to the application handler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException exp) {
                    forwardFailure(OkHttpRequest.this, exp, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    forwardResponse(OkHttpRequest.this, response, callback);
                }
            });
        } else {
            // The response stays null if execute throws, and closeQuietly below accepts null.
            Response response = null;
            try {
                response = call.execute();
                handleResponse(response, callback);
            } catch (IOException e) {
                // Connection, timeout and cancellation failures land here; no response exists, so
                // onRequestError reports a synthetic ResponseEnt.
                String msg = "http.IOException" + e.getMessage();
                SysLogger.get().error(msg);
                onRequestError(e, callback);
            } finally {
                IOUtils.closeQuietly(response);
            }

        }

    }

    /**
     * putAsync
     * @param url http请求路径
     * @param headMap http消息头
     * @param params http消息体
     * @param callback 回调
     */
    public void putAsync(
        String url, @Nullable Map<String, Object> headMap, @NonNull 
        Map<String, Object> params, @NonNull IHttpCallback callback
    ) {
        // The params are serialized into a JSON body, and buildMethodParams marks the request
        // async.
        RequestParams.Builder builder = buildMethodParams(url, params, RequestMethodEnum.PUT);
        builder.setHeadMap(headMap);
        doRequest(builder.build(),callback);
        
    }

    /**
     * 异步请求-定制请求消息体
     * @param url
     * @param headMap http消息头
     * @param params  键值对格式消息体，将转为json格式   
     * @param callback 请求回调
     */
    public void requestPost(
        String url, @Nullable Map<String, Object> headMap, 
        @NonNull Map<String, Object> params, @NonNull IHttpCallback callback
    ) {
        // With isGetMethod false, buildParams leaves the URL untouched and makes the params the
        // JSON body. The method is then set to POST explicitly, because buildParams sets none.
        RequestParams.Builder builder = buildParams(url, params, true, false);
        builder.setHeadMap(headMap);
        builder.setRequestMdthod(RequestMethodEnum.POST);
        doRequest(builder.build(),callback);
        
    }

    private OkHttpRequest() {
        this.setTimeOutMills();
    }

    /**
     * Reads the body on the current thread (the OkHttp worker or the sync caller) and posts to the
     * application handler either the result or, if reading failed, an error. It then always posts
     * finishCall. Posting in this order keeps onFinish after onSuccess or onFailure.
     */
    private void handleResponse(Response response, IHttpCallback callback) {
        try {
            ResponseEnt responseEnt = readResponse(response);
            BaseApplication.getInstance().getHandler().post(() -> 
                notifyResult(response, callback, responseEnt)
            );
        } catch (IOException exp) {
            BaseApplication.getInstance().getHandler().post(() -> 
                notifyErrorResponse(response, callback)
            );
        } finally {
            BaseApplication.getInstance().getHandler().post(() -> 
                finishCall(callback, response)
            );
        }
    }

    /**
     * 异步put请求-字符串消息体
     * @param url http请求路径
     * @param headMap http消息头
     * @param body 字符串格式消息体
     * @param callback 回调
     */
    public void putAsync(
        String url, @Nullable Map<String, Object> headMap, @NonNull
        String body, @NonNull IHttpCallback callback
    ) {
        // Same shape as the map overload, but the string is sent as the body as it stands, with no
        // JSON conversion.
        doRequest(new RequestParams.Builder().setUrl(url).setRquestBody(RequestBodyUtils.requestBodyString(body))
            .setAsyncEnable(true).setHeadMap(headMap).setRequestMdthod(RequestMethodEnum.PUT).build(), callback);
    }

    /**
     * 异步post请求-字符串消息体
     * @param url http请求路径
     * @param headMap http消息头
     * @param body 字符串格式消息体
     * @param callback 请求回调
     */
    public void requestPost(
        String url, @Nullable Map<String, Object> headMap,
        @NonNull String body, @NonNull IHttpCallback callback
    ) {
        // The empty map yields a throwaway body, which setRquestBody below replaces with the
        // string, so only the string is sent.
        RequestParams.Builder builder = buildParams(url, Collections.emptyMap(), true, false);
        builder.setRequestMdthod(RequestMethodEnum.POST);
        builder.setHeadMap(headMap);
        builder.setRquestBody(RequestBodyUtils.requestBodyString(body));
        doRequest(builder.build(), callback);
    }

    /**
     * 异步post请求-无消息头
     * @param url http请求路径
     * @param params 键值对格式消息体，将转为json格式
     * @param callback 请求回调
     */
    public void requestPost(String url, @NonNull Map<String, Object> params, @NonNull IHttpCallback callback) {
        RequestParams.Builder builder = buildPostParams(url, params, true, false);
        // Because the header map is empty, no headers are added.
        builder.setHeadMap(Collections.emptyMap());
        doRequest(builder.build(), callback);
    }

    private static void notifyResult(Response response, IHttpCallback callback, ResponseEnt responseEnt) {
        // Only status 200 counts as success. A 201 or 204, for example, goes to onFailure with an
        // IOException carrying the status message, even though the ResponseEnt still holds the
        // body.
        if (response.code() == 200) {
            callback.onSuccess(responseEnt);
        } else {
            callback.onFailure(responseEnt, new IOException(response.message()));
        }
    }

    private static void notifyErrorResponse(Response response, IHttpCallback callback) {
        // Runs when the body could not be read, so only the code and message are filled in; the
        // headers and body stay null.
        ResponseEnt responseEnt = new ResponseEnt();
        responseEnt.setCode(response.code());
        responseEnt.setMessage(response.message());
        callback.onFailure(responseEnt, new IOException(response.message()));
    }

    private static void finishCall(IHttpCallback callback, Response response) {
        callback.onFinish();
        // When reading succeeded, readResponse has already closed the response; closeQuietly
        // swallows any error from this second close.
        IOUtils.closeQuietly(response);
    }

    private ResponseEnt readResponse(Response response) throws IOException {
        ResponseEnt responseEnt = new ResponseEnt();
        // string() reads the whole body into memory and throws IOException if reading fails. The
        // response is closed only after every field has been copied.
        String bodyStr = response.body().string();
        responseEnt.setCode(response.code());
        responseEnt.setHeaders(response.headers());
        responseEnt.setResBodyStr(bodyStr);
        responseEnt.setMessage(response.message());
        response.close();
        return responseEnt;
    }

    private void onRequestError(IOException exp, IHttpCallback callback) {
        ResponseEnt responseEnt = new ResponseEnt();
        // Transport failures carry code 404 even though no response arrived; the message, headers
        // and body are left null.
        responseEnt.setCode(404);
        BaseApplication.getInstance().getHandler().post(() -> 
            notifyException(callback, responseEnt, exp)
        );
    }

    private static void notifyException(IHttpCallback callback, ResponseEnt responseEnt, IOException exp) {
        // onFailure and onFinish run in the same posted task, so onFinish always comes right after
        // onFailure.
        callback.onFailure(responseEnt, exp);
        callback.onFinish();
    }

    /**
     * 构建参数
     */
    private RequestParams.Builder buildPostParams(
        String url, Map<String, Object> params, boolean isAsync, boolean isGetMethod
    ) {
        // Unlike buildParams, this helper fixes the method to POST, so callers need not set it.
        RequestBody requestBody = RequestBodyUtils.requestBodyMap(params);
        RequestParams.Builder builder = new RequestParams.Builder().setUrl(url)
        .setRquestBody(requestBody).setAsyncEnable(isAsync).setGetEnable(isGetMethod)
        .setRequestMdthod(RequestMethodEnum.POST);
        return builder;        
    }

    private RequestParams.Builder buildParams(
        String url, Map<String, Object> params, boolean isAsync, boolean isGetMethod
    ) {
        // The JSON body is built even for GET, where doRequest does not send it.
        RequestBody requestBody = RequestBodyUtils.requestBodyMap(params);
        if (isGetMethod) {
            // A GET carries no body, so its params go in the URL query.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // Example: a URL ending in /p with params {a=1, b=null} becomes /p?a=1&b=null, with
            // the pairs in the map's iteration order. addQueryParameter percent-encodes the
            // values, and HttpUrl.get throws IllegalArgumentException for a URL it cannot parse.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            url = urlBuilder.build().toString();
        }
        // No method is set here; every caller of buildParams sets one afterward, which doRequest
        // requires.
        RequestParams.Builder builder = new RequestParams.Builder().setUrl(url)
            .setRquestBody(requestBody).setAsyncEnable(isAsync).setGetEnable(isGetMethod);
        return builder;        
    }

    /**
     *  构建方法类请求
     * @param url http请求路径
     * @param params http消息体
     * @param methodEnum 方法类型 POST GET PUT DELETE 
     * @return RequestParams.Builder
     */
    private RequestParams.Builder buildMethodParams(
        String url, Map<String, Object> params, RequestMethodEnum methodEnum
    ) {
        RequestBody requestBody = RequestBodyUtils.requestBodyMap(params);
        // Always async, so the PUT and DELETE requests built here are enqueued.
        RequestParams.Builder builder = new RequestParams.Builder().setUrl(url)
            .setRquestBody(requestBody).setAsyncEnable(true).setRequestMdthod(methodEnum);
        return builder;        
    }

    /**
     * http请求失败，回调通知
     * @param requestBody 参数
     * @param callback 回调
     */
    public static void forwardFailure(OkHttpRequest requestBody, IOException exp, IHttpCallback callback) {
        // Routes the anonymous OkHttp Callback into the instance's error path; the first parameter
        // is the OkHttpRequest itself, not a body.
        requestBody.onRequestError(exp, callback);
    }

    /**
     * http请求成功，回调通知
     * @param requestBody 参数
     * @param callback 回调
     */
    public static void forwardResponse(OkHttpRequest requestBody, Response response, IHttpCallback callback) {
        requestBody.handleResponse(response, callback);
    }

    /**
     * 获取单例模式对象
     * @return OkHttpRequest
     */
    public static OkHttpRequest getInstance() {
        // OkHttpSingle is initialized on first use, which is when the instance and its default
        // timeouts are created. JVM class initialization makes that creation happen once across
        // threads.
        return OkHttpSingle.get();
    }

    public static class OkHttpSingle {
        private static final OkHttpRequest instance = new OkHttpRequest();

        public static OkHttpRequest get() {
            return instance;
        }
    }

    /**
     * 异步请求-delte请求
     * @param url 路径
     * @param headMap  http消息头 
     * @param params  键值对格式消息体，将转为json格式
     * @param callback 请求回调
     */
    public void deleteAsync(
        String url, @Nullable Map<String,Object> headMap, 
        @NonNull Map<String,Object> params, @NonNull IHttpCallback callback
    ) {
        // A DELETE with a JSON body built from params; OkHttp allows a body on DELETE.
        RequestParams.Builder builder = buildMethodParams(url, params, RequestMethodEnum.DELETE);
        builder.setHeadMap(headMap);
        doRequest(builder.build(),callback);
        
    }
    
    /**
     *  1.get请求，根据参数构建器模式构造请求实体对象
     *  2.设置请求方法为get
     *  3.设置为异步模式
     * @param url 请求路径
     * @param headMap http消息头
     * @param params 请求参数，拼入url查询串
     * @param callback 回调
     */
    public void requestGet(
        String url, @Nullable Map<String, Object> headMap, 
        @NonNull Map<String, Object> params, @NonNull IHttpCallback callback
    ) {
        RequestParams.Builder builder = buildParams(url, params, true, true);
        builder.setHeadMap(headMap);
        builder.setRequestMdthod(RequestMethodEnum.GET);
        builder.setAsyncEnable(true);
        doRequest(builder.build(), callback);
    }

    /**
     * 同步请求
     */
    public void requestGetSync(
        String url, @Nullable Map<String, Object> headMap, 
        @NonNull Map<String, Object> params, @NonNull IHttpCallback callback
    ) {
        // Sent as a GET, so params go in the URL query as in requestGet. It runs synchronously on
        // the caller's thread.
        RequestParams.Builder builder = buildParams(url, params, false, true);
        builder.setHeadMap(headMap);
        builder.setRequestMdthod(RequestMethodEnum.GET);
        // Every callback after onStart is still posted to the application handler rather than run
        // within this call.
        doRequest(builder.build(),callback);
    }

    /**
     * post请求（异步执行）
     */
    
    public void requestPostSync(
        String url, @Nullable Map<String, Object> headMap, 
        @NonNull Map<String, Object> params, @NonNull IHttpCallback callback
    ) {
        // asyncEnable is true, so this request is enqueued like requestPost. It differs from the
        // no-header requestPost only in taking a headMap.
        RequestParams.Builder builder = buildPostParams(url, params, true, false);
        builder.setHeadMap(headMap);
        doRequest(builder.build(),callback);
    }



}
