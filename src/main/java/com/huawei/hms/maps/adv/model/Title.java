package com.huawei.hms.maps.adv.model;

/**
 * Text style for an annotation title. Setters store values as given, with no range or null checks.
 */
public class Title {

    /**
     * 字体颜色。 默认值为0xFF000000。
     */
    private int color = 0xFF000000;

    /**
     * 点内容。
     */
    private String content = "";

    /**
     * 语言种类。
     */
    private String langType = "";

    /**
     * 点内容字号。
     */
    private int size = 15;

    /**
     * 描边色。 默认值为0xFFFFFFFF。
     */
    private int strokeColor = 0xFFFFFFFF;

    /**
     * 描边宽度。 默认值为2。
     */
    private int strokeWidth = 2;

    /**
     * 点内容样式。
     */
    private int style;


    /**
     * 获取字体颜色。
     *
     * @return 字体颜色。
     */
    public int getColor() {
        return color;
    }

    /**
     * 获取点内容。
     *
     * @return 点内容。
     */
    public String getContent() {
        return content;
    }

    /**
     * 获取语言种类。
     *
     * @return 语言种类。
     */
    public String getLangType() {
        return langType;
    }


    /**
     * 获取字号大小。
     *
     * @return 字号。
     */
    public int getSize() {
        return size;
    }

    /**
     * 获取描边色。
     *
     * @return 描边色。
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * 获取描边宽度。
     *
     * @return 描边宽度。
     */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 获取点内容样式。
     *
     * @return 点内容样式。
     */
    public int getStyle() {
        return style;
    }


    /**
     * 设置字体颜色。 默认值为0xFF000000。
     *
     * @param color
     *            字体颜色。
     */
    public void setColor(int color) {
        // Colours are ARGB ints. The defaults 0xFF000000 and 0xFFFFFFFF are opaque black and
        // opaque white.
        this.color = color;
    }


    /**
     * 设置点内容。
     *
     * @param content
     *            点内容。
     */
    public void setContent(String content) {
        // A null here replaces the empty-string default, so callers of getContent may see null.
        this.content = content;
    }


    /**
     * 设置语言类型。
     *
     * @param langType
     *            语言种类。
     */
    public void setLangType(String langType) {
        this.langType = langType;
    }

    /**
     * 设置点内容字号。
     *
     * @param size
     *            字号。
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 设置点内容描边色。 默认值为0xFFFFFFFF。
     *
     * @param strokeColor
     *            描边色。
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * 设置描边宽度。 默认值为2。
     *
     * @param strokeWidth
     *            宽度。
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * 设置点内容样式。
     *
     * @param style
     *            点内容样式。
     */
    public void setStyle(int style) {
        this.style = style;
    }

}
