/*
 * Draws a device network topology on a custom Android view. It draws a background image, a centred
 * main device icon with its title, and a row of level-2 nodes joined to it by titled lines. Under
 * each level-2 node it draws a dashed box holding a level-3 parent icon, a row of wireless
 * children and a row of wired children above them. setTopologyBean stores the data and shares it
 * with one ParamsTopologyTool. onDraw either lays out this tree itself or, when OLT is off and a
 * TopologyRenderer exists, draws a private-line header and hands the rest to that renderer. Every
 * drawing step reads and writes positions such as the centre, L2 bottom and L3 left on the shared
 * helper, so each step depends on what earlier steps stored and the call order in onDraw matters.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.DensityUtil;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.view.ScreenUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ChildDevice;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ParamsTopologyTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.TopologyBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.BitmapUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.TitleTextDrawer;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology.TopologyRenderer;

import java.util.List;
import java.util.Optional;

public class DeviceTopologyView extends View {
    /**
     * Gray is used for lines and icons, red for redTitlePaint and black for titlePaint.
     */
    public static final int COLOR_GRAY = Color.parseColor("#bbbbbb");
    public static final int COLOR_RED = Color.parseColor("#fc0303");
    public static final int COLOR_BLACK = Color.parseColor("#191919");
    public final Paint linePaint = new Paint();
    public final Paint iconPaint;

    public final TextPaint titlePaint;
    public Paint redTitlePaint;
    public final ParamsTopologyTool paramsHelper;
    public TopologyBean topologyBean;
    /**
     * Set by setTopologyBean only when OLT is disabled; onDraw uses it only in that case and when
     * it is non-null.
     */
    public TopologyRenderer m866TopologyView;


    /**
     * Both shorter constructors chain down to the three-argument one, so every instance gets the
     * same paints and helper.
     */
    public DeviceTopologyView(Context context) {
        this(context, null);
    }


    public DeviceTopologyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceTopologyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setupPaint sets stroke width 3, so the 2-pixel line width has to be applied after it.
        setupPaint(linePaint, COLOR_GRAY);
        linePaint.setStrokeWidth(2);

        iconPaint = new Paint();
        setupPaint(iconPaint, COLOR_GRAY);

        titlePaint = new TextPaint();
        // Text size is 6sp converted to pixels; centre alignment makes the x passed to drawText
        // the middle of the text.
        titlePaint.setTextSize(DensityUtil.sp2px(getContext(), 6));
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        setupPaint(titlePaint, COLOR_BLACK);

        redTitlePaint = new Paint();
        redTitlePaint.setTextSize(DensityUtil.sp2px(getContext(), 6));
        redTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Unlike titlePaint this one is left-aligned, so its x marks where the text starts.
        redTitlePaint.setTextAlign(Paint.Align.LEFT);
        setupPaint(redTitlePaint, COLOR_RED);

        // The helper holds these same Paint objects, so a change made through the helper, such as
        // the stroke width in onDraw's private-line branch, also changes this view's paints. Icon
        // height is capped at 25dp.
        paramsHelper = new ParamsTopologyTool();
        paramsHelper.setMaxImgHeight(DensityUtil.dip2px(getContext(), 25));
        paramsHelper.setLinePaint(linePaint);
        paramsHelper.setTitlePaint(titlePaint);
        paramsHelper.setRedTitlePaint(redTitlePaint);
        paramsHelper.setIconPaint(iconPaint);
    }

    /**
     * Sets stroke width 3 and FILL style, so any caller that needs another width must set it after
     * this call.
     */
    public static void setupPaint(Paint paint, int color) {
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
    }

    public Paint getIconPaint() {
        return iconPaint;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public TopologyRenderer getM866TopologyView() {
        return m866TopologyView;
    }

    public ParamsTopologyTool getParamsHelper() {
        return paramsHelper;
    }

    public Paint getRedTitlePaint() {
        return redTitlePaint;
    }

    public TextPaint getTitlePaint() {
        return titlePaint;
    }

    public TopologyBean getTopologyBean() {
        return topologyBean;
    }

    public void setM866TopologyView(TopologyRenderer m866TopologyView) {
        this.m866TopologyView = m866TopologyView;
    }

    public void setRedTitlePaint(Paint redTitlePaint) {
        this.redTitlePaint = redTitlePaint;
    }

    /**
     * bean must be non-null because isOltEnable is called on it. When OLT is enabled no renderer
     * is created, and a renderer kept from an earlier bean is ignored because onDraw checks
     * isOltEnable first. The renderer gets this view's paramsHelper, so the renderer and this view
     * share one helper. invalidate schedules a redraw with the new data.
     */
    public void setTopologyBean(TopologyBean bean) {
        this.topologyBean = bean;
        paramsHelper.setTopologyBean(bean);
        if (!bean.isOltEnable()) {
            m866TopologyView = new TopologyRenderer(getContext(), paramsHelper);
        }
        invalidate();
    }


    /**
     * Width is always the screen width, whatever the spec. Height follows the mode. EXACTLY uses
     * the given size. AT_MOST caps at 300dp: with 800px offered at density 2 that is min(600, 800)
     * = 600. UNSPECIFIED takes the larger of the suggested minimum and the spec size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int suggestMinH = getSuggestedMinimumHeight();
        int parentWidth = ScreenUtils.getScreenWidth(getContext());
        int setHeight = MeasureSpec.getMode(heightMeasureSpec);
        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (setHeight) {
            case MeasureSpec.EXACTLY:
                suggestMinH = parentHeightSize;
                break;
            case MeasureSpec.AT_MOST:
                suggestMinH = Math.min(DensityUtil.dip2px(getContext(), 300), parentHeightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                suggestMinH = Math.max(suggestMinH, parentHeightSize);
                break;
            default:
        }
        setMeasuredDimension(parentWidth, suggestMinH);
    }


    /**
     * Nothing is drawn until a bean is set. The background is drawn over the full view before the
     * main icon id is checked, so an invalid id still leaves the background visible.
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (topologyBean == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paramsHelper.setWidth(width);
        paramsHelper.setHeight(height);
        // A fresh RectF is stored in the helper each frame, and every later step reuses it through
        // getDst. Each draw therefore overwrites the previous rectangle.
        RectF dst = new RectF();
        paramsHelper.setDst(dst);
        dst.set(0, 0, width, height);
        paramsHelper.initBitmap(getContext(), R.drawable.icon_topo_bg);
        canvas.drawBitmap(paramsHelper.getBitmap(), null, dst, iconPaint);
        // 确保mainIconId有效
        if (topologyBean.getMainIconId() <= 0) {
            return;
        }

        // The main icon sits 20px below the top of the view.
        int spaceTop = 20;
        // This is the tree layout, used when OLT is on or when no renderer was created.
        if (topologyBean.isOltEnable() || m866TopologyView == null) {
            drawMainIcon(canvas, paramsHelper, spaceTop);
            // Counting children only after drawMainIcon means the step height and icon size are
            // already stored in the helper.
            paramsHelper.initChildCount(topologyBean);


            // Guards the division below; a zero count would make the column width infinite.
            if (paramsHelper.getLevel2Count() <= 0) {
                SysLogger.get().error("level 2 count==0!");
                return;
            }
            int nodeWidth = paramsHelper.getIntrinsicWidth();
            int nodeHeight = paramsHelper.getIntrinsicHeight();
            float l2nodeGap = 5f;
            // Column width is the view width minus the gaps, split evenly. For example, width 1080
            // with 3 nodes gives (1080 - 2 * 5) / 3 = 356.67.
            float level2Width = (width - (paramsHelper.getLevel2Count() - 1) * l2nodeGap) / paramsHelper.getLevel2Count();
            paramsHelper.setLeve2Width(level2Width);


            // drawMainIcon left the centre at the main title position; these lines store those
            // same values back.
            float CenterX = paramsHelper.getCenterX();
            float CenterY = paramsHelper.getCenterY();
            paramsHelper.setCenterX(CenterX);
            paramsHelper.setCenterY(CenterY);

            // The network start point is half an icon width right of the main centre and a quarter
            // icon height below the top margin.
            paramsHelper.setNetworkCenterX(CenterX + nodeWidth / 2f);
            paramsHelper.setNetworkCenterY(spaceTop + nodeHeight / 4f);

            // The loop walks the bean's own child list, while the column width above comes from
            // the helper's level-2 count.
            int level2Count = topologyBean.getChildNodeList().size();
            for (int j = 0; j < level2Count; j++) {
                TopologyBean level2BeanTemp = topologyBean.getChildNodeList().get(j);
                // Column left edge is a 10px margin plus j columns. With width 356.67 and j = 1
                // that is 366.67, and the node centre is 366.67 + 178.33 = 545.
                float startX1 = 10 + (level2Width * j);
                paramsHelper.setLeve2NodeBean(level2BeanTemp);
                paramsHelper.initBitmap(getContext(), level2BeanTemp.getMainIconId());
                paramsHelper.setStopXLeve2(startX1 + level2Width / 2f);
                paramsHelper.setL2LineStopX(paramsHelper.getStopXLeve2());
                // Places the icon just loaded by initBitmap so it is centred on the column centre.
                paramsHelper.setL2Left(paramsHelper.getStopXLeve2() - paramsHelper.getImgWidth() / 2f);
                paramsHelper.setL3Left(startX1);
                // In a merged node the line drops only a twentieth of a step below the main
                // centre, and its children are then laid out in their own columns.
                if (level2BeanTemp.isNeedMergeChild()) {
                    float gap = paramsHelper.getStepHeight() / 20f;
                    float stopY = paramsHelper.getCenterY() + gap;
                    paramsHelper.setL2LineStartX(paramsHelper.getCenterX());
                    paramsHelper.setL2LineStartY(paramsHelper.getCenterY());
                    paramsHelper.setL2LineStopY(stopY);
                    // The line title sits a quarter of the way from the column centre toward the
                    // main centre.
                    float textDrawX = paramsHelper.getStopXLeve2() + (paramsHelper.getCenterX() - paramsHelper.getStopXLeve2()) / 4f;

                    //绘制二级节点
                    drawNodeWithTitle(canvas, stopY, textDrawX, level2BeanTemp, false);


                    level2BeanTemp = paramsHelper.getLeve2NodeBean();
                    // count3 counts the level-3 entries seen so far, which shifts every later
                    // child into column j + count3.
                    int count3 = 0;
                    for (TopologyBean nb : level2BeanTemp.getChildNodeList()) {
                        if (nb.getLevel() == 3) {
                            count3++;
                            // drawLevel3Nodes reads the helper's current level-2 bean, which is
                            // whichever bean was set most recently.
                            drawLevel3Nodes(canvas);
                            continue;
                        }
                        paramsHelper.setLeve2NodeBean(nb);
                        paramsHelper.initBitmap(getContext(), nb.getMainIconId());
                        // A child of a merged node drops 1/1.5 of a step below the main centre,
                        // the same depth as an unmerged node.
                        float stopY2 = paramsHelper.getCenterY() + paramsHelper.getStepHeight() / 1.5f;
                        // The child's line starts at the bottom of the merged parent's icon, at
                        // the parent's column centre.
                        paramsHelper.setL2LineStartX(paramsHelper.getStopXLeve2());
                        paramsHelper.setL2LineStartY(paramsHelper.getL2Bottom());
                        paramsHelper.setL2LineStopY(stopY2);
                        // The child is centred in column j + count3. With j = 0, count3 = 1 and
                        // width 356.67 the centre is 10 + 356.67 * 1.5 = 545.
                        paramsHelper.setL2Left(10 + paramsHelper.getLeve2Width() * (j + count3 + 0.5f) - paramsHelper.getImgWidth() / 2f);
                        paramsHelper.setL2LineStopX(paramsHelper.getL2Left() + paramsHelper.getImgWidth() / 2f);
                        float textDrawX2 = paramsHelper.getStopXLeve2() + (paramsHelper.getL2LineStopX() - paramsHelper.getStopXLeve2()) / 2f;
                        drawNodeWithTitle(canvas, stopY2, textDrawX2, nb, true);
                        paramsHelper.setLeve2NodeBean(nb);
                        // The level-3 box starts half a column left of the child's centre. Moving
                        // stopXLeve2 makes drawLevel3Nodes draw its connector from this child.
                        paramsHelper.setL3Left(paramsHelper.getL2LineStopX() - paramsHelper.getLeve2Width() / 2f);
                        paramsHelper.setStopXLeve2(paramsHelper.getL2LineStopX());

                        drawLevel3Nodes(canvas);
                    }
                } else {
                    float span = 1.5f;
                    float stepHeight = paramsHelper.getStepHeight();
                    // Unmerged nodes drop stepHeight / 1.5 below the main centre. With a step of
                    // 90 that is 60px below the main title.
                    float stopY = paramsHelper.getCenterY() + stepHeight / span;
                    float textDrawX = paramsHelper.getStopXLeve2() + (paramsHelper.getCenterX() - paramsHelper.getStopXLeve2()) / 2;
                    // A network-enabled node hangs from the network point instead of the main
                    // title, so its line and its title midpoint both use that point.
                    if (level2BeanTemp.isLineNetworkEnable()) {
                        textDrawX = paramsHelper.getStopXLeve2() + (paramsHelper.getNetworkCenterX() - paramsHelper.getStopXLeve2()) / 2;
                    }

                    if (!level2BeanTemp.isLineNetworkEnable()) {
                        paramsHelper.setL2LineStartX(paramsHelper.getCenterX());
                        paramsHelper.setL2LineStartY(paramsHelper.getCenterY());
                    } else {
                        paramsHelper.setL2LineStartX(paramsHelper.getNetworkCenterX());
                        paramsHelper.setL2LineStartY(paramsHelper.getNetworkCenterY());
                    }
                    paramsHelper.setL2LineStopY(stopY);


                    //绘制二级节点
                    drawNodeWithTitle(canvas, stopY, textDrawX, level2BeanTemp, level2BeanTemp.isLineNetworkEnable());

                    //绘制三级节点
                    drawLevel3Nodes(canvas);

                }
            }

        } else {
            // Private line header above the main icon
            float headerCenterX = m866TopologyView.params.getWidth() / 2f;
            // m866TopologyView.params is the same paramsHelper passed in setTopologyBean.
            // drawMainIcon below overwrites this centre with the main title position, and those
            // are the values drawTopology sees.
            m866TopologyView.params.setCenterX(headerCenterX);
            ParamsTopologyTool rendererParams = m866TopologyView.params;
            rendererParams.setCenterY(rendererParams.getHeight() / 2f);
            String privateLineText = m866TopologyView.context.getString(R.string.txt_private_line);
            // The 60px header holds the label baseline at 20, a line from 30 to 60, and then the
            // main icon starting at 60.
            float headerHeight = 60;
            canvas.drawText(privateLineText, headerCenterX, headerHeight / 3f, m866TopologyView.params.getTitlePaint());
            // linePaint is shared, so it is widened to 8 only for the header line and then put
            // back to 2, the width set in the constructor.
            m866TopologyView.params.getLinePaint().setStrokeWidth(8f);
            canvas.drawLine(headerCenterX, headerHeight / 2f, headerCenterX, headerHeight, m866TopologyView.params.getLinePaint());
            m866TopologyView.params.getLinePaint().setStrokeWidth(2f);
            drawMainIcon(canvas, paramsHelper, 60);
            m866TopologyView.drawTopology(canvas);
        }

    }

    /**
     * Reads the icon's intrinsic size, stores it, and derives the step height from the view height
     * and 6. It then draws the icon centred horizontally at spaceTop. A BitmapDrawable's bitmap is
     * used directly; otherwise the resource is decoded, and if that yields null the drawable is
     * rendered into a new ARGB_8888 bitmap of its intrinsic size.
     */
    public final void drawMainIcon(Canvas canvas, ParamsTopologyTool paramsHelper, int spaceTop) {
        Drawable mainIconDrawable = getResources().getDrawable(topologyBean.getMainIconId(), getContext().getTheme());
        int nodeWidth = mainIconDrawable.getIntrinsicWidth();
        paramsHelper.setIntrinsicWidth(nodeWidth);
        int nodeHeight = mainIconDrawable.getIntrinsicHeight();
        paramsHelper.setIntrinsicHeight(nodeHeight);
        paramsHelper.initStepHeight(paramsHelper.getHeight(), 6f);
        float PaddingLeft = paramsHelper.getWidth() / 2f;
        float startX = PaddingLeft - nodeWidth / 2f;
        RectF dst2 = paramsHelper.getDst();
        dst2.set(startX, spaceTop, startX + nodeWidth, spaceTop + nodeHeight);
        Context context = getContext();
        int iconId = topologyBean.getMainIconId();
        String tag = BitmapUtils.TAG;

        Bitmap bitmap;
        if (mainIconDrawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) mainIconDrawable).getBitmap();
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
            if (bitmap == null) {
                mainIconDrawable = context.getResources().getDrawable(iconId);
                Canvas canvas2 = new Canvas();
                bitmap = Bitmap.createBitmap(mainIconDrawable.getIntrinsicWidth(), mainIconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas2.setBitmap(bitmap);
                mainIconDrawable.setBounds(0, 0, mainIconDrawable.getIntrinsicWidth(), mainIconDrawable.getIntrinsicHeight());
                mainIconDrawable.draw(canvas2);
            }
        }
        canvas.drawBitmap(bitmap, null, paramsHelper.getDst(), iconPaint);
        Rect txtRect = TitleTextDrawer.measureTextBounds(topologyBean.getTitle(), titlePaint);
        float textDrawX = paramsHelper.getWidth() / 2f;
        // The title baseline sits one text height below the icon. For example, 20 + 100 + 18 =
        // 138.
        float textDrawY = spaceTop + nodeHeight + txtRect.height();
        // The centre becomes the main title position, which is where unmerged level-2 lines start.
        paramsHelper.setCenterX(textDrawX);
        paramsHelper.setCenterY(textDrawY);
        TitleTextDrawer.drawTitleText(canvas, textDrawX, textDrawY, topologyBean.getTitle(), paramsHelper);
    }

    /**
     * Draws the line from the helper's L2 start to its L2 stop, the line title at its vertical
     * midpoint, then the icon and the node title. It records the icon bottom in L2Bottom, and in
     * L2NoMergeBottom too unless the node is merged, for the level-3 connectors that follow.
     */
    public final void drawNodeWithTitle(Canvas canvas, float stopY, float textDrawX, TopologyBean level2BeanTemp, boolean isNetworkNode) {
        //绘制二级节点前的线条
        canvas.drawLine(paramsHelper.getL2LineStartX(), paramsHelper.getL2LineStartY(), paramsHelper.getL2LineStopX(), paramsHelper.getL2LineStopY(), linePaint);
        // This is the vertical midpoint of the line: with centreY 138 and stopY 300 it is 219.
        // Network nodes measure from the network point instead.
        float textDrawY = paramsHelper.getCenterY() + (stopY - paramsHelper.getCenterY()) / 2f;
        if (isNetworkNode) {
            textDrawY = paramsHelper.getNetworkCenterY() + (stopY - paramsHelper.getNetworkCenterY()) / 2f;
        }
        TitleTextDrawer.drawTitleText(canvas, textDrawX, textDrawY, level2BeanTemp.getLineTitle(), paramsHelper);

        float right = paramsHelper.getL2Left() + paramsHelper.getImgWidth();
        float bottom = stopY + paramsHelper.getImgHeight();
        paramsHelper.setL2Bottom(bottom);
        if (!level2BeanTemp.isNeedMergeChild()) {
            paramsHelper.setL2NoMergeBottom(bottom);
        }
        // The icon's top-left is (L2Left, stopY) and its size comes from the helper's image size
        // for the current bitmap.
        paramsHelper.getDst().set(paramsHelper.getL2Left(), stopY, right, bottom);
        canvas.drawBitmap(paramsHelper.getBitmap(), null, paramsHelper.getDst(), iconPaint);

        paramsHelper.measureText(level2BeanTemp.getTitle(), titlePaint);
        // A plain node's title is placed half its measured width to the right of the icon's right
        // edge, at the icon bottom.
        float textDrawX2 = right + paramsHelper.getTxtRect().width() / 2f;
        float textDrawY2 = bottom;
        // A network node's title is centred under the icon. L2Bottom moves down to the title so
        // level-3 connectors start below the text.
        if (isNetworkNode) {
            textDrawX2 = paramsHelper.getL2Left() + paramsHelper.getImgWidth() / 2f;
            textDrawY2 = bottom + paramsHelper.getTxtRect().height();
            paramsHelper.setL2Bottom(textDrawY2);
        }
        TitleTextDrawer.drawTitleText(canvas, textDrawX2, textDrawY2, level2BeanTemp.getTitle(), paramsHelper);
    }

    /**
     * Takes the first level-3 child of the helper's current level-2 bean, and logs and returns if
     * there is none. It draws the dashed box for the column, then the parent icon and its
     * connector. It then lays out the wireless children along the bottom of the box and the wired
     * children above them, each with connectors and titles.
     */
    public final void drawLevel3Nodes(Canvas canvas) {
        List<TopologyBean> nodeBeanList = paramsHelper.getLeve2NodeBean().getChildNodeList();
        Optional<TopologyBean> optional;
        if (nodeBeanList.isEmpty()) {
            optional = Optional.empty();
            SysLogger.get().error("error init data! leve3 data can not be null!");
        } else {
            TopologyBean beanLevel3 = null;
            for (TopologyBean tempNodeBean : nodeBeanList) {
                if (tempNodeBean.getLevel() == 3) {
                    beanLevel3 = tempNodeBean;
                    break;
                }
            }
            if (beanLevel3 != null) {
                optional = Optional.of(beanLevel3);
            } else {
                optional = Optional.empty();
                SysLogger.get().error("error no leve3 bean set ,check data!");
            }
        }
        if (!optional.isPresent()) {
            return;
        }
        paramsHelper.initBitmap(getContext(), R.drawable.bg_dash_blue);
        float startX = paramsHelper.getL3Left();
        // The box top is 3 steps down and the box is 2.9 steps tall. With a step of 100 the box
        // runs from 300 to 590.
        float startY = paramsHelper.getStepHeight() * 2.5f;
        float startY2 = startY + paramsHelper.getStepHeight() * 0.5f;


        float width2 = paramsHelper.getLeve2Width();
        float height = paramsHelper.getStepHeight() * 2.9f;
        // 画背景框
        RectF dst2 = paramsHelper.getDst();
        // The box is 10px narrower than the column, leaving a gap between neighbouring boxes.
        dst2.set(startX, startY2, startX + width2 - 10f, startY2 + height);
        canvas.drawBitmap(paramsHelper.getBitmap(), null, dst2, iconPaint);


        // 画三级节点父节点图标
        paramsHelper.initBitmap(getContext(), optional.get().getMainIconId());
        paramsHelper.initScale(width2 - 5f);
        float drawImgCenterX = startX + width2 / 2f;
        // Clamps the parent icon so it starts at least 10px inside the box and ends no later than
        // 20px before the column's right edge.
        float startX2 = Math.max(drawImgCenterX - paramsHelper.getImgWidth() / 2f - 2.5f, startX + 10f);
        float startY3 = startY2 + 10f;
        float endX = Math.min(startX2 + paramsHelper.getImgWidth() - 2.5f, startX + paramsHelper.getLeve2Width() - 20f);
        float endY = startY3 + paramsHelper.getImgHeight();

        dst2.set(startX2, startY3, endX, endY);
        canvas.drawBitmap(paramsHelper.getBitmap(), null, dst2, iconPaint);
        // The connector runs from the level-2 node's stop point and L2Bottom to the top centre of
        // the parent icon.
        canvas.drawLine(paramsHelper.getStopXLeve2(), paramsHelper.getL2Bottom(), drawImgCenterX, startY3, linePaint);

        paramsHelper.setLeve2Width(width2);
        paramsHelper.setL3Left(startX);
        // L3TopBottom is the bottom of the parent icon, where wired connectors start. L3Bottom
        // begins at the box bottom and is raised after the wireless row.
        paramsHelper.setL3TopBottom(endY);
        paramsHelper.setL3Bottom(startY2 + height);
        paramsHelper.setLeve3NodeBean(optional.get());
        TopologyBean nodeBean = paramsHelper.getLeve3NodeBean();

        // 画无线路径
        int cntNoLine = nodeBean.getNoLineChildList().size();

        if (cntNoLine != 0) {
            // Each wireless child gets an equal share of the column minus 10px. With a width of
            // 356.67 and 2 children that is 173.33.
            float stepX = (paramsHelper.getLeve2Width() - 10f) / cntNoLine;
            float leve3ChildHeigth = 0f;
            for (int x = 0; x < cntNoLine; x++) {
                ChildDevice device = nodeBean.getNoLineChildList().get(x);
                paramsHelper.initBitmap(getContext(), device.getMainIconId());
                paramsHelper.initScale(stepX);
                float drawImgCenter = paramsHelper.getL3Left() + stepX / 2f;
                startX2 = drawImgCenter - paramsHelper.getScaleImgWidth() / 2f + 2.5f;
                // For x = 0 the right edge is startX2 plus the smaller of stepX and the scaled
                // icon width.
                endX = startX2 + Math.min(stepX * (x + 1), paramsHelper.getScaleImgWidth());
                endY = paramsHelper.getL3Bottom() - 5f;

                float textDrawX = 0;
                // A single child keeps the positions above and puts its title in the column
                // middle.
                if (cntNoLine == 1) {
                    textDrawX = paramsHelper.getL3Left() + paramsHelper.getLeve2Width() / 2;
                } else {

                    if (x == 0) {
                        // The first slot has a 5px margin and later slots 2.5px. Each icon is
                        // centred in its slot, and its title x is the slot centre.
                        startX2 = paramsHelper.getL3Left() + 5f + stepX / 2f - paramsHelper.getScaleImgWidth() / 2f;
                        textDrawX = paramsHelper.getL3Left() + stepX / 2;
                    } else {
                        startX2 = paramsHelper.getL3Left() + 2.5f + stepX * x + stepX / 2f - paramsHelper.getScaleImgWidth() / 2f;
                        textDrawX = paramsHelper.getL3Left() + stepX * x + stepX / 2;
                    }
                    endX = startX2 + Math.min(stepX * (x + 1), paramsHelper.getScaleImgWidth());
                }

                // 测量多行文本宽度
                StaticLayout staticLayout = StaticLayout.Builder.obtain(
                                device.getTitle(), 0, device.getTitle().length(), titlePaint, (int) stepX)
                        .build();

                // The title block ends 5px above endY, which itself sits 5px above L3Bottom. The
                // icon sits directly on top of the title.
                float textDrawY = endY - staticLayout.getHeight() - 5f;
                float leve3Height = paramsHelper.getScaleImgHeight();
                startY3 = textDrawY - leve3Height;


                paramsHelper.getDst().set(startX2, startY3, endX, textDrawY);
                //绘制三级节点图标
                canvas.drawBitmap(paramsHelper.getBitmap(), null, paramsHelper.getDst(), iconPaint);

                //绘制三级节点标题
                canvas.save();
                // The StaticLayout draws from the canvas origin, so the canvas is shifted to the
                // title position and restored afterwards.
                canvas.translate(textDrawX, endY - staticLayout.getHeight() - 5f);
                staticLayout.draw(canvas);
                canvas.restore();

                // Keeps the tallest icon height and adds the last child's title height. L3Bottom
                // is raised by that total so the wired row sits above the wireless row.
                leve3ChildHeigth = Math.max(leve3ChildHeigth, paramsHelper.getScaleImgHeight());
                if (x == cntNoLine - 1) {
                    leve3ChildHeigth += staticLayout.getHeight();
                }
            }
            //无线三级节点绘制结束以后，调整Y轴坐标值
            paramsHelper.setL3Bottom(paramsHelper.getL3Bottom() - leve3ChildHeigth);
        }


        // 画有线路径
        int cntLine = paramsHelper.getLeve3NodeBean().getLineChildList().size();
        if (cntLine != 0) {
            float stepX = (paramsHelper.getLeve2Width() - 10f) / cntLine;
            for (int x = 0; x < cntLine; x++) {
                ChildDevice device = paramsHelper.getLeve3NodeBean().getLineChildList().get(x);
                paramsHelper.initBitmap(getContext(), device.getMainIconId());
                paramsHelper.initScale(stepX);
                float drawImgCenter = paramsHelper.getL3Left() + stepX / 2f;

                startX2 = drawImgCenter - paramsHelper.getScaleImgWidth() / 2f + 2.5f;

                endX = startX2 + Math.min(stepX * (x + 1), paramsHelper.getScaleImgWidth());
                endY = paramsHelper.getL3Bottom() - 5f;

                // With one child the connector targets the column middle; with several, it targets
                // the middle of each icon's rectangle.
                drawImgCenter = paramsHelper.getL3Left() + paramsHelper.getLeve2Width() / 2f;

                float textDrawX = paramsHelper.getL3Left() + stepX / 2;

                if (cntLine == 1) {
                    textDrawX = paramsHelper.getL3Left() + paramsHelper.getLeve2Width() / 2;
                } else {

                    if (x == 0) {
                        textDrawX = paramsHelper.getL3Left() + stepX / 2;
                        startX2 = paramsHelper.getL3Left() + 5f + stepX / 2f - paramsHelper.getScaleImgWidth() / 2f;
                    } else {
                        textDrawX = paramsHelper.getL3Left() + stepX * x + stepX / 2;
                        startX2 = paramsHelper.getL3Left() + 2.5f + stepX * x + stepX / 2f - paramsHelper.getScaleImgWidth() / 2f;
                    }
                    endX = startX2 + Math.min(stepX * (x + 1), paramsHelper.getScaleImgWidth());
                    drawImgCenter = startX2 + (endX - startX2) / 2f;
                }

                // 测量多行文本宽度
                StaticLayout staticLayout = StaticLayout.Builder.obtain(
                                device.getTitle(), 0, device.getTitle().length(), titlePaint, (int) stepX)
                        .build();

                float textDrawY = endY - staticLayout.getHeight() - 5f;
                float length = paramsHelper.getScaleImgHeight();
                startY3 = textDrawY - length;
                paramsHelper.getDst().set(startX2, startY3, endX, textDrawY);
                //绘制三级节点图标
                canvas.drawBitmap(paramsHelper.getBitmap(), null, paramsHelper.getDst(), iconPaint);

                //绘制三级节点标题
                canvas.save();
                canvas.translate(textDrawX, endY - staticLayout.getHeight() - 5f);
                staticLayout.draw(canvas);
                canvas.restore();

                // Each wired child is joined from the level-2 stop x at the bottom of the parent
                // icon to its own icon top.
                canvas.drawLine(paramsHelper.getStopXLeve2(), paramsHelper.getL3TopBottom(), drawImgCenter, startY3, linePaint);
            }

            // 三级节点的标题
            if (paramsHelper.getLeve3NodeBean().isWifiEnable()) {
                String level3LineTitle = paramsHelper.getLeve3NodeBean().getLineTitle();
                if (EmptyUtils.isEmpty(level3LineTitle)) {
                    return;
                }
                int cnt = level3LineTitle.length() / 4;
                // 测量需要绘制的文本宽度
                Rect txtRect = TitleTextDrawer.measureTextBounds(level3LineTitle, titlePaint);
                float textDrawY = paramsHelper.getDst().top - txtRect.height();
                float textDrawX = paramsHelper.getL3Left() + paramsHelper.getLeve2Width() / 2 - txtRect.width() * cnt / (float) level3LineTitle.length();
                TitleTextDrawer.drawTitleText(canvas, textDrawX, textDrawY, level3LineTitle, paramsHelper);
            }
            // These titles are drawn only when there is at least one wired child.
            String noWiFiTitle = paramsHelper.getLeve3NodeBean().getTitle();
            if (EmptyUtils.isEmpty(noWiFiTitle)) {
                return;
            }
            // 测量需要绘制的文本宽度
            Rect txtRect = TitleTextDrawer.measureTextBounds(noWiFiTitle, titlePaint);
            txtRect.width();
            // The title goes 10px plus one text height below the parent icon. It is shifted left
            // by width * (len / 3) / len, so 9 characters at 90px gives 30px.
            int cnt = noWiFiTitle.length() / 3;
            float textDrawX = paramsHelper.getL3Left() + paramsHelper.getLeve2Width() / 2 - txtRect.width() * cnt / (float) noWiFiTitle.length();
            float textDrawY = paramsHelper.getL3TopBottom() + txtRect.height() + 10f;
            TitleTextDrawer.drawTitleText(canvas, textDrawX, textDrawY, noWiFiTitle, paramsHelper);
        }
    }

}
