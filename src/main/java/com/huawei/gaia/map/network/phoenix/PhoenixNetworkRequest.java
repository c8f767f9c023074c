/*
 * Sends GET and POST string requests through a RestClient built lazily from PhX.networkV5(), in
 * both callback and blocking forms. Each request's Submit is recorded under a tag taken from its
 * headers, so cancel(tag) can stop every request still in flight for that tag. Async calls drop
 * their Submit when a response or failure arrives; sync calls drop it in a finally block. The api
 * proxy is built once, on first use, under lock, and the same lock guards the per-tag lists.
 * setHttpClient has effect only if called before the first request, because nothing rebuilds the
 * api later.
 */
package com.huawei.gaia.map.network.phoenix;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.gaia.map.GaiaMapException;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.network.AbstractNetworkRequest;
import com.huawei.gaia.map.network.NetworkRequest;
import com.huawei.gaia.map.network.WebServiceException;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhoenixNetworkRequest extends AbstractNetworkRequest {
    /**
     * Maps a tag to the Submits started under it and not yet finished; the lists are plain
     * ArrayLists, so every read or change of them goes through lock.
     */
    private final Map<String, List<Submit>> pendingSubmits = new ConcurrentHashMap<>();
    private final Object lock = new Object();
    /**
     * Volatile so a thread that sees it non-null in initApi's unlocked check also sees the fully
     * built proxy; it stays null if no RestClient could be built, and initApi retries on the next
     * request.
     */
    private volatile PhoenixRequestApi api;
    /**
     * Read only when the api is first built, so it is null there unless setHttpClient ran before
     * the first request.
     */
    private HttpClient httpClient;

    @Override
    public void getAsync(final String url, Map<String, String> headers, Map<String, String> queries,
                         final NetworkRequest.Callback<String> callback) {
        initApi();
        // Copied to a local so the null check and the call below use the same reference.
        PhoenixRequestApi api = this.api;
        if (api != null) {
            final Submit<String> call = api.getWithQuery(url, headers, queries);
            final String tag = getTag(headers);
            // Tracked before enqueue so a cancel(tag) issued right after this method returns
            // already finds the call.
            trackSubmit(tag, call);

            call.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
                @Override
                public void onResponse(Submit<String> submit, Response<String> response) throws IOException {
                    // Untracked before the result is delivered, so the tag's list no longer holds
                    // this call when the caller's callback runs.
                    removeSubmitFrom(PhoenixNetworkRequest.this, tag, call);
                    // Only a successful response passes its body; a non-successful one becomes a
                    // GaiaMapException carrying its code and message, and a null response becomes
                    // code -1.
                    if (response != null && response.isSuccessful()) {
                        callback.onResult(null, response.getBody());
                    } else if (response != null) {
                        callback.onResult(new GaiaMapException(response.getCode(), response.getMessage()), null);
                    } else {
                        callback.onResult(new GaiaMapException(-1, "response is null"), null);
                    }
                }

                @Override
                public void onFailure(Submit<String> submit, Throwable error) {
                    removeSubmitFrom(PhoenixNetworkRequest.this, tag, call);
                    // The Throwable is handed on unchanged with a null result.
                    callback.onResult(error, null);
                }
            });
        } else {
            // Reached when initApi could not build the RestClient; the callback still receives
            // exactly one result.
            callback.onResult(new WebServiceException("call PhX.networkV5().create() failed."), null);
        }
    }

    @Override
    public String getSync(String url, Map<String, String> headers, Map<String, String> queries) {
        initApi();
        PhoenixRequestApi api = this.api;
        if (api != null) {
            final String tag = getTag(headers);
            Submit<String> submit = null;
            try {
                submit = this.api.getWithQuery(url, headers, queries);
                trackSubmit(tag, submit);

                // Blocks the calling thread until the response or an exception arrives; unlike
                // getAsync, the body is returned without checking isSuccessful.
                Response<String> response = submit.execute();
                if (response != null) {
                    return response.getBody();
                }
            } catch (Throwable e) {
                Logger.w("GaiaMap-Base", e);
            } finally {
                // Runs even if building the call threw; submit is then null and matches no tracked
                // entry, and if cancel(tag) already took the list there is nothing to remove.
                untrackSubmit(tag, submit);
            }
        }
        return null;
    }

    /**
     * Same tracking and result mapping as getAsync, with the JSON string sent as the request body.
     */
    @Override
    public void postAsync(String url, Map<String, String> headers, String json,
                          final NetworkRequest.Callback<String> callback) {
        initApi();
        PhoenixRequestApi api = this.api;
        if (api != null) {
            final Submit<String> call = api.postJson(url, headers, json);
            final String tag = getTag(headers);
            trackSubmit(tag, call);
            call.enqueue(new com.huawei.hms.network.httpclient.Callback<String>() {
                @Override
                public void onResponse(Submit<String> submit, Response<String> response) throws IOException {
                    removeSubmitFrom(PhoenixNetworkRequest.this, tag, call);
                    if (response != null && response.isSuccessful()) {
                        callback.onResult(null, response.getBody());
                    } else if (response != null) {
                        callback.onResult(new GaiaMapException(response.getCode(), response.getMessage()), null);
                    } else {
                        callback.onResult(new GaiaMapException(-1, "response is null"), null);
                    }
                }

                @Override
                public void onFailure(Submit<String> submit, Throwable error) {
                    removeSubmitFrom(PhoenixNetworkRequest.this, tag, call);
                    callback.onResult(error, null);
                }
            });
        } else {
            callback.onResult(new WebServiceException("call PhX.networkV5().create() failed."), null);
        }
    }

    /**
     * Blocking counterpart of postAsync, with the same null-on-failure handling as getSync.
     */
    @Override
    public String postSync(String url, Map<String, String> headers, String json) {
        initApi();
        PhoenixRequestApi api = this.api;
        if (api != null) {
            final String tag = getTag(headers);
            Submit<String> submit = null;
            try {
                submit = api.postJson(url, headers, json);
                trackSubmit(tag, submit);

                Response<String> response = submit.execute();
                if (response != null) {
                    return response.getBody();
                }
            } catch (Throwable e) {
                Logger.w("GaiaMap-Base", e);
            } finally {
                untrackSubmit(tag, submit);
            }
        }
        return null;
    }

    /**
     * The unlocked read skips the lock once the api exists, and the second read inside lock stops
     * two threads from both building a client; the host URL and httpClient are read only at that
     * moment.
     */
    private void initApi() {
        if (api == null) {
            synchronized (lock) {
                if (api == null) {
                    RestClient client = PhX.networkV5().create(AppUtils.getHostUrl(), httpClient).build();
                    if (client != null) {
                        api = client.create(PhoenixRequestApi.class);
                    } else {
                        Logger.w("GaiaMap-Base", "call PhX.networkV5().create() failed.");
                    }
                }
            }
        }
    }

    /**
     * get and put run together under lock so two threads cannot each create a list for the same
     * tag and lose one entry.
     */
    private void trackSubmit(String tag, Submit call) {
        synchronized (lock) {
            List<Submit> submits = pendingSubmits.get(tag);
            if (submits == null) {
                submits = new ArrayList<>();
                pendingSubmits.put(tag, submits);
            }
            submits.add(call);
        }
    }

    /**
     * Removes only the first entry that is the same object as call; an emptied list stays in the
     * map under its tag until cancel(tag) removes it.
     */
    private void untrackSubmit(String tag, Submit call) {
        synchronized (lock) {
            List<Submit> submits = pendingSubmits.get(tag);
            if (submits != null) {
                Iterator<Submit> iterator = submits.iterator();
                while (iterator.hasNext()) {
                    Submit each = iterator.next();
                    if (each == call) {
                        try {
                            iterator.remove();
                        } catch (Exception e) {
                            Logger.w("GaiaMap-Base", e);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Static helper that the anonymous callbacks use, with the outer instance passed in
     * explicitly.
     */
    private static void removeSubmitFrom(PhoenixNetworkRequest request, String tag, Submit call) {
        request.untrackSubmit(tag, call);
    }

    @Override
    public void cancel(String tag) {
        List<Submit> submits;
        synchronized (lock) {
            // The whole list is detached under lock and cancelled outside it, so Submit.cancel
            // never runs while lock is held, and later untrack calls for these Submits find no
            // list.
            submits = pendingSubmits.remove(tag);
        }
        if (submits != null && !submits.isEmpty()) {
            for (Submit each : submits) {
                try {
                    // A failing cancel is logged and the loop goes on to the remaining Submits.
                    each.cancel();
                } catch (Exception e) {
                    Logger.w("GaiaMap-Base", e);
                }
            }
        }
    }

    /**
     * 设置创建 {@link PhX#networkV5()} RestClient 时使用的 httpClient。
     *
     * @param httpClient 传给 {@link PhX#networkV5()} 的 httpClient
     */
    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
