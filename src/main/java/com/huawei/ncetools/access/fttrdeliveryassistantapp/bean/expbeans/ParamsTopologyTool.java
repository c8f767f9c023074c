/*
 * Holds the shared measurements, paints and icon bitmap used to lay out and draw a topology
 * picture, and computes a few of them. initBitmap loads a drawable resource into a bitmap and
 * records its intrinsic size. initScale then derives a scale from that size, the container width
 * and maxImgHeight, and getScaleImgWidth and getScaleImgHeight turn that scale into capped draw
 * sizes. initChildCount walks a TopologyBean tree to count second- and third-level items, and
 * initStepHeight divides an available height into equal steps. Most other fields, such as the l2
 * and l3 line and bottom coordinates, are only stored and returned through setters and getters so
 * other code can share them.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.AdtNumberUtil;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BitmapUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 画面相关参数
 **/
public class ParamsTopologyTool {
    /**
     * Set and read only through the setters and getters; initBitmap records the drawable size in
     * imgWidth and imgHeight, not here.
     */
    private int intrinsicHeight;
    private int intrinsicWidth;
    /**
     * Intrinsic size of the icon drawable in pixels, taken by initBitmap; initScale refuses to run
     * while either one is 0.
     */
    private int imgHeight;
    private int imgWidth;
    /**
     * Width last passed to initScale, used as an upper bound on both scaled icon sides.
     */
    private float imgContainerWidth;
    private TopologyBean topologyBean;

    /**
     * Icon scale factor from initScale; it stays 0 until initScale succeeds, and the scaled size
     * getters return 0 while it is 0 or negative.
     */
    private float scale;
    private Paint linePaint;
    private Paint iconPaint;
    private Bitmap bitmap;
    private RectF dst;
    private float stepHeight;
    /**
     * Scratch bounds written by measureText; each call overwrites the previous result, so read it
     * before measuring again.
     */
    private Rect txtRect = new Rect();
    private float leve2Width;
    /**
     * Totals recomputed from zero by each initChildCount call.
     */
    private int level3Count;
    private int level2Count;

    /**
     * Defaults to 3.0 and is only stored and returned here.
     */
    private float deviceSizeScale3 = 3.0f;

    /**
     * 整个网络的中心坐标
     */
    private float networkCenterX;
    private float networkCenterY;

    // 存放参数
    private float stopXLeve2;
    private float l3Bottom;
    private float l3Left;
    private float l3TopBottom;
    private float l2NoMergeBottom;
    private float l2Left;
    private float l2Bottom;
    private float centerX;
    private float centerY;
    private float l2LineStartX;
    private float l2LineStartY;
    private float l2LineStopX;
    private float l2LineStopY;
    private int width;
    private int height;
    private TopologyBean leve3NodeBean;
    private TopologyBean leve2NodeBean;
    private TextPaint titlePaint;
    private Paint redTitlePaint;
    /** 最大高度 */
    private float maxImgHeight;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getDeviceSizeScale3() {
        return deviceSizeScale3;
    }

    public RectF getDst() {
        return dst;
    }

    public int getHeight() {
        return height;
    }

    public Paint getIconPaint() {
        return iconPaint;
    }

