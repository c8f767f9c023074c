/*
 * Converts label and base-style settings into the layout and paint parts of a map style model, and
 * parses segment factors and multilingual options. A MapBaseStyle carries one Layout and one
 * Paint. convertLabelToLayout and convertLabelToPaint fill their text settings from a Label, and
 * convertToBaseStyle copies the zoom range, visibility, sort key and collision flag from a
 * BaseStyle. setStopsValue wraps many single values into a StopsValue with one stop. featureId and
 * multLang are shared instance state: handleMultLangSet may replace multLang, and
 * convertToBaseStyle reads both, so they should be set before it runs.
 */
package com.huawei.map.maplayer;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * map styleconverter
 */
public class StyleConverter {
    private static final String TAG = "StyleConverter";

    /**
     * Fallback text size, used by the init methods and when a Label gives a negative size.
     */
    protected static final Float DEFAULT_TEXT_SIZE = 16.0f;

    /**
     * Circle radius set by Paint.initCircle.
     */
    protected static final Float DEFAULT_RADIUS = 5.0f;

    /**
     * Copied into MapBaseStyle.sourceLayer by convertToBaseStyle; this class never assigns it, so
     * it is null there until a caller or subclass sets it.
     */
    protected String featureId;

    /**
     * Language map created by handleMultLangSet and handed by reference to every Layout that
     * convertToBaseStyle fills, so later changes to it show up in all of them; null until
     * handleMultLangSet creates it.
     */
    HashMap<String, String> multLang;

    // 设置渐变色属性, 默认当前层级为3
    public static void setStopsValue(StopsValue dudList, Object o) {
        // The value serves both as base and as the only stop at level 3, e.g. o = 16.0f gives base
        // 16.0 and stops {{3, 16.0}}; any earlier stops are replaced.
        dudList.base = o;
        dudList.stops = new Object[][]{{3, o}};
    }

    // 标牌渲染属性对象
    public static class Label {
        // 文本内容
        String textField;

        // 文本大小
        Float textSize;

        // 文本颜色
        String color;

        // 文本外线颜色
        String textOuterLineColor;

        // 文本外线宽度
        Float textOuterLineSize;

        // 文本偏移X
        Float offsetX;

        // 文本偏移y
        Float offsetY;

        public void setTextField(String textField) {
            this.textField = textField;
        }

        public void setTextSize(Float textSize) {
            this.textSize = textSize;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setTextOuterLineColor(String textOuterLineColor) {
            this.textOuterLineColor = textOuterLineColor;
        }

        public void setTextOuterLineSize(Float textOuterLineSize) {
            this.textOuterLineSize = textOuterLineSize;
        }

        public void setOffsetX(Float offsetX) {
            this.offsetX = offsetX;
        }

        public void setOffsetY(Float offsetY) {
            this.offsetY = offsetY;
        }
    }

    // 图片集对象
    public static class Textures {
        ArrayList<Images> imgs;

        public ArrayList<Images> getImgs() {
            return imgs;
        }
    }

    // 图片集对象根节点
    public static class TextureRoot {
        Textures textures;

        public Textures getTextures() {
            return textures;
        }
    }

    //图片对象
    public static class Images {
        /**
         * Starts empty rather than null, which equals relies on when it calls name.equals.
         */
        String name = "";

        String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int hashCode() {
            // Only the name takes part, matching equals, so two images with the same name but
            // different urls count as one, e.g. in a hash set.
            return Objects.hash(name);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Because classes are compared with getClass, a subclass instance never equals an
            // Images, even with the same name.
            if (obj == null || obj.getClass() != getClass()) {
                return false;
            }
            Images img = (Images) obj;
            return name.equals(img.name);
        }
    }

    // 渐变色对象
    public static class StopsValue {
        // 渐变基当前等级
        Object base;

        // 不同层级
        Object[][] stops;

        public Object getBase() {
            return base;
        }

        public Object[][] getStops() {
            return stops;
        }
    }

    /**
     * Layout properties of one style layer; text size, icon image and collision expansion are
     * StopsValue objects keyed by level.
     */
    public static class Layout {
        //设置文字内容
        String textField;

        //设置文字锚点
        String[] textAnchor;

        //设置文字大小
        StopsValue textSize;

        //设置文字偏移
        Float[] textOffset;

        //设置图片锚点
        Float[] iconAnchor;

        //设置图片贴图
        StopsValue iconImage;

        //设置图片缩放比例
        Float iconScale;

        // 图片名称
        String texture;

        /**
         * Set to a single stop of 1 by initIcon; initCircle leaves it null.
         */
        StopsValue picCollideExpand;

