// Stand-in for HMS framework's proxy.new2old.ResponseBodyImp: a response body built by hand.
package com.huawei.hms.framework.network.restclient.proxy.new2old;

import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

/**
 * Response body made from a type, a length and a stream.
 */
public class ResponseBodyImp extends ResponseBody {
    ResponseBodyImp(ResponseBody.Builder builder) {
        super(builder);
    }

    /** Builds a {@link ResponseBodyImp}. */
    public static class Builder extends ResponseBody.Builder {
        @Override
        public ResponseBodyImp build() {
            return new ResponseBodyImp(this);
        }
    }
}
