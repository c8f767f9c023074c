// Stand-in for Network Kit's com.huawei.hms.network.base.common.MultipartBody; OkHttp encodes it.
package com.huawei.hms.network.base.common;

import com.huawei.hms.network.httpclient.RequestBody;

/**
 * multipart body, e.g. multipart/form-data.
 */
public final class MultipartBody extends OkBody {
    public static final MediaType FORM = MediaType.parse("multipart/form-data");

    private MultipartBody(okhttp3.MultipartBody ok) {
        super(ok);
    }

    /** One part of a multipart body. */
    public static final class Part {
        final okhttp3.MultipartBody.Part ok;

        private Part(okhttp3.MultipartBody.Part ok) {
            this.ok = ok;
        }

        public static Part createFormData(String name, String fileName, RequestBody body) {
            return new Part(okhttp3.MultipartBody.Part.createFormData(name, fileName, OkBody.toOk(body)));
        }
    }

    /** Builds a {@link MultipartBody}. */
    public static final class Builder {
        private final okhttp3.MultipartBody.Builder ok = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            ok.setType(type.ok);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            ok.addFormDataPart(name, value);
            return this;
        }

        public Builder addFormDataPart(String name, String fileName, RequestBody body) {
            ok.addFormDataPart(name, fileName, OkBody.toOk(body));
            return this;
        }

        public Builder addPart(Part part) {
            ok.addPart(part.ok);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(ok.build());
        }
    }
}
