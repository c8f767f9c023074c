package com.huawei.map.maplayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Style parser used to parse style json
 *
 */
public class StyleParser {
    /**
     * Get base style information of map
     *
     * @param sourceUrl style json string
     * @return base info of map style
     */
    public JsonArray parseBaseAttr(String sourceUrl) {
        // Any exception while parsing or looking up "features" yields null instead of propagating,
        // so callers must check for null.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject jsonObjectRoot = jsonParser.a(sourceUrl).e();
            JsonArray jsonArray = jsonObjectRoot.B("features");
            return jsonArray;
        } catch (Exception error) {
            return null;
        }
    }

    /**
     * parse square style
     *
     * @param featureId       feature id
     * @param jsonSegFeatures segment attribute
     * @return splited style
     */
    public String parseFillAttr(String featureId, JsonObject jsonSegFeatures) {
        // A new converter is built on every call, so no instance state from an earlier call is
        // carried over.
        FillStyleConverter fillStyleConverter = new FillStyleConverter();
        return fillStyleConverter.convertFillStyle(featureId, jsonSegFeatures);
    }

    /**
     * parse bubble style
     *
     * @param featureId       feature id
     * @param jsonSegFeatures segment attribute
     * @return splited style
     */
    public String parseBubbleAttr(String featureId, JsonObject jsonSegFeatures) {
        // A fresh instance is used per call, as in parseFillAttr.
        CircleStyleConverter circleStyleConverter = new CircleStyleConverter();
        return circleStyleConverter.convertBubbleStyle(featureId, jsonSegFeatures);
    }

    /**
     * parse scatter style
     *
     * @param featureId       feature id
     * @param jsonSegFeatures segment attribute
     * @return splited style
     */
    public String[] parseScatterAttr(String featureId, JsonObject jsonSegFeatures) {
        // Unlike the fill and bubble parsers, this returns an array of style strings.
        PointStyleConverter pointStyleConverter = new PointStyleConverter();
        return pointStyleConverter.convertPointStyle(featureId, jsonSegFeatures);
    }
}