        // 多语言相关信息，表示可以获取的语种
        HashMap<String, String> multilingualOptions;

        /**
         * Icon defaults: empty text, size 16 at level 3, zero offset and anchor, and scale 1.
         * iconImage, textAnchor and texture are left for the caller to set.
         */
        public void initIcon() {
            this.textField = "";
            this.textSize = new StopsValue();
            StyleConverter.setStopsValue(this.textSize, DEFAULT_TEXT_SIZE);
            this.textOffset = new Float[]{0f, 0f};
            this.iconAnchor = new Float[]{0f, 0f};
            this.iconScale = 1.0f;
            this.picCollideExpand = new StopsValue();
            StyleConverter.setStopsValue(this.picCollideExpand, 1);
        }

        /**
         * Circle defaults cover only the text fields, so iconAnchor, iconScale and
         * picCollideExpand stay null.
         */
        public void initCircle() {
            this.textField = "";
            this.textSize = new StopsValue();
            StyleConverter.setStopsValue(this.textSize, DEFAULT_TEXT_SIZE);
            this.textOffset = new Float[]{0f, 0f};
        }

        public Float[] getIconAnchor() {
            return iconAnchor;
        }

        public StopsValue getIconImage() {
            return iconImage;
        }

        public Float getIconScale() {
            return iconScale;
        }

        public HashMap<String, String> getMultilingualOptions() {
            return multilingualOptions;
        }

        public StopsValue getPicCollideExpand() {
            return picCollideExpand;
        }

        public String[] getTextAnchor() {
            return textAnchor;
        }

        public String getTextField() {
            return textField;
        }

        public Float[] getTextOffset() {
            return textOffset;
        }

        public StopsValue getTextSize() {
            return textSize;
        }

        public String getTexture() {
            return texture;
        }
    }

    /**
     * Paint properties of one style layer; text fill color is a StopsValue, and the other values
     * are single numbers or color strings.
     */
    public static class Paint {
        //设置文本颜色
        StopsValue textFillColor;

        //设置文本描边宽度
        Float textStrokeWidth;

        //设置文本描边颜色
        String textStrokeColor;

        //设置文本描边透明度
        Float textStrokeOpacity;

        //设置图片透明
        Float iconOpacity;

        //设置圆圈半径
        Float circleRadius;

        //设置圆圈内部颜色
        String fillColor;

        //设置圆圈宽度
        Float fillstrokeWidth;

        //设置圆圈描边颜色
        String fillstrokeColor;

        //设置圆圈透明
        Float fillOpacity;

        /**
         * Collision flag, wrapped as a single stop by convertToBaseStyle.
         */
        StopsValue optionsCollide;

        /**
         * Icon paint defaults: black text fill at level 3, black stroke of width 1 and full
         * opacity. The circle fields stay null.
         */
        public void initIcon() {
            this.textFillColor = new StopsValue();
            StyleConverter.setStopsValue(this.textFillColor, "#000000");
            this.textStrokeWidth = 1.0f;
            this.textStrokeColor = "#000000";
            this.iconOpacity = 1.0f;
            this.textStrokeOpacity = 1.0f;
        }

        /**
         * Circle paint defaults: the same text settings as icons, plus a black fill and stroke
         * color, stroke width 0, radius 5 and full fill opacity. iconOpacity stays null.
         */
        public void initCircle() {
            this.textFillColor = new StopsValue();
            StyleConverter.setStopsValue(this.textFillColor, "#000000");
            this.textStrokeWidth = 1.0f;
            this.textStrokeColor = "#000000";
            this.circleRadius = DEFAULT_RADIUS;
            this.textStrokeOpacity = 1.0f;
            this.fillColor = "#000000";
            this.fillstrokeColor = "#000000";
            this.fillstrokeWidth = 0.0f;
            this.fillOpacity = 1.0f;
        }

        public Float getCircleRadius() {
            return circleRadius;
        }

        public String getFillColor() {
            return fillColor;
        }

        public Float getFillOpacity() {
            return fillOpacity;
        }

        public String getFillstrokeColor() {
            return fillstrokeColor;
        }

        public Float getFillstrokeWidth() {
            return fillstrokeWidth;
        }

        public Float getIconOpacity() {
            return iconOpacity;
        }

        public StopsValue getOptionsCollide() {
            return optionsCollide;
        }

        public StopsValue getTextFillColor() {
            return textFillColor;
        }

        public String getTextStrokeColor() {
            return textStrokeColor;
        }

        public Float getTextStrokeOpacity() {
            return textStrokeOpacity;
        }

