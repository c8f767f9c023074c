// Stand-in for HMS framework's hwhttp.trans.MultipartBody (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp.trans;

import com.huawei.hms.framework.network.restclient.hwhttp.MediaType;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;

/**
 * multipart body, e.g. multipart/form-data; the newer kit's multipart body underneath.
 */
public final class MultipartBody extends RequestBody {
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private MultipartBody(com.huawei.hms.network.base.common.MultipartBody body) {
        super(body);
    }

    /** Builds a {@link MultipartBody}. */
    public static final class Builder {
        private final com.huawei.hms.network.base.common.MultipartBody.Builder builder =
            new com.huawei.hms.network.base.common.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            builder.setType(com.huawei.hms.network.base.common.MediaType.parse(type.toString()));
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            builder.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            builder.addFormDataPart(name, fileName, body);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
