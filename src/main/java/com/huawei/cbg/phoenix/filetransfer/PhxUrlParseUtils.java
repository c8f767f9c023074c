package com.huawei.cbg.phoenix.filetransfer;

import android.net.Uri;

import java.util.Map;

/**
 * Builds the transfer URL handed to the file transfer module: the given URL with its scheme
 * replaced (for example "edm", which selects the EDM transfer) and the parameters added as query.
 */
public final class PhxUrlParseUtils {
    private PhxUrlParseUtils() {
    }

    /**
     * Builder of a transfer URL.
     */
    public static final class Builder {
        private String url;
        private String scheme;
        private Map<String, String> params;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * @return the URL with the scheme set and every parameter appended, values encoded
         */
        public String build() {
            Uri.Builder builder = Uri.parse(url == null ? "" : url).buildUpon();
            if (scheme != null) {
                builder.scheme(scheme);
            }
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return builder.build().toString();
        }
    }
}