        public Float getTextStrokeWidth() {
            return textStrokeWidth;
        }
    }

    public static class MapBaseStyle {
        /**
         * Starts at 1 in the constructor, and nothing in this class changes it.
         */
        int languageStatus;

        Layout layout;

        Paint paint;

        Float maxzoom;

        Float minzoom;

        boolean visibility;

        String symbolSortKey;

        String sourceLayer;

        /**
         * Defaults to 0, but convertToBaseStyle overwrites it with BaseStyle.zIndex, which may be
         * null.
         */
        Float zIndex = 0f;

        /**
         * Layout and paint are created here so the convert methods can write into them without
         * null checks.
         */
        public MapBaseStyle() {
            this.layout = new Layout();
            this.paint = new Paint();
            languageStatus = 1;
        }

        public int getLanguageStatus() {
            return languageStatus;
        }

        public Layout getLayout() {
            return layout;
        }

        public Float getMaxzoom() {
            return maxzoom;
        }

        public Float getMinzoom() {
            return minzoom;
        }

        public Paint getPaint() {
            return paint;
        }

        public String getSourceLayer() {
            return sourceLayer;
        }

        public String getSymbolSortKey() {
            return symbolSortKey;
        }

        public boolean isVisibility() {
            return visibility;
        }

        public Float getzIndex() {
            return zIndex;
        }
    }

    public static class MapSingelSegStyle {
        Layout layout;

        Paint paint;

        public Layout getLayout() {
            return layout;
        }

        public Paint getPaint() {
            return paint;
        }
    }

    public static class SingelSegStyle {
        /**
         * Holds either the raw string or a JsonArray, as chosen by handleSegmentFactor.
         */
        Object segmentFactor;

        MapSingelSegStyle style;

        public Object getSegmentFactor() {
            return segmentFactor;
        }

        public MapSingelSegStyle getStyle() {
            return style;
        }
    }

    public static class MapSegStyle {
        String segmentField;

        String segmentType;

        SingelSegStyle[] styles;

        public String getSegmentField() {
            return segmentField;
        }

        public String getSegmentType() {
            return segmentType;
        }

        public SingelSegStyle[] getStyles() {
            return styles;
        }
    }

    public static class MapStyle {
        MapBaseStyle baseStyle;

        MapSegStyle segmentStyle;

        public MapBaseStyle getBaseStyle() {
            return baseStyle;
        }

        public MapSegStyle getSegmentStyle() {
            return segmentStyle;
        }
    }

    /**
     * Copies text content, size and offset from the label; layout must be non-null when label is
     * not. A negative size falls back to 16, e.g. -2 gives stops {{3, 16.0}}, while a null size
     * leaves layout.textSize as it was. The offset array is rebuilt on every call and holds nulls
     * if the label offsets are unset.
     */
    public void convertLabelToLayout(Label label, Layout layout) {
        if (label == null) {
            return;
        }
        layout.textField = label.textField;
        if (label.textSize != null) {
            Float temp = label.textSize >= 0 ? label.textSize : DEFAULT_TEXT_SIZE;
            StopsValue dudList = new StopsValue();
            setStopsValue(dudList, temp);
            layout.textSize = dudList;
        }
        layout.textOffset = new Float[]{label.offsetX, label.offsetY};
    }

    public void convertLabelToPaint(Label label, Paint paint) {
        if (label == null) {
            return;
        }
        // One parser serves both colors, and the fill color is read right after the first
        // conversion, before the outline color is converted.
        ColorParser colorParser = new ColorParser();
        colorParser.convertColor(label.color);
        StopsValue dudList = new StopsValue();
        setStopsValue(dudList, colorParser.getColorRGB());
        paint.textFillColor = dudList;
        if (label.textOuterLineSize != null) {
            // Widths below 1 are raised to 1, e.g. 0.5 becomes 1 and 2.5 stays 2.5; a null size
            // keeps the paint's current width.
            paint.textStrokeWidth = label.textOuterLineSize >= 1 ? label.textOuterLineSize : 1;
        }
        paint.textStrokeColor = getStrColor(colorParser.convertColor(label.textOuterLineColor));
        // Opacity is read after the outline color has been converted, and a zero reading becomes
        // 0.001.
        paint.textStrokeOpacity = colorParser.getColorA() == 0 ? 0.001f : colorParser.getColorA();
    }

    /**
     * These defaults match the clamping range and the null fallbacks used by convertToBaseStyle.
     */
    public static class BaseStyle {
        Float maxzoom = 20f;

        Float minzoom = 3f;

        boolean visible = true;

        String symbolSortKey = "undefined";

