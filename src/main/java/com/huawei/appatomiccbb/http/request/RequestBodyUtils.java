/*
 * Wraps byte arrays, byte strings, files, JSON objects, maps and strings in OkHttp RequestBody
 * objects. Each one-argument method labels its body with the APPLICATION_JSON media type whatever
 * the content. Each two-argument overload takes its media type from the given MediaTypeEm instead.
 * The map overloads also differ in serializer: the one-argument form uses GsonUtil.toJsonMap and
 * the two-argument form uses GsonUtil.toJson.
 */
package com.huawei.appatomiccbb.http.request;

import com.huawei.appatomiccbb.http.MediaTypeEm;
import com.huawei.appatomiccbb.utils.GsonUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.ByteString;

import org.json.JSONObject;

public final class RequestBodyUtils {
    
    /**
     * 将字节数组数据转为请求消息体
     * @param data 字节数组
     * @return RequestBody
     */
    public static RequestBody requestBodyByte(byte[] data) {

        // The content length is data.length; a null array throws NullPointerException inside
        // RequestBody.create.
        return RequestBody.create(MediaType.parse(MediaTypeEm.APPLICATION_JSON.getMediaTypeString()), data);
    }

    /**
     * 将二进制数据转为请求消息体
     * @param byteString 二进制
     * @return RequestBody
     */
    public static RequestBody requestBodyByteString(ByteString byteString) {

        RequestBody reqBody = RequestBody.create(MediaType.parse(MediaTypeEm.APPLICATION_JSON.getMediaTypeString()), byteString);
        return reqBody;
    }

    /**
     * 将文件数据转为请求消息体
     * @param file 文件
     * @return RequestBody
     */
    public static RequestBody requestBodyFile(File file) {

        // The file is not read here; OkHttp reads it when the request body is written, so the file
        // must still exist at that point.
        RequestBody reqBody = RequestBody.create(MediaType.parse(MediaTypeEm.APPLICATION_JSON.getMediaTypeString()), file);
        return reqBody;
    }

    /**
     * JSONObject对象转为请求消息体
     * @param json JSONObject类型
     * @return RequestBody
     */
    public static RequestBody requestBodyJson(JSONObject json) {        
        // The body is the JSONObject's toString() text.
        RequestBody reqBody = RequestBody.create(MediaType.parse(MediaTypeEm.APPLICATION_JSON.getMediaTypeString()), json.toString());
        return reqBody;
    }

    /**
     * Map<String, Object>对象转为请求消息体
     * @param params 键值对 
     * @return RequestBody
     */
    public static RequestBody requestBodyMap(Map<String, Object> params) {

        // Every map-based request in OkHttpRequest gets its body here, so its GET, POST, PUT and
        // DELETE bodies all come from GsonUtil.toJsonMap.
        RequestBody reqBody = RequestBody.create(MediaType.parse(MediaTypeEm.APPLICATION_JSON.getMediaTypeString()), GsonUtil.toJsonMap(params));
        return reqBody;
    }

    /**
     * String类型转为请求消息体
     * @param obj String类型
     * @return RequestBody
     */
    public static RequestBody requestBodyString(String obj) {        
        // If the media type names no charset, OkHttp encodes the string as UTF-8 and adds that
        // charset to the content type.
        RequestBody reqBody = RequestBody.create(MediaType.parse(MediaTypeEm.APPLICATION_JSON.getMediaTypeString()), obj);
        return reqBody;
    }

 /**
     * 将字节数组数据转为请求消息体
     * @param data 字节数组
     * @return RequestBody
     */
    public static RequestBody requestBodyByte(byte[] data, MediaTypeEm mediaTypeEm) {

        // mediaTypeEm picks the Content-Type here; a null mediaTypeEm throws NullPointerException
        // before any body is created.
        return RequestBody.create(MediaType.parse(mediaTypeEm.getMediaTypeString()), data);
    }

    /**
     * 将二进制数据转为请求消息体
     * @param byteString 二进制
     * @return RequestBody
     */
    public static RequestBody requestBodyByteString(ByteString byteString, MediaTypeEm mediaTypeEm) {

        RequestBody reqBody = RequestBody.create(MediaType.parse(mediaTypeEm.getMediaTypeString()), byteString);
        return reqBody;
    }

    /**
     * 将文件数据转为请求消息体
     * @param file 文件
     * @return RequestBody
     */
    public static RequestBody requestBodyFile(File file, MediaTypeEm mediaTypeEm) {

        RequestBody reqBody = RequestBody.create(MediaType.parse(mediaTypeEm.getMediaTypeString()), file);
        return reqBody;
    }

    /**
     * JSONObject对象转为请求消息体
     * @param json JSONObject类型
     * @return RequestBody
     */
    public static RequestBody requestBodyJson(JSONObject json, MediaTypeEm mediaTypeEm) {        
        RequestBody reqBody = RequestBody.create(MediaType.parse(mediaTypeEm.getMediaTypeString()), json.toString());
        return reqBody;
    }

    
    /**
     * String类型转为请求消息体
     * @param obj String类型
     * @return RequestBody
     */
    public static RequestBody requestBodyString(String obj, MediaTypeEm mediaTypeEm) {        
        // As in the one-argument form, a media type that names no charset gets UTF-8 encoding.
        RequestBody reqBody = RequestBody.create(MediaType.parse(mediaTypeEm.getMediaTypeString()), obj);
        return reqBody;
    }

    /**
     * Map<String, Object>对象转为请求消息体
     * @param params 键值对 
     * @return RequestBody
     */
    public static RequestBody requestBodyMap(Map<String, Object> params, MediaTypeEm mediaTypeEm) {

        RequestBody reqBody = RequestBody.create(MediaType.parse(mediaTypeEm.getMediaTypeString()), GsonUtil.toJson(params));
        return reqBody;
    }
    
}
