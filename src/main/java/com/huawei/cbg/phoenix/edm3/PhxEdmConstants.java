/*
 * Central table of string and integer constants for the EDM document features. It holds token
 * request types, error codes with their messages, relative REST paths, request header names and
 * content types, JSON body keys, parameter and cache key names, and task-id suffixes. Every field
 * is a static final primitive or String set from a constant expression. Java therefore inlines the
 * values into the classes that use them, so changing one means recompiling those classes.
 */
package com.huawei.cbg.phoenix.edm3;

import androidx.annotation.Keep;

/**
 * Stops code shrinking from removing or renaming the class and its members, so the names stay
 * reachable by reflection.
 */
@Keep
public class PhxEdmConstants {
    /**
     * Log tag prefix; the cache pool's tag literal is this prefix followed by its class name.
     */
    public static final String LOG_TAG = "phx:edm:";
    /**
     * Token request types are numbered 1 to 4, one for each of upload, download, package download
     * and preview.
     */
    public static final int GET_TOKEN_TYPE_UPLOAD = 1;
    public static final int GET_TOKEN_TYPE_DOWNLOAD = 2;
    public static final int GET_TOKEN_TYPE_PACKAGE_DOWNLOAD = 3;
    public static final int GET_TOKEN_TYPE_PREVIEW = 4;
    /**
     * Human-readable texts reported alongside the numeric error codes further down.
     */
    public static final String EDM_MSG_UPLOAD_MULTI_SUCCESS = "All files upload success!";
    public static final String ERROR_MSG_GET_TOKEN_ERROR = "get edm tokn error";
    public static final String ERROR_MSG_EDM_TOKEN_NULL = "edm token url is null";
    public static final String ERROR_MSG_IAM_PARAMS_ERROR = "get IAM params error";
    public static final String ERROR_MSG_FILE_NULL = "file is null";
    public static final String ERROR_MSG_DOCID_IS_NULL = "docId is null";
    public static final String ERROR_MSG_APP_INFO = "appid or appkey is null";
    public static final String ERROR_MSG_LODONG_NOW = "file is loading, please waiting";
    public static final String ERROR_MSG_UPLOAD_INIT_DOCID = "init upload chunk docId is null";
    public static final String ERROR_MSG_UPLOAD_INIT_RESPONSE = "init upload response is null";
    public static final String ERROR_MSG_UPLOAD_INIT_RESPONSE_NULL = "init upload response data is null";
    public static final String ERROR_MSG_UPLOAD_CHUNK_CANCEL = "user cancel upload";
    public static final String ERROR_MSG_UPLOAD_CHUNK = "chunk upload error";
    public static final String ERROR_MSG_UPLOAD_CHUNK_INIT = "init upload chunk error";
    public static final String ERROR_MSG_UPLOAD_CHUNK_MERGE = "merge upload chunk error";
    public static final String ERROR_MSG_UPLOAD_MULTI = "files upload failed!";
    public static final String ERROR_MSG_IMAGE_PREVIEW = "image preview result is null";
    /**
     * The success code and its message are both the string "0", not an int like the error codes,
     * so compare them with equals.
     */
    public static final String ERROR_CODE_GET_TOKEN_SUCCESS = "0";
    public static final String ERROR_MSG_GET_TOKEN_SUCCESS = "0";
    public static final String CALLBACK_IS_NULL = "callback is null";
    public static final String APP_INFO_IS_EMPTY = "app info is empty";
    /**
     * -1 marks a generic failure; the specific failure codes lie in the range 100001 to 100009.
     */
    public static final int ERROR_CODE_ERROR = -1;
    public static final int ERROR_CODE_IAM_PARAMS = 100001;
    public static final int ERROR_CODE_GET_EDM_TOKEN = 100001;
    public static final int ERROR_CODE_FILE_NULL = 100002;
    public static final int ERROR_CODE_APP_ID_OR_KEY_NULL = 100004;
    public static final int ERROR_CODE_UPLOAD_CHUNK_INIT = 100005;
    public static final int ERROR_CODE_UPLOAD_CHUNK = 100006;
    public static final int ERROR_CODE_UPLOAD_CHUNK_MERGE = 100007;
    public static final int ERROR_CODE_IMAGE_PREVIEW = 100008;
    public static final int ERROR_CODE_UPLOAD_MULTI = 100009;
    public static final int ERROR_CODE_CHUNK_UPLOAD = 100003;
    public static final String UPLOAD_STR = "upload";
    /**
     * Relative REST paths, each starting with a slash; the three chunk paths choose the step
     * through the type query value init, upload or merge.
     */
    public static final String EDM_URL_PATH_DELIVER = "/";
    public static final String EDM_URL_DOWNLOAD_BASE_URL = "/documents";
    public static final String EDM_URL_PREVIEWER_BASE_URL = "/previewer/documents";
    public static final String EDM_URL_UPLOAD_BY_CHUNK = "/chunk/documents?type=upload";
    public static final String EDM_URL_UPLOAD_BY_CHUNK_INIT = "/chunk/documents?type=init";
    public static final String EDM_URL_UPLOAD_BY_CHUNK_MERGE = "/chunk/documents?type=merge";
    public static final String EDM_URL_UPLOAD_BY_FULL = "/documents";
    /**
     * Joined from the pieces above: "/" + "packages" + "/documents" gives "/packages/documents",
     * which is still a compile-time constant because every part is one.
     */
    public static final String EDM_URL_DOWNLOAD_PACKAGE = EDM_URL_PATH_DELIVER + "packages" + EDM_URL_DOWNLOAD_BASE_URL;
    /**
     * HTTP status that marks a successful EDM response.
     */
    public static final int EDM_SUCCESS_CODE = 200;
    /**
     * The encryptScope key takes platform or application; the encryptType key takes the code "1"
     * or "4" from the two entries after it.
     */
    public static final String ENCRYPT_SCOPE = "encryptScope";
    public static final String ENCRYPT_SCOPE_PLATFORM = "platform";
    public static final String ENCRYPT_SCOPE_APPLICATION = "application";
    public static final String ENCRYPT_TYPE = "encryptType";
    public static final String ENCRYPT_SCOPE_TYPE_AES = "1";
    public static final String ENCRYPT_SCOPE_TYPE_KMS = "4";
    public static final String EDM_RUL_PATH_PROJECT = "/projects/";
    /**
     * Key and parameter names used in caches, query strings and request maps.
     */
    public static final String EDM_CACHE_BASE_URL = "edmBaseUrl";
    public static final String CACHE_SITE = "cacheSite";
    public static final String APP_ID = "appid";
    public static final String FILE_NAME = "fileName";
    public static final String TYPE = "type";
    public static final String PARAM_PACKAGE = "package";
    public static final String DOC_ID = "docId";
    public static final String DOC_ID_MORE = "docIds";
    public static final String DOC_VERSION = "docVersion";
    public static final String DECRYPT_KEY = "decryptKey";
    public static final String UPDATE_FILE = "updateFile";
    public static final String CHUNK = "chunk";