        boolean collisionEnabled = true;

        Float zIndex = 0f;

        public void setCollisionEnabled(boolean collisionEnabled) {
            this.collisionEnabled = collisionEnabled;
        }

        public void setMaxzoom(Float maxzoom) {
            this.maxzoom = maxzoom;
        }

        public void setMinzoom(Float minzoom) {
            this.minzoom = minzoom;
        }

        public void setSymbolSortKey(String symbolSortKey) {
            this.symbolSortKey = symbolSortKey;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setzIndex(Float zIndex) {
            this.zIndex = zIndex;
        }
    }

    /**
     * set base style, such as: min cordon level/max cordon level/ symbolSortKey/sourceLayer/language
     *
     * @param mapBaseStyle base style object
     * @param baseStyle    specific styles
     */
    public void convertToBaseStyle(MapBaseStyle mapBaseStyle, BaseStyle baseStyle) {
        // Returns without changes if either argument is null.
        if (baseStyle == null || mapBaseStyle == null) {
            return;
        }
        // Both bounds are clamped into 3..20 on their own, e.g. minzoom 1 gives 3 and maxzoom 25
        // gives 20; null takes the matching end of the range.
        mapBaseStyle.minzoom = baseStyle.minzoom == null
                ? 3 : Math.max(3, Math.min(20, baseStyle.minzoom));
        mapBaseStyle.maxzoom = baseStyle.maxzoom == null
                ? 20 : Math.max(3, Math.min(20, baseStyle.maxzoom));
        mapBaseStyle.visibility = baseStyle.visible;
        mapBaseStyle.symbolSortKey = baseStyle.symbolSortKey;
        // Source layer and language options come from this converter's shared fields, not from
        // baseStyle.
        mapBaseStyle.sourceLayer = this.featureId;
        mapBaseStyle.layout.multilingualOptions = this.multLang;
        mapBaseStyle.zIndex = baseStyle.zIndex;
        // A new stop object is created on each call, so any earlier collision setting is replaced.
        mapBaseStyle.paint.optionsCollide = new StopsValue();
        setStopsValue(mapBaseStyle.paint.optionsCollide, baseStyle.collisionEnabled);
    }

    /**
     * argb int color convert to hexadecimal string (#rrggbbaa).
     */
    public String getStrColor(int colorNum) {
        // Bytes are reordered from ARGB to RGBA, e.g. 0x80FF0000 gives "#ff000080". The unsigned
        // shift keeps alpha within 0..255 when the int is negative.
        return String.format(Locale.ENGLISH, "#%02x%02x%02x%02x", (colorNum >> 16) & 0xff, (colorNum >> 8) & 0xff,
                colorNum & 0xff, colorNum >>> 24);
    }

    /**
     * multLang set for map desc layer
     *
     * @param jsonObject multi Lang json elem
     */
    public void handleMultLangSet(JsonObject jsonObject) {
        // multLang is replaced only when this check passes; otherwise any earlier map stays in
        // place.
        if (jsonObject.F().contains("multilingualOptions")) {
            multLang = new HashMap<>();
            JsonObject sourceAttrProperties = jsonObject.r("multilingualOptions").e();
            Set<String> attrSet = sourceAttrProperties.F();
            for (String elem : attrSet) {
                JsonElement langEach = sourceAttrProperties.r(elem);
                // Null entries, and entries that fail this check, are left out of the map.
                if (langEach != null && !langEach.i()) {
                    multLang.put(elem, langEach.g());
                }
            }
        }
    }

    /**
     * segmentFactor must be non-null. A string without a bracket is stored as is. Otherwise all
     * brackets are stripped and each comma-separated part is parsed as an int, e.g. "[1, x, 3]"
     * keeps 1 and 3.
     */
    public void handleSegmentFactor(String segmentFactor, SingelSegStyle singelSegStyle) {
        if (!segmentFactor.contains("[")) {
            singelSegStyle.segmentFactor = segmentFactor;
        } else {
            String newSeg = segmentFactor.replace("[", "").replace("]", "");
            // Parts are trimmed, so "[1, 2]" keeps both 1 and 2. "[]"
            // gives one empty part and therefore an empty array.
            String[] newSegs = newSeg.split(",");
            JsonArray jsonArray = new JsonArray();
            for (String markSegs : newSegs) {
                try {
                    jsonArray.n(Integer.parseInt(markSegs.trim()));
                } catch (Exception error) {
                    Log.e(TAG, "handleSegmentFactor() fail");
                }
            }
            singelSegStyle.segmentFactor = jsonArray;
        }
    }
}
