/*
 * Draws a four-level tree topology onto a Canvas. Links run from params' centre point to level-2
 * nodes laid out in equal columns, and level-3 nodes are placed over their own level-4 slots. Each
 * level-4 node sits in a dashed box sized from stepHeight, with its unlinked and linked child
 * devices in rows inside that box. drawTopology walks the TopologyBean tree taken from
 * ParamsTopologyTool and writes line endpoints, left edges, bottoms, the current node and the
 * current bitmap into that shared params object. It then calls drawLevel2Node or drawNodeTitle,
 * which read those values back and overwrite some of them (L2Bottom, StopXLeve2). Because of this
 * shared state, each setter and initBitmap call has to run before the draw call that uses it.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.topology;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.StaticLayout;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ChildDevice;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ParamsTopologyTool;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.TopologyBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.TitleTextDrawer;

public final class TopologyRenderer {
    public final Context context;
    public final ParamsTopologyTool params;
    public final TopologyBean topologyBean;

    /**
     * 拓扑绘制实现类构造
     *
     * @param context context
     * @param paramsTopologyTool 绘制参数工具类
     */
    public TopologyRenderer(Context context, ParamsTopologyTool paramsTopologyTool) {
        this.context = context;
        this.params = paramsTopologyTool;
        // The root bean is read once here; each drawTopology call walks its child lists from this
        // root.
        this.topologyBean = paramsTopologyTool.getTopologyBean();
    }

    /**
     * 绘制拓扑
     *
     * @param canvas 画布
     */
    public void drawTopology(Canvas canvas) {
        // 绘制Component部分层级
        TopologyBean obj = topologyBean;
        // The count is stored in params before the empty check, so an empty tree still records
        // zero.
        int level2Count = obj.getChildNodeList().size();
        params.setLevel2Count(level2Count);

        if (obj.getChildNodeList().isEmpty()) {
            SysLogger.get().error("Leve2 node is empty!");
            return;
        }
        // Only the first level-2 node's child count is recorded here; each level-2 node with
        // level-4 descendants later overwrites it with its own level-4 total.
        int level3Count = obj.getChildNodeList().get(0).getChildNodeList().size();
        params.setLevel3Count(level3Count);

        // These two are never reassigned in the loop, so every level-2 link and its line title are
        // laid out from params' centre point.
        float lastIconCenterY = params.getCenterY();
        float lastIconCenterX = params.getCenterX();
        // Splits the full width into equal columns, and level-2 node i is centred in column i. For
        // example, width 1000 and 4 nodes give 250-wide columns centred at 125, 375, 625 and 875.
        float level2StepWidth = (float) params.getWidth() / level2Count;
        for (int i = 0; i < level2Count; i++) {
            TopologyBean node = obj.getChildNodeList().get(i);
            params.setLeve2NodeBean(node);
            // Loads the node's icon before getImgWidth is read below and before drawLevel2Node
            // draws params' bitmap.
            params.initBitmap(context, node.getMainIconId());

            // 计算开始和结束时的X坐标和Y坐标
            float startXLeve2 = (level2StepWidth * i) + level2StepWidth / 2;
            params.setStopXLeve2(startXLeve2);
            params.setL2LineStopX(startXLeve2);
            // Column centre minus half the icon width, so the icon is centred on the column.
            params.setL2Left(params.getStopXLeve2() - (float) params.getImgWidth() / 2);

            float stopXLeve2 = lastIconCenterX;
            // Icons start one fifth of stepHeight below the centre; with stepHeight 100 that is 20
            // below it.
            float startY = lastIconCenterY + (params.getStepHeight() / 5.0F);
            params.setL2LineStartX(params.getCenterX());
            params.setL2LineStartY(params.getCenterY());
            params.setL2LineStopY(startY);
            // The line title X is halfway between the column centre and the centre X, midway along
            // the connector.
            drawLevel2Node(canvas, startY,
                    startXLeve2 + (stopXLeve2 - startXLeve2) / 2, node);

            // 绘制四层
            int size = 0;
            // Counts all level-4 nodes under this level-2 node; they share the full width in equal
            // slots.
            for (TopologyBean level3Node : node.getChildNodeList()) {
                size += level3Node.getChildNodeList().size();
            }
            // With no level-4 nodes, the level-3 nodes of this level-2 node are not drawn either.
            if (size == 0) {
                SysLogger.get().error("level4 node is empty!");
                continue;
            }
            params.setLevel3Count(size);
            // Level-4 slot width; width 1000 with 5 level-4 nodes gives slots 200 wide.
            float stepWidth = params.getWidth() / (1.0F * size);
            int level3NodeCount = node.getChildNodeList().size();
            params.setL2LineStartX(params.getCenterX());
            // Every level-3 connector starts at the centre X and at the bottom of params' dst
            // rectangle as it stands after the level-2 node was drawn; neither start value changes
            // inside the level-3 loop.
            params.setL2LineStartY(params.getDst().bottom);
            // 四层节点在整行中的序号，跨三层节点累计
            int level4Index = 0;
            // Only the first level-3 node (j == 0) sets this. Every later level-3 node is centred
            // over its own children's columns, which start at level4Index. For example, with 2
            // children under the first node, 3 under the second and stepWidth 100, the first node
            // is at 100 and the second at 350.
            int unitNum = 1;
            for (int j = 0; j < level3NodeCount; j++) {
                TopologyBean level3Node = node.getChildNodeList().get(j);
                params.initBitmap(context, level3Node.getMainIconId());
                float stopY4Line = 0; // 子节点4线与子节点线的交连点
                float startXLeve3 = 0;
                float realStopXLeve2 = 0;
                // A lone level-3 node is centred under the centre X; otherwise each level-3 node
                // is placed over the span of its own level-4 slots.
                if (level3NodeCount == 1) { // 子节点3线与子节点4线的交点位置，如果子节点3只有一个的话
                    realStopXLeve2 = params.getCenterX() - (params.getImgWidth() / 2.0F);
                    startXLeve3 = params.getCenterX();
                    stopY4Line = params.getCenterY() + params.getStepHeight();
                } else if (j == 0) {
                    unitNum = level3Node.getChildNodeList().size();
                    startXLeve3 = unitNum / 2.0f * stepWidth; // 子节点3线与子节点4线的交点位置
                    realStopXLeve2 = startXLeve3 - (params.getImgWidth() / 2.0F);
                    stopY4Line = params.getCenterY() + params.getStepHeight();
                } else {
                    startXLeve3 = (level4Index + level3Node.getChildNodeList().size() / 2.0f)
                            * stepWidth; // 子节点3线与子节点4线的交点位置
                    realStopXLeve2 = startXLeve3 - (params.getImgWidth() / 2.0F);
                    // Level-3 nodes after the first sit 20 lower, which staggers their icons and
                    // line titles vertically.
                    stopY4Line = params.getCenterY() + params.getStepHeight() + 20;
                }
                params.setStopXLeve2(startXLeve3);
                params.setL2LineStopX(startXLeve3);
                params.setL2Left(realStopXLeve2);
                // Line title X is halfway between this node's X and the centre X.
                float stopXLeve24Line = startXLeve3 + (params.getCenterX() - startXLeve3) / 2;
                params.setL2LineStopY(stopY4Line);
                // After this call, StopXLeve2 is the level-3 X minus 5 and L2Bottom is the level-3
                // title's Y; the level-4 links below start from that point.
                drawLevel2Node(canvas, stopY4Line, stopXLeve24Line, level3Node);

                // 四层节点剩余宽度补偿
                params.setL3Left(stepWidth + 5);
                // level4 Node
                int level4Size = level3Node.getChildNodeList().size();
                for (int k = 0; k < level4Size; k++) {
                    // Slot left edge with a 5 inset. level4Index runs across all level-3 nodes of
                    // this level-2 node, so slot positions do not restart for each level-3 node.
                    params.setL3Left(level4Index * stepWidth + 5);
                    //绘制四层虚线框：
                    TopologyBean level4Node = level3Node.getChildNodeList().get(k);
                    params.initBitmap(context, R.drawable.bg_dash_blue);
                    float scaleTopImgLeft = params.getL3Left();
                    // The dashed box spans 3 to 5.9 stepHeights from the top and is stepWidth
                    // minus 10 wide; with stepHeight 100 it runs from y 300 to 590.
                    float scaleTopImgTop = params.getStepHeight() * 2.5f;
                    float cubeIconScaleHigh = params.getStepHeight() * 0.5f;
                    float scaleTopImgRight = scaleTopImgLeft + stepWidth;
                    float scaleTopImgBottom = scaleTopImgTop + cubeIconScaleHigh + params.getStepHeight() * 2.9f;
                    RectF scaleTopRect = params.getDst();
                    scaleTopRect.set(
                            scaleTopImgLeft,
                            scaleTopImgTop + cubeIconScaleHigh,
                            scaleTopImgRight - 10,
                            scaleTopImgBottom
                    );
                    canvas.drawBitmap(params.getBitmap(), null, scaleTopRect, params.getIconPaint());

                    params.initBitmap(context, level4Node.getMainIconId());
                    params.initScale(stepWidth - 5);
                    // Centres the icon in the slot, but keeps its left edge at least 10 inside the
                    // slot and its right edge 20 short of the slot's right. Example: left 5,
                    // stepWidth 200 and icon width 100 give start max(52.5, 15) = 52.5 and end
                    // min(150, 185) = 150.
                    float cubeIconStartX = Math.max(stepWidth / 2 + scaleTopImgLeft
                            - (float) params.getImgWidth() / 2 - 2.5f, scaleTopImgLeft + 10);
                    float cubeIconStartY = scaleTopImgTop + cubeIconScaleHigh + 10;
                    float cubeIconEndX = Math.min(cubeIconStartX + params.getImgWidth() - 2.5f,
                            scaleTopImgRight - 20);
                    // Only the width is clamped; the height is always the full getImgHeight.
                    float cubeIconBottom = cubeIconStartY + params.getImgHeight();
                    RectF cubeDrawable = params.getDst();
                    cubeDrawable.set(
                            cubeIconStartX,
                            cubeIconStartY,
                            cubeIconEndX,
                            cubeIconBottom
                    );
                    canvas.drawBitmap(params.getBitmap(), null, cubeDrawable, params.getIconPaint());
                    // 绘制3，4之间的线
                    float msbBoardCenterX = scaleTopImgLeft + stepWidth / 2;
                    // The level-3-to-level-4 link starts under the level-3 title (StopXLeve2 and
                    // L2Bottom from drawLevel2Node) and ends at the slot centre on the icon's top
                    // edge.
                    float level3StartX = params.getStopXLeve2();
                    float level3StartY = params.getL2Bottom();
                    float level4EndY = cubeIconStartY;
                    canvas.drawLine(level3StartX, level3StartY,
                            msbBoardCenterX, level4EndY, params.getLinePaint());

                    // Stores the slot geometry read by the device rows and drawNodeTitle: slot
                    // width, box left, level-4 icon bottom and box bottom.
                    params.setLeve2Width(stepWidth);
                    params.setL3Left(scaleTopImgLeft);
                    params.setL3TopBottom(cubeIconBottom);
                    params.setL3Bottom(scaleTopImgBottom);
                    params.setLeve3NodeBean(level4Node);
                    // Unlinked child devices form one row at the bottom of the box, each in an
                    // equal share of the box width.
                    int level4ChildDeviceIdsSize = level4Node.getNoLineChildList().size();
                    if (level4ChildDeviceIdsSize != 0) {
                        float noLineMaxHeight = 0f;
                        // Example: stepWidth 200 and 3 devices give slots of about 63.33 each.
                        float childDeviceWidth = (params.getLeve2Width() - 10) / level4ChildDeviceIdsSize;
                        for (int m = 0; m < level4ChildDeviceIdsSize; m++) {
                            float imgStartX;
                            ChildDevice chartLevelNode = level4Node.getNoLineChildList().get(m);
                            params.initBitmap(context, chartLevelNode.getMainIconId());
                            params.initScale(childDeviceWidth);
                            float titleCenterX;
                            // With one device, the icon centres 2.5 right of the middle of its
                            // slot. With several, device m is centred on slot m, the first shifted
                            // 5 right and the rest 2.5.
                            if (level4ChildDeviceIdsSize == 1) {
                                imgStartX = params.getL3Left() + childDeviceWidth / 2
                                        - params.getScaleImgWidth() / 2 + 2.5f;
                                titleCenterX = params.getL3Left() + params.getLeve2Width() / 2;
                            } else {
                                if (m == 0) {
                                    titleCenterX = params.getL3Left() + childDeviceWidth / 2;
                                    imgStartX = params.getL3Left() + 5
                                            + childDeviceWidth / 2 - params.getScaleImgWidth() / 2;
                                } else {
                                    // For every m >= 1 the title X is the centre of slot m.
                                    titleCenterX = childDeviceWidth * m + childDeviceWidth / 2
                                            + params.getL3Left();
                                    imgStartX = m * childDeviceWidth + (params.getL3Left() + 2.5f)
                                            + childDeviceWidth / 2
                                            - params.getScaleImgWidth() / 2;
                                }
                            }
                            // Icon width is the scaled width, capped at the combined width of
                            // slots 0 to m.
                            float imgEndX = imgStartX + Math.min(params.getScaleImgWidth(),
                                    (m + 1) * childDeviceWidth);
                            float imgBottomY = params.getL3Bottom();
                            // The title wraps to the slot width, so its height depends on the text
                            // and must be known before the icon is placed above it.
                            StaticLayout titleLayout = StaticLayout.Builder
                                    .obtain(
                                            chartLevelNode.getTitle(),
                                            0,
                                            chartLevelNode.getTitle().length(),
                                            params.getTitlePaint(),
                                            (int) childDeviceWidth
                                    ).build();
                            // Layout runs bottom-up from L3Bottom: a 5 gap, the title, another 5,
                            // then the icon. Example: L3Bottom 590, title height 30 and icon
                            // height 40 give a title from 550 to 580 and an icon from 510 to 550.
                            imgBottomY = imgBottomY - 5;
                            float imgTopY = imgBottomY - (float) titleLayout.getHeight() - 5; // 图片底部
                            float imgStartY = imgTopY - params.getScaleImgHeight(); // 图片顶部
                            // 绘制图标
                            RectF rt = params.getDst();
                            rt.set(
                                    imgStartX,
                                    imgStartY,
                                    imgEndX,
                                    imgTopY
                            );
                            canvas.drawBitmap(params.getBitmap(),
                                    null,
                                    rt,
                                    params.getIconPaint());
                            // 绘制标题
                            canvas.save();
                            // The layout's top-left corner goes to titleCenterX at the icon's
                            // bottom edge.
                            canvas.translate(titleCenterX, imgBottomY - titleLayout.getHeight() - 5);
                            titleLayout.draw(canvas);
                            canvas.restore();
                            // Row height is the tallest scaled icon plus the last device's title
                            // height.
                            noLineMaxHeight = Math.max(noLineMaxHeight, params.getScaleImgHeight());
                            if (m == level4ChildDeviceIdsSize - 1) {
                                noLineMaxHeight += (float) titleLayout.getHeight();
                            }
                        }
                        // Raises L3Bottom by the row height so the linked-device row is placed
                        // above this one.
                        params.setL3Bottom(params.getL3Bottom() - noLineMaxHeight);
                        // drawNodeTitle reads the L3Left, Leve2Width and L3TopBottom stored above.
                        drawNodeTitle(canvas, level4Node);
                    }
                    // Linked devices use the same slot and bottom-up layout, starting from the
                    // possibly raised L3Bottom, and each one also gets a line from the level-4
                    // icon.
                    level4ChildDeviceIdsSize = level4Node.getLineChildList().size();
                    if (level4ChildDeviceIdsSize != 0) {
                        float childDeviceWidth = (params.getLeve2Width() - 10) / level4ChildDeviceIdsSize;
                        for (int m = 0; m < level4ChildDeviceIdsSize; m++) {
                            float imgStartX;
                            ChildDevice chartLevelNode = level4Node.getLineChildList().get(m);
                            params.initBitmap(context, chartLevelNode.getMainIconId());
                            params.initScale(childDeviceWidth);
                            float titleCenterX;
                            float titleBottom;
                            if (level4ChildDeviceIdsSize == 1) {
                                imgStartX = params.getL3Left() + childDeviceWidth / 2
                                        - params.getScaleImgWidth() / 2 + 2.5f;
                                titleCenterX = params.getL3Left() + params.getLeve2Width() / 2;
                                // titleBottom holds an X coordinate, the end X of the device's
                                // link; here it is half stepWidth past L3Left.
                                titleBottom = params.getL3Left() + params.getLeve2Width() / 2;
                            } else {
                                if (m == 0) {
                                    titleCenterX = params.getL3Left() + childDeviceWidth / 2;
                                    imgStartX = params.getL3Left()
                                            + 5 + childDeviceWidth / 2 - params.getScaleImgWidth() / 2;
                                } else {
                                    titleCenterX = childDeviceWidth * m + childDeviceWidth / 2
                                            + params.getL3Left();
                                    imgStartX = m * childDeviceWidth + (params.getL3Left() + 2.5f)
                                            + childDeviceWidth / 2
                                            - params.getScaleImgWidth() / 2;
                                }
                                // With several devices, the link ends at the middle of the icon's
                                // drawn span: imgStartX plus half the capped width.
                                titleBottom = (imgStartX + Math.min(params.getScaleImgWidth(),
                                        (m + 1) * childDeviceWidth) - imgStartX) / 2 + imgStartX;
                            }
                            float imgEndX = imgStartX + Math.min(params.getScaleImgWidth(),
                                    (m + 1) * childDeviceWidth);
                            float imgBottomY = params.getL3Bottom();
                            StaticLayout titleLayout = StaticLayout.Builder
                                    .obtain(
                                            chartLevelNode.getTitle(),
                                            0,
                                            chartLevelNode.getTitle().length(),
                                            params.getTitlePaint(),
                                            (int) childDeviceWidth
                                    ).build();
                            imgBottomY = imgBottomY - 5;
                            float imgTopY = imgBottomY - (float) titleLayout.getHeight() - 5; // 图片底部
                            float imgStartY = imgTopY - params.getScaleImgHeight(); // 图片顶部
                            // 绘制图标
                            RectF rt = params.getDst();
                            rt.set(
                                    imgStartX,
                                    imgStartY,
                                    imgEndX,
                                    imgTopY
                            );
                            canvas.drawBitmap(params.getBitmap(),
                                    null,
                                    rt,
                                    params.getIconPaint());
                            // 绘制标题
                            canvas.save();
                            canvas.translate(titleCenterX, imgBottomY - titleLayout.getHeight() - 5);
                            titleLayout.draw(canvas);
                            canvas.restore();
                            // Each link runs from 20 below the level-4 icon, at half stepWidth
                            // past L3Left, to the top edge of the device icon.
                            float xStart4Title = params.getL3Left() + params.getLeve2Width() / 2;
                            float y4Title = params.getL3TopBottom() + 20;
                            float xStart4Rec = titleBottom;
                            float y4Rec = imgStartY;
                            canvas.drawLine(xStart4Title, y4Title, xStart4Rec, y4Rec, params.getLinePaint());
                        }
                        drawNodeTitle(canvas, level4Node);
                    }
                    // Advances to the next slot, also for level-4 nodes that have no child
                    // devices.
                    level4Index++;
                }
            }
        }
    }

    /**
     * 绘制节点连线、图标、连线标题和节点标题
     *
     * @param canvas 画布
     * @param topY 图标顶部Y轴
     * @param startX 连线标题X轴
     * @param line 节点
     */
    public void drawLevel2Node(
            Canvas canvas, float topY, float startX, TopologyBean line
    ) {
        // Uses the endpoints the caller stored in params; L2LineStart/Stop, L2Left, StopXLeve2 and
        // the bitmap must be set before each call.
        canvas.drawLine(params.getL2LineStartX(), params.getL2LineStartY(),
                params.getL2LineStopX(), params.getL2LineStopY(), params.getLinePaint());

        float titleStartX = startX;
        // Line title Y is halfway between centreY and the icon top; centreY 100 and topY 120 give
        // 110.
        float titleStartY = params.getCenterY() + (topY - params.getCenterY()) / 2;
        // 绘制LineTitle
        TitleTextDrawer.drawTitleText(canvas, titleStartX, titleStartY, line.getLineTitle(), params);
        float cubeIconStartX = params.getL2Left();
        float cubeIconEndX = cubeIconStartX + params.getImgWidth();
        float cubeIconTopY = topY;
        float cubeIconBottom = cubeIconTopY + params.getImgHeight();
        // L2Bottom first holds the icon bottom and is replaced below by the title's Y, where
        // callers start child links.
        params.setL2Bottom(cubeIconBottom);
        RectF cubeRect = params.getDst();
        cubeRect.set(
                cubeIconStartX,
                cubeIconTopY,
                cubeIconEndX,
                cubeIconBottom
        );
        // 绘制Icon
        canvas.drawBitmap(params.getBitmap(), null, cubeRect, params.getIconPaint());
        String level2Title = line.getTitle();
        Rect titleBounds = TitleTextDrawer.measureTextBounds(level2Title, params.getTitlePaint());

        // Title X is StopXLeve2 minus 5 and is written back, so each call moves StopXLeve2 5 left;
        // drawTopology sets it again before every call.
        float level2titleStartX = params.getStopXLeve2() - 5;
        // Title Y is the icon bottom plus the measured text height.
        float level2TitleStartY = cubeIconBottom + titleBounds.height();
        params.setL2Bottom(level2TitleStartY);
        params.setStopXLeve2(level2titleStartX);
        TitleTextDrawer.drawTitleText(canvas, level2titleStartX, level2TitleStartY, level2Title, params);
    }

    /**
     * 绘制节点标题
     *
     * @param canvas 画布
     * @param level3 NodeBean
     */
    public void drawNodeTitle(Canvas canvas, TopologyBean level3) {
        String titleText = level3.getTitle();
        // A title that EmptyUtils counts as empty draws nothing.
        if (EmptyUtils.isEmpty(titleText)) {
            return;
        }
        Rect textBound = TitleTextDrawer.measureTextBounds(titleText, params.getTitlePaint());
        int constW = textBound.width();
        // Shifts left from the slot centre by the text width times (length / 3, integer division)
        // over the length, roughly a third of the width. Example: a 9-character title 90 wide
        // gives recnum 3 and a shift of 30; titles under 3 characters get no shift.
        int recnum = titleText.length() / 3;
        float startX = params.getL3Left()
                + params.getLeve2Width() / 2
                - ((float) (constW * recnum) / (float) titleText.length());
        // Y is the text height plus 10 below the level-4 icon bottom stored in L3TopBottom.
        float startY = params.getL3TopBottom() + textBound.height() + 10;
        TitleTextDrawer.drawTitleText(canvas, startX, startY, titleText, params);
    }
}
