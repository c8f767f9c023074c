// Stand-in for AppGallery Connect's config reader (com.huawei.agconnect.config.AGConnectServicesConfig).
package com.huawei.agconnect.config;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's agconnect-services.json asset; a value is named by its path, e.g.
 * "client/app_id".
 */
public final class AGConnectServicesConfig {
    private final JsonElement root;

    private AGConnectServicesConfig(JsonElement root) {
        this.root = root;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("agconnect-services.json"),
            StandardCharsets.UTF_8)) {
            return new AGConnectServicesConfig(JsonParser.parseReader(reader));
        } catch (IOException | RuntimeException e) {
            return new AGConnectServicesConfig(null);
        }
    }

    /** The text at the path; null when the file or the path is missing. */
    public String getString(String path) {
        JsonElement node = root;
        for (String part : path.split("/")) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(part);
        }
        return node == null || !node.isJsonPrimitive() ? null : node.getAsString();
    }
}
