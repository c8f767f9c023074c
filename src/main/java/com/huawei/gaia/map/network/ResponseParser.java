/*
 * Turns a service reply into a result: Gson reads the JSON envelope and its status and code are
 * checked. The result node is then returned as text for String targets or converted into the
 * requested type, optionally through a child key taken from defaultKey or the type's TypeKey. Any
 * failure surfaces as WebServiceException.
 */
package com.huawei.gaia.map.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.gaia.map.base.utils.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gaia服务响应结果解析器
 */
public class ResponseParser {
  private static final String TAG = "GaiaMap-sdk";

  protected static final Gson gson = new Gson();
  protected final String defaultKey;

  /** 固定结构 */
  public static class ResponseEnvelope {

    /** 应答结果，success表示成功 */
    @com.google.gson.annotations.SerializedName("status")
    String status;
    @com.google.gson.annotations.SerializedName("code")
    String code;
    /** 错误原因 */
    @com.google.gson.annotations.SerializedName("message")
    String message;
    @com.google.gson.annotations.SerializedName("result")
    JsonElement result;
    private final Map<Type, String> typeKeyCache = new HashMap<>();

    /**
     * 检查是否成功
     *
     * @throws WebServiceException 失败抛出异常
     */
    public void validate() throws WebServiceException {
      // Passes only when status equals "success", case ignored, and code is empty or missing; for
      // example status "success" with code "E1" still throws with that code and message.
      if (!"success".equalsIgnoreCase(status) || !TextUtils.isEmpty(code)) {
        throw new WebServiceException(code, message);
      }
    }

    /**
     * 解析数据
     *
     * @param type type
     * @param assignedKey string
     * @param <T> T
     * @return T
     */
    public <T> T fromJson(Type type, String assignedKey) {
      String key;
      // When result is an object and a key is found, parsing descends into that child, so a result
      // {"list":[...]} with key "list" yields the array; a missing child is null, which Gson turns
      // into a null result.
      JsonElement subNode = this.result;
      if (subNode instanceof JsonObject) {
        key = assignedKey == null ? resolveKey(type) : assignedKey;
        if (key != null) {
          subNode = ((JsonObject) subNode).get(key);
        }
      }
      return (T) gson.fromJson(subNode, type);
    }

    /**
     * Reads the key from the TypeKey annotation of a plain Class; any failure, such as a class
     * without the annotation, is swallowed and gives null.
     */
    private String resolveKey(Type type) {
      String key = null;
      try {
        if (!typeKeyCache.containsKey(type)) {
          if (type instanceof Class) {
            TypeKey typeKey = ((Class<?>) type).getAnnotation(TypeKey.class);
            key = typeKey.value();
          }
          typeKeyCache.put(type, key);
        }
      } catch (Throwable e) {
        // not handle
      }
      return key;
    }
  }

  public ResponseParser() {
    this(null);
  }

  public ResponseParser(String defaultKey) {
    this.defaultKey = defaultKey;
  }

  /**
   * 处理Gaia服务响应内容，抛出异常或返回指定对象
   *
   * @param type type
   * @param body string
   * @return Object
   * @throws WebServiceException WebServiceException
   */
  public Object parse(Type type, String body) throws WebServiceException {
    if (body == null) {
      return null;
    }
    try {
      ResponseEnvelope envelope = gson.fromJson(body, ResponseEnvelope.class);
      if (envelope == null) {
        throw new WebServiceException("Service return form error.");
      }
      envelope.validate();
      // The text is taken through org.json so String callers get the node as sent: a string value
      // unchanged, an object or array as its JSON text.
      String result = extractResult(body);
      if (type == null || type == String.class) {
        return result;
      }
      // An empty or missing result yields null before Gson runs.
      if (TextUtils.isEmpty(result)) {
        return null;
      }
      return envelope.fromJson(type, defaultKey);
    } catch (WebServiceException wse) {
      throw wse;
    } catch (Exception e) {
      throw new WebServiceException(body);
    }
  }

  private String extractResult(String body) {
    try {
      JSONObject jsonObject = new JSONObject(body);
      Object resultObject = jsonObject.get("result");
      if (resultObject instanceof String) {
        return (String) resultObject;
      } else if (resultObject != null) {
        return String.valueOf(resultObject);
      }
    } catch (JSONException e) {
      Logger.w(TAG, e.getMessage() + "," + body);
    }
    return null;
  }
}
