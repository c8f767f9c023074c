// Stand-in for Network Kit's com.huawei.hms.network.base.common.FormBody; OkHttp encodes it.
package com.huawei.hms.network.base.common;

/**
 * application/x-www-form-urlencoded body.
 */
public final class FormBody extends OkBody {
    private FormBody(okhttp3.FormBody ok) {
        super(ok);
    }

    /** Builds a {@link FormBody}. */
    public static final class Builder {
        private final okhttp3.FormBody.Builder ok = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            ok.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(ok.build());
        }
    }
}
