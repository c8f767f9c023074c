/*
 * Fetches remote configuration over REST and reports it as a key/value map. The REST client is
 * built in the constructor, against a base URL chosen by the running environment. fetchConfig
 * serializes a header object to JSON and enqueues an asynchronous call. The adapter turns the
 * reply into onSuccess with the map, or onFailure with a code and message. Local and transport
 * failures are reported with code -1.
 */
package com.huawei.hms.network.embeded;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.https.common.PhxCoreProperty;
import com.huawei.cbg.phoenix.update.PhxConfigHeader;
import com.huawei.cbg.phoenix.update.remoteconfig.bean.PhxConfigDataBean;
import com.huawei.cbg.phoenix.update.remoteconfig.bean.PhxConfigItemBean;
import com.huawei.cbg.phoenix.update.remoteconfig.network.IPhxConfigInterface;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.proxy.ProxyConverter;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigNetwork {
    public static final String TAG = "phx:core:PhxConfigNetwork";
    public RestClient restClient;

    public RemoteConfigNetwork() {
        this.initRestClient();
    }

    public final void initRestClient() {
        // Starts from the production URL. ICSL is checked before SIT, so ICSL wins when both
        // report running.
        String baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlPro();
        if (PxMetaData.isIcslRunning()) {
            baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlIcsl();
        } else if (PxMetaData.isSitRunning()) {
            baseUrl = PhxCoreProperty.getInstance().getAppBaseUrlSit();
        }

        HttpClient.Builder httpBuilder = PhX.networkV5().buildClient();
        RestClient.Builder builder = PhX.networkV5().create(baseUrl, httpBuilder.build());
        // Response bodies are converted with Gson, wrapped in the proxy converter factory.
        builder.addConverterFactory(new ProxyConverter.ProxyConverterFactory(GsonConverterFactory.create(new Gson())));
        this.restClient = builder.build();
    }

    public void fetchConfig(final Callback<Map<String, String>> callback) {
        try {
            // If restClient is null the method returns without calling the callback.
            if (this.restClient != null) {
                PhxConfigHeader header = new PhxConfigHeader();
                Gson gson = new Gson();
                String headerJson = gson.toJson(header);
                if (PhX.environment().isDebug()) {
                    PhX.log().i("phx:core:PhxConfigNetwork", "header = " + headerJson);
                }

                IPhxConfigInterface configInterface = this.restClient.create(IPhxConfigInterface.class);
                Submit<PhxConfigDataBean> submit = configInterface.getConfigFromRemote(headerJson, 10000);
                submit.enqueue(new ConfigCallbackAdapter(callback));
            }
        } catch (Exception e) {
            PhX.log().e("phx:core:PhxConfigNetwork", e.getMessage());
            callback.onFailure(-1, e.getMessage());
        }

    }

    public static class ConfigCallbackAdapter extends com.huawei.hms.network.httpclient.Callback<PhxConfigDataBean> {
        public Callback<Map<String, String>> callback;

        public ConfigCallbackAdapter(Callback<Map<String, String>> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Submit<PhxConfigDataBean> submit, Throwable throwable) {
            // Transport failures carry no server code, so -1 is used with the throwable's message.
            this.callback.onFailure(-1, throwable.getMessage());
        }

        @Override
        public void onResponse(Submit<PhxConfigDataBean> submit, Response<PhxConfigDataBean> response) {
            if (response != null) {
                if (response.getBody() != null) {
                    PhxConfigDataBean body = response.getBody();
                    // Only the exact code string "200" counts as success. A "200" body without
                    // data still fails, with code 200.
                    if ("200".equals(body.getCode())) {
                        if (body.getData() == null) {
                            this.callback.onFailure(Integer.parseInt(body.getCode()), "data body is null!");
                            return;
                        }

                        Map<String, String> configMap = new HashMap<>();

                        // Later items overwrite earlier ones with the same key. For example, items
                        // (a,1) then (a,2) give {a=2}.
                        for (int i = 0; i < body.getData().size(); ++i) {
                            PhxConfigItemBean configItem = (PhxConfigItemBean) body.getData().get(i);
                            configMap.put(configItem.getKey(), configItem.getVal());
                        }

                        this.callback.onSuccess(configMap);
                    } else {
                        this.handleConfigBody(body);
                    }

                } else {
                    // With no body, the HTTP status code and message are passed through unchanged.
                    this.callback.onFailure(response.getCode(), response.getMessage());
                }
            } else {
                this.callback.onFailure(-1, "response is null!");
            }
        }

        public final void handleConfigBody(PhxConfigDataBean body) {
            // Precedence: a non-200 code with its message first, then errorCode with errorMessage,
            // and -1 when neither is present.
            if (body.getCode() == null) {
                String errorCode = body.getErrorCode();
                if (errorCode == null) {
                    this.callback.onFailure(-1, "ConfigOrMag response parse fail!");
                } else {
                    this.callback.onFailure(Integer.parseInt(errorCode), body.getErrorMessage());
                }
            } else {
                this.callback.onFailure(Integer.parseInt(body.getCode()), body.getMessage());
            }

        }
    }
}
