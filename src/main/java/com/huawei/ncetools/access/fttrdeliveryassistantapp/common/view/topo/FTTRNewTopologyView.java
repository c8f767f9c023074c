/*
 * Draws a device topology tree as a custom vertical LinearLayout. setData copies the root nodes,
 * measures the tree's depth and widest fan-out, derives the gaps and the overall size, then
 * recursively inflates one child view per node and stores each node's bounds and view on the node
 * itself. onLayout then places every view at its stored bounds instead of stacking them, and
 * onDraw joins nodes with lines chosen by the keys set on each node. The node list, the gaps and
 * the canvas captured in onDraw are shared state, so setData must run before layout or drawing
 * shows anything.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.view.topo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.view.ScreenUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.topology2.TopoNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 拓扑图
 */
public class FTTRNewTopologyView extends LinearLayout {

    /**
     * Node cell size and line offset are read once, when the class loads, from the global
     * context's resources, so every instance uses the same fixed pixel values.
     */
    public static final int NODE_WIDTH = FttrGlobalContext.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_64);
    public static final int NODE_HEIGHT = FttrGlobalContext.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_52);
    public static final int LINE_OFFSET =  FttrGlobalContext.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_30);

    /**
     * Until setData runs, onMeasure reports these two values, and both start at the screen width,
     * which gives a square view.
     */
    public int viewWidth = ScreenUtils.getScreenWidth(getContext());
    public int viewHeight = ScreenUtils.getScreenWidth(getContext());

    /**
     * Root nodes from the last setData call; deeper nodes are reached through each node's children
     * rather than listed here.
     */
    public final ArrayList<TopoNode> nodes = new ArrayList<>();

    /**
     * columnCount is the largest child list of any single node and rowCount the highest node
     * level; measureTree fills both and setData resets them.
     */
    public int columnCount;
    public int rowCount;
    public int horizontalGap;
    public int verticalGap;
    public final Context context;
    public Paint linePaint;
    /**
     * onDraw sets this field before each draw so drawLines can reach the canvas, which means
     * drawLines may only run from onDraw.
     */
    public Canvas canvas;


    public FTTRNewTopologyView(Context context) {
        this(context, null);
    }

    public FTTRNewTopologyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTTRNewTopologyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
        //设置最外层的布局为垂直
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.setBackgroundResource(R.drawable.icon_topo_bg);
    }


    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(FttrGlobalContext.getInstance().getColor(R.color.color_b3b3b3));
        linePaint.setStrokeWidth(2);
    }

    public final void setData(List<TopoNode> nodes, boolean showDevice) {
        this.nodes.clear();
        this.nodes.addAll(nodes);
        this.removeAllViews();
        this.columnCount = 0;
        this.rowCount = 0;
        // measureTree only ever raises the counters, so the reset just above is needed or values
        // from earlier data would carry over.
        measureTree(this.nodes);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        //计算横向空隙与纵向空隙
        int width = screenWidth - columnCount * NODE_WIDTH;
        if (columnCount != 0) {
            horizontalGap = Math.max(width / columnCount, 20);
        }
        int heightGap = screenHeight - rowCount * NODE_HEIGHT;
        if (columnCount != 0) {
            int rowGap = heightGap / rowCount;
            // The per-row share of spare height is clamped to 20 to 50 px, so a tall screen with
            // few rows still keeps the rows close together.
            verticalGap = rowGap < 20 ? 20 : Math.min(rowGap, 50);
        }
        // The content width is never narrower than the screen, even when few columns are used.
        viewWidth = (NODE_WIDTH + horizontalGap) * columnCount;
        if (viewWidth < screenWidth) {
            viewWidth = screenWidth;
        }
        viewHeight = (NODE_HEIGHT + verticalGap) * rowCount;
        // Without devices the height is at least 500 px; with devices it is the full screen
        // height, whatever the row count.
        if (!showDevice) {
            viewHeight = Math.max(viewHeight, 500);
        } else {
            viewHeight = screenHeight;
        }
        // The first root starts half a gap in from the top-left corner, so the margins on opposite
        // sides add up to one full gap.
        Rect rect = new Rect(horizontalGap / 2, verticalGap / 2, horizontalGap / 2 + NODE_WIDTH, verticalGap / 2 + NODE_HEIGHT);
        layoutChildren(nodes, rect);
        this.invalidate();
    }

    /**
     * Lays out one sibling list. The first sibling takes rect, each later sibling sits one
     * horizontal gap right of the previous one on the same row, and each node's children start at
     * that node's left edge one row lower. The bounds are only stored on the nodes here; setLayout
     * applies them later.
     */
    public final void layoutChildren(List<TopoNode> nodes, Rect rect) {
        if (EmptyUtils.isEmpty(nodes)) {
            return;
        }
        for (int i = 0; i < nodes.size(); i++) {
            TopoNode node = nodes.get(i);
            LayoutInflater inflate = LayoutInflater.from(context);
            // Every node's view is added directly to this layout with fixed cell LayoutParams,
            // whatever the node's depth in the tree.
            View contentView = inflate.inflate(R.layout.topo_common_child_view, null);
            ImageView deviceImage = contentView.findViewById(R.id.topo_image);
            // An iconRes of 0 or less keeps whatever image the inflated layout already has.
            if (node.iconRes > 0) {
                Drawable drawable = getResources().getDrawable(node.iconRes, null);
                deviceImage.setImageDrawable(drawable);
            }
            TextView deviceName = contentView.findViewById(R.id.top_text);
            String count = node.count;
            if (EmptyUtils.isEmpty(count)) {
                deviceName.setText(node.name);
            } else {
                // With a count, the label becomes name*count and only the count is red. Name "AP"
                // and count "12" give "AP*12", with the span over its last two characters.
                SpannableString message = new SpannableString(node.name + "*" + count);
                message.setSpan(new ForegroundColorSpan(Color.RED),
                    message.length() - count.length(), message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                deviceName.setText(message);
            }
            addView(contentView, new LayoutParams(NODE_WIDTH, NODE_HEIGHT));
            Rect bounds;
            if (i == 0) {
                bounds = rect;
            } else {
                bounds = new Rect();
                // Each sibling's position comes from the previous sibling's bounds, which the
                // previous iteration just set, so the siblings must be processed in order.
                bounds.left = nodes.get(i - 1).bounds.right + horizontalGap;
                bounds.top = rect.top;
                bounds.right = nodes.get(i - 1).bounds.right + horizontalGap + NODE_WIDTH;
                bounds.bottom = rect.bottom;
            }

            node.bounds = bounds;
            node.view = contentView;

            if (!EmptyUtils.isEmpty(node.children)) {
                Rect newRect = new Rect(bounds);
                // The children's row is moved down by one node height plus one vertical gap.
                newRect.top = bounds.top + NODE_HEIGHT + verticalGap;
                newRect.bottom = bounds.bottom + NODE_HEIGHT + verticalGap;
                layoutChildren(node.children, newRect);
            }
        }
    }

    /**
     * Walks the whole tree depth-first. Leaves still raise rowCount, because the level is checked
     * before leaves are skipped, but only nodes with children can raise columnCount.
     */
    public final void measureTree(ArrayList<TopoNode> data) {
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        for (TopoNode item : data) {
            if (rowCount < item.level) {
                rowCount = item.level;
            }
            if (EmptyUtils.isEmpty(item.children)) {
                continue;
            }
            if (columnCount < item.children.size()) {
                columnCount = item.children.size();
            }
            measureTree(item.children);
        }
    }

    /**
     * Applies each node's stored bounds to its view, then recurses. A node missing its bounds or
     * its view is skipped together with its whole subtree.
     */
    private void setLayout(List<TopoNode> nodes) {
        if (EmptyUtils.isEmpty(nodes)) {
            return;
        }
        for (TopoNode item : nodes) {
            if (!EmptyUtils.isEmpty(item.bounds) && !EmptyUtils.isEmpty(item.view)) {
                item.view.layout(item.bounds.left, item.bounds.top, item.bounds.right, item.bounds.bottom);
                setLayout(item.children);
            }
        }
    }

    /**
     * 绘制拓扑线
     */
    public final void drawLines(ArrayList<TopoNode> nodes) {
        // For each parent, a vertical line runs from the parent's bottom centre to a child's top
        // centre when the child's parentKey equals the parent's key. Each child whose nodeType is
        // not 2 also gets a horizontal line, LINE_OFFSET/2 below the tops, to the first sibling
        // naming it as previousKey. The method then recurses into the children.
        if (EmptyUtils.isEmpty(nodes)) {
            return;
        }
        //通过每一个父节点绘制连接父节点的线
        for (TopoNode parent : nodes) {
            //判断父节点的坐标是否正确
            if (EmptyUtils.isEmpty(parent.bounds)) {
                // A parent without bounds ends drawing for the rest of this sibling list, not just
                // for this one parent.
                return;
            }
            if (EmptyUtils.isEmpty(parent.children)) {
                continue;
            }
            ArrayList<TopoNode> children = parent.children;
            Rect parentBounds = parent.bounds;
            for (int j = 0; j < children.size(); j++) {
                TopoNode childNode = children.get(j);
                Rect childNodeBounds = childNode.bounds;
                if (EmptyUtils.isEmpty(childNodeBounds)) {
                    continue;
                }
                // equals is called on parent.key, so every node that has children needs a non-null
                // key.
                if (parent.key.equals(childNode.parentKey)) {
                    canvas.drawLine(parentBounds.left + (parentBounds.right - parentBounds.left) / 2f, parentBounds.bottom,
                        childNodeBounds.left + (childNodeBounds.right - childNodeBounds.left) / 2f, childNodeBounds.top, linePaint);
                }
                //水平线
                if (2 == childNode.nodeType) {
                    continue;
                }
                // The search starts at j itself and stops at the first match, so each child draws
                // at most one horizontal link.
                for (int i = j; i < children.size(); i++) {
                    TopoNode nextNode = children.get(i);
                    Rect nextNodeRect = nextNode.bounds;
                    if (EmptyUtils.isEmpty(nextNodeRect)) {
                        continue;
                    }
                    if (childNode.key.equals(nextNode.previousKey)) {
                        canvas.drawLine(childNodeBounds.right, childNodeBounds.top + LINE_OFFSET / 2f, nextNodeRect.left,
                            nextNodeRect.top + LINE_OFFSET / 2f, linePaint);
                        break;
                    }
                }
            }
            drawLines(parent.children);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawLines(nodes);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout is not called, so LinearLayout's vertical stacking never applies and
        // positions come only from the node bounds.
        setLayout(nodes);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super still measures the children, but the layout's own size is then replaced by the
        // values computed in setData.
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
