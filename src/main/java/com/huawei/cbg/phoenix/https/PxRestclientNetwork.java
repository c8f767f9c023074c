/*
 * Adapts IPxNetwork to an a0_2 instance that is created in the constructor and held for the
 * adapter's lifetime. Every request method passes its arguments through unchanged and returns the
 * task that a0_2 returns. Results arrive either through a MutableLiveData or through an
 * IPxRestClientCb, each with and without extra headers. initNetwork forwards to the method named
 * a.
 */
package com.huawei.cbg.phoenix.https;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.network.IPxHttpTask;
import com.huawei.cbg.phoenix.face.network.IPxNetwork;
import com.huawei.cbg.phoenix.face.network.IPxResponseParse;
import com.huawei.cbg.phoenix.face.network.IPxRestClientCb;
import com.huawei.hms.network.embeded.a0_2;

import java.util.HashMap;

public class PxRestclientNetwork<T,V> implements IPxNetwork<T,V> {
    /**
     * Declared with the raw type, so generic checks on T and V stop at this class's method
     * signatures.
     */
    private a0_2 network;

    public PxRestclientNetwork(){
        network = new a0_2<T,V>();
    }
    @Override
    public IPxHttpTask postRequest(MutableLiveData<V> data, T requestBody, String requestCode, Class clazz) {
        // LiveData variant: the result is delivered to data, not returned; the returned task is
        // whatever a0_2 hands back.
        return network.postRequest(data,requestBody,requestCode,clazz);
    }

    @Override
    public IPxHttpTask postRequestWithHeader(MutableLiveData<V> data,T requestBody,HashMap<String,String> header,String requestCode, Class clazz) {
        return network.postRequestWithHeader(data,requestBody,header,requestCode,clazz);
    }

    @Override
    public IPxHttpTask postRequest(IPxRestClientCb cb,T requestBody,String requestCode,Class clazz) {
        // Callback variant of the same request, reporting through cb instead of LiveData.
        return network.postRequest(cb,requestBody,requestCode,clazz);
    }

    @Override
    public IPxHttpTask postRequestWithHeader(IPxRestClientCb cb,T requestBody,HashMap<String,String> header,String requestCode,Class clazz) {
        return network.postRequestWithHeader(cb,requestBody,header,requestCode,clazz);
    }

    @Override
    public void initNetwork(Context context,String url,IPxHttpsCookieProcess cookieProcess) {
        // Context, base URL and cookie handler are forwarded as given to a0_2.a.
        this.network.a(context,url,cookieProcess);
    }

    @Override
    public void setResponseParse(IPxResponseParse parse) {
        // The parser is passed on to a0_2 without being stored here.
        this.network.setResponseParse(parse);
    }
}