    public static final String SP_CHUNK_CACHE_HEAD = "chunkcache=";
    public static final int BUFFER_SIZE = 2048;
    /**
     * Suffixes passed to PhxEdmUtils.getNewTaskId, for example "_EDM_U" for upload, so each kind
     * of operation hashes a distinct tail into its ids.
     */
    public static final String MULTI_UPLOAD_TASK_ID_SUFFIX = "_EDM_MU";
    public static final String UPLOAD_TASK_ID_SUFFIX = "_EDM_U";
    public static final String DOWNLOAD_TASK_ID_SUFFIX = "_EDM_D";
    public static final String UPDATE_TASK_ID_SUFFIX = "_EDM_P";
    public static final String PREVIEW_TASK_ID_SUFFIX = "_EDM_V";
    // EDM文件预览跳转key
    public static final String EDM_PREVIEW_DATA = "edm_preview_data";

    /**
     * Request header names; the IAM token and the EDM token go in separate headers, Authorization
     * and EDM-Authorization.
     */
    public static final String HEADER_IAM_TOKEN = "Authorization";
    public static final String HEADER_IAM_ACCOUNT = "X-IAM-ACCOUNT";
    public static final String HEADER_IAM_SECRET = "X-IAM-SECRET";
    public static final String HEADER_EDM_TOKEN = "EDM-Authorization";
    public static final String HEADER_API_INFO = "X-HIC-Info";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_NET_ACCESS_TYPE = "net-access-type";
    /**
     * Header value that marks intranet access, paired with HEADER_NET_ACCESS_TYPE.
     */
    public static final String CONTENT_INTRANET = "intranet";

    /**
     * Content types for JSON bodies, form-encoded bodies and multipart file uploads.
     */
    public static final String CONTENT_TYPE_APP_JSON = "application/json";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_FILE = "multipart/form-data";

    /**
     * Field names used in request bodies; the zip flag is sent as the string "true", not as a
     * boolean.
     */
    public static final String HTTP_BODY_DOWNLOADTOS = "downloadTOs";
    public static final String HTTP_BODY_ATTACHDOWNLOADTOS = "attachdownloadTOs";
    public static final String HTTP_BODY_CHECK_CODE = "checkCode";
    public static final String HTTP_BODY_DOC_VERSION = "docVersion";
    public static final String HTTP_BODY_FILE_NAME = "fileName";
    public static final String HTTP_BODY_FILE_SIZE = "fileSize";
    public static final String HTTP_BODY_CHUNKS = "chunks";
    public static final String HTTP_BODY_WMTYPE = "wmType";
    public static final String HTTP_BODY_TRANSFORMTYPE = "transformType";
    public static final String HTTP_BODY_RANSFORMTYPE_SYNC = "sync";
    public static final String HTTP_BODY_CONVERT_FILE = "file";
    public static final String HTTP_BODY_USER_ID = "userId";
    public static final String HTTP_BODY_MULTI_PART_FILE = "multipartFile";
    public static final String HTTP_BODY_ZIP = "isZip";
    public static final String HTTP_BODY_ZIP_TRUE = "true";
    public static final String HTTP_BODY_TYPE = "type";
    public static final String HTTP_BODY_TYPE_PACKAGE = "package";

    /**
     * Wildcard media type that matches any file.
     */
    public static final String MEDIA_TYPE_FILE = "File/*";

    /**
     * Private constructor, so this holder of constants cannot be instantiated.
     */
    private PhxEdmConstants() {
    }

}