    public float getImgContainerWidth() {
        return imgContainerWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public float getL2Bottom() {
        return l2Bottom;
    }

    public float getL2Left() {
        return l2Left;
    }

    public float getL2LineStartX() {
        return l2LineStartX;
    }

    public float getL2LineStartY() {
        return l2LineStartY;
    }

    public float getL2LineStopX() {
        return l2LineStopX;
    }

    public float getL2LineStopY() {
        return l2LineStopY;
    }

    public float getL2NoMergeBottom() {
        return l2NoMergeBottom;
    }

    public float getL3Bottom() {
        return l3Bottom;
    }

    public float getL3Left() {
        return l3Left;
    }

    public float getL3TopBottom() {
        return l3TopBottom;
    }

    public TopologyBean getLeve2NodeBean() {
        return leve2NodeBean;
    }

    public float getLeve2Width() {
        return leve2Width;
    }

    public TopologyBean getLeve3NodeBean() {
        return leve3NodeBean;
    }

    public int getLevel2Count() {
        return level2Count;
    }

    public int getLevel3Count() {
        return level3Count;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public float getMaxImgHeight() {
        return maxImgHeight;
    }

    /**
     * 获取当前级别子的个数
     *
     * @param divice1 设备
     * @return 取有线无线极大值
     */
    public int getMaxLeve3Count(TopologyBean divice1) {
        // Larger of the node's two ChildDevice list sizes, so lists of 2 and 5 give 5; the
        // argument must be non-null.
        return Math.max(divice1.getLineChildList().size(), divice1.getNoLineChildList().size());
    }

    public float getNetworkCenterX() {
        return networkCenterX;
    }

    public float getNetworkCenterY() {
        return networkCenterY;
    }

    public Paint getRedTitlePaint() {
        return redTitlePaint;
    }

    public float getScale() {
        return scale;
    }

    /**
     * 获取放大后的图片高度
     *
     * @return 放大后的图片高度
     */
    public float getScaleImgHeight() {
        // A scale of 0, from initScale not having run or from maxImgHeight being 0, yields a size
        // of 0.
        if (scale <= 0) {
            return 0;
        }
        // The icon is never enlarged: above a scale of 1 the original height is used.
        if (scale > 1) {
            return imgHeight;
        }
        // With the 0.75 scale from the initScale example, the height is min(300, 75, 100) = 75.
        return Math.min(Math.min(imgContainerWidth, scale * imgHeight), imgHeight);
    }

    /**
     * 获取放大后的图片宽度
     *
     * @return 放大后的图片宽度
     */
    public float getScaleImgWidth() {
        if (scale <= 0) {
            return 0;
        }
        if (scale > 1) {
            return imgWidth;
        }
        // Uses the same capping as the height, so with the 0.75 example the width is min(300, 150,
        // 200) = 150.
        return Math.min(Math.min(imgContainerWidth, scale * imgWidth), imgWidth);
    }

    public float getStepHeight() {
        return stepHeight;
    }

    public float getStopXLeve2() {
        return stopXLeve2;
    }

    public TextPaint getTitlePaint() {
        return titlePaint;
    }

    public TopologyBean getTopologyBean() {
        return topologyBean;
    }

    public Rect getTxtRect() {
        // Never returns null, even after setTxtRect(null).
        if (txtRect == null) {
            txtRect = new Rect();
        }
        return txtRect;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Loads the icon for a drawable resource id, records its intrinsic size and keeps a bitmap of
     * it; an id of 0 or below leaves all state unchanged.
     */
    public void initBitmap(Context context, int id) {
        if (id <= 0) {
            return;
        }
        // The recorded sizes come from this themed drawable, even when the bitmap below is
        // produced another way.
        Drawable drawable = context.getResources().getDrawable(id, context.getTheme());
        imgWidth = drawable.getIntrinsicWidth();
        imgHeight = drawable.getIntrinsicHeight();
        Context applicationContext = context.getApplicationContext();
        String authority = BitmapUtils.fileProviderAuthority;

        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap, which is taken directly.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            Resources appResources = applicationContext.getResources();
            // Other drawables are first tried as a decodable image resource; decodeResource
            // returns null for resources it cannot decode, such as vector drawables.
            bitmap = BitmapFactory.decodeResource(appResources, id);
            if (bitmap == null) {
                // 无法直接解码时，将 drawable 绘制到新位图上
                Drawable fallbackDrawable = applicationContext.getResources().getDrawable(id);
                Canvas canvas = new Canvas();
                // The fallback renders the drawable into an ARGB_8888 bitmap of its own intrinsic
                // size, so the drawable must report a positive width and height.
                bitmap = Bitmap.createBitmap(fallbackDrawable.getIntrinsicWidth(), fallbackDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                fallbackDrawable.setBounds(0, 0, fallbackDrawable.getIntrinsicWidth(), fallbackDrawable.getIntrinsicHeight());
                fallbackDrawable.draw(canvas);
            }
        }
        this.bitmap = bitmap;
    }

    /**
     * Counts the level-2 and level-3 items under the direct children of bean; bean and its child
     * list must be non-null.
     */
    public void initChildCount(TopologyBean bean) {
        level3Count = 0;
        level2Count = 0;
        List<TopologyBean> childRuleBeans = bean.getChildNodeList();
        int size = childRuleBeans.size();

        for (int i = 0; i < size; ++i) {
            TopologyBean childRuleBean2 = bean.getChildNodeList().get(i);
            TopologyBean device1;
            // A merged child contributes one level-2 item for each of its own children.
            if (childRuleBean2.isNeedMergeChild()) {
                int size2 = childRuleBean2.getChildNodeList().size();
                level2Count += size2;
                // A merged child at level 3 also counts itself, and its own ChildDevice lists
                // supply the level-3 count without descending further.
                if (childRuleBean2.getLevel() == 3) {
                    level2Count += 1;
                    device1 = childRuleBean2;
                    level3Count += getMaxLeve3Count(device1);
                } else {
                    // Example: two grandchildren, the first with no children and lists of 4 and 1,
                    // the second with two children whose larger lists are 2 each, add 2 to
                    // level2Count and 4 + 2 + 2 = 8 to level3Count.
                    for (int j = 0; j < size2; ++j) {
                        device1 = childRuleBean2.getChildNodeList().get(j);
                        List<TopologyBean> childRuleBean3 = device1.getChildNodeList();
                        if (childRuleBean3.isEmpty()) {
                            level3Count += getMaxLeve3Count(device1);
                        } else {
                            Iterator<TopologyBean> device1Iterator = childRuleBean3.iterator();

                            while (device1Iterator.hasNext()) {
                                TopologyBean grandChild = device1Iterator.next();
                                level3Count += getMaxLeve3Count(grandChild);
                            }
                        }
                    }
                }
            } else {
                // An unmerged child is a single level-2 item, and only its first child's larger
                // list counts toward level 3; any further children are ignored.
                level2Count += 1;
                if (!childRuleBean2.getChildNodeList().isEmpty()) {
                    device1 = childRuleBean2.getChildNodeList().get(0);
                    level3Count += getMaxLeve3Count(device1);
                }
            }
        }
    }

    /**
     * 初始化缩放比例
     *
     * @param width 宽度
     */
    public void initScale(float width) {
        // Requires initBitmap or the image setters to have set a nonzero size; otherwise it logs
        // and leaves scale and the container width unchanged.
        if (imgHeight == 0 || imgWidth == 0) {
            SysLogger.get().error(" No imgHeight set,imgHeight==0");
            return;
        }
        setImgContainerWidth(width);
        // Fits the longer icon side into the smaller of maxImgHeight and width: a 200x100 icon
        // with maxImgHeight 150 and width 300 gives 150 / 200 = 0.75. If maxImgHeight is still
        // unset, scale becomes 0.
        int maxSide = Math.max(imgWidth, imgHeight);
        float minWidth = Math.min(getMaxImgHeight(), width);
        scale = minWidth / (float) maxSide;
    }

    /**
     * 初始化步长
     *
     * @param maxHeight    最大高度
     * @param maxStepCount 最大步长
     */
    public void initStepHeight(float maxHeight, float maxStepCount) {
        // A step count of 0 logs an error and sets the step to 0 instead of dividing; otherwise
        // 600 over 4 steps gives 150.
        if (AdtNumberUtil.isEquals(maxStepCount, 0.0)) {
            stepHeight = 0;
            SysLogger.get().error("maxStepCount cannot be 0");
        } else {
            stepHeight = maxHeight / maxStepCount;
        }
    }

    /**
     * 测量描述文字的边界
     *
     * @param str   描述
     * @param paint 画笔
     */
    public void measureText(String str, Paint paint) {
        // Recreates the scratch rect if setTxtRect cleared it; str and paint must be non-null.
        if (txtRect == null) {
            txtRect = new Rect();
        }
        paint.getTextBounds(str, 0, str.length(), txtRect);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setDeviceSizeScale3(float deviceSizeScale3) {
        this.deviceSizeScale3 = deviceSizeScale3;
    }

    public void setDst(RectF dst) {
        this.dst = dst;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconPaint(Paint iconPaint) {
        this.iconPaint = iconPaint;
    }

    public void setImgContainerWidth(float containerWidth) {
        this.imgContainerWidth = containerWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIntrinsicHeight(int intrinsicHeight) {
        this.intrinsicHeight = intrinsicHeight;
    }

    public void setIntrinsicWidth(int intrinsicWidth) {
        this.intrinsicWidth = intrinsicWidth;
    }

    public void setL2Bottom(float l2Bottom) {
        this.l2Bottom = l2Bottom;
    }

    public void setL2Left(float l2Left) {
        this.l2Left = l2Left;
    }

    public void setL2LineStartX(float l2LineStartX) {
        this.l2LineStartX = l2LineStartX;
    }

    public void setL2LineStartY(float l2LineStartY) {
        this.l2LineStartY = l2LineStartY;
    }

    public void setL2LineStopX(float l2LineStopX) {
        this.l2LineStopX = l2LineStopX;
    }

    public void setL2LineStopY(float l2LineStopY) {
        this.l2LineStopY = l2LineStopY;
    }

    public void setL2NoMergeBottom(float l2NoMergeBottom) {
        this.l2NoMergeBottom = l2NoMergeBottom;
    }

    public void setL3Bottom(float l3Bottom) {
        this.l3Bottom = l3Bottom;
    }

    public void setL3Left(float l3Left) {
        this.l3Left = l3Left;
    }

    public void setL3TopBottom(float l3TopBottom) {
        this.l3TopBottom = l3TopBottom;
    }

    public void setLeve2NodeBean(TopologyBean leve2NodeBean) {
        this.leve2NodeBean = leve2NodeBean;
    }

    public void setLeve2Width(float leve2Width) {
        this.leve2Width = leve2Width;
    }

    public void setLeve3NodeBean(TopologyBean leve3NodeBean) {
        this.leve3NodeBean = leve3NodeBean;
    }

    public void setLevel2Count(int level2Count) {
        this.level2Count = level2Count;
    }

    public void setLevel3Count(int level3Count) {
        this.level3Count = level3Count;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    public void setMaxImgHeight(float maxImgHeight) {
        this.maxImgHeight = maxImgHeight;
    }

    public void setNetworkCenterX(float networkCenterX) {
        this.networkCenterX = networkCenterX;
    }

    public void setNetworkCenterY(float networkCenterY) {
        this.networkCenterY = networkCenterY;
    }

    public void setRedTitlePaint(Paint redTitlePaint) {
        this.redTitlePaint = redTitlePaint;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStepHeight(float stepHeight) {
        this.stepHeight = stepHeight;
    }

    public void setStopXLeve2(float stopXLeve2) {
        this.stopXLeve2 = stopXLeve2;
    }

    public void setTitlePaint(TextPaint titlePaint) {
        this.titlePaint = titlePaint;
    }

    public void setTopologyBean(TopologyBean topologyBean) {
        this.topologyBean = topologyBean;
    }

    public void setTxtRect(Rect txtRect) {
        this.txtRect = txtRect;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
