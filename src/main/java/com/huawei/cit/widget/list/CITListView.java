/*
 * Reads listMode from XML attributes at construction and installs either a LinearLayoutManager or
 * a GridLayoutManager with a GridItemDecoration that carries the column count and item gaps.
 * setAdapter rejects any other adapter type outside the layout editor, and each layout pass
 * decides from the height parameter whether touch events are handled.
 */
package com.huawei.cit.widget.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.list.decoration.GridItemDecoration;

/*
 * RecyclerView that only accepts CITListAdapter and lays out its items
 * either as a vertical list or as a grid with configurable gaps.
 */
public class CITListView extends RecyclerView {
	
	public static final int MODE_LIST = 0;
	public static final int MODE_GRID = 1;

	private boolean mDisableScroll = false;
	// Only set in grid mode; holds the column count and item gaps;
	private ItemDecoration mItemDecoration = null;
	
	
	@Override
	public void setAdapter(Adapter adapter) {
		// The layout editor may preview with any adapter; elsewhere a null or foreign adapter
		// throws, because null fails instanceof.
		if(!this.isInEditMode() && !(adapter instanceof CITListAdapter)) {
			throw new IllegalArgumentException("MUST use CITListAdapter!");
		}
		
		super.setAdapter(adapter);
	}
	
	public CITListView(Context context) {
		super(context);
		this.initView(context, null, 0);
	}

	public CITListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context, attrs, 0);
	}
	
	@Override
	public CITListAdapter getAdapter() {
		// Outside edit mode setAdapter lets only CITListAdapter through, so the cast matches what
		// was stored.
		return (CITListAdapter) super.getAdapter();
	}
	
	public void setAdapter(CITListAdapter adapter) {
		// The parameter type already enforces the rule, so this overload goes straight to the
		// superclass.
		super.setAdapter(adapter);
	}

	public CITListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle) {
		PxActionTracker.getInstance().track("com.huawei.cit.widget.list.CITListView");
		
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CITListView, defStyle, 0);
		int listMode = array.getInteger(R.styleable.CITListView_listMode, MODE_LIST);
		if(listMode == MODE_GRID) {
			// Create item decoration;
			mItemDecoration = new GridItemDecoration();
			
			// Read grid column from attributes;
			int columnCount = array.getInteger(R.styleable.CITListView_columns, 2);

			// With no columns attribute the grid has two columns.
			GridLayoutManager manager = new GridLayoutManager(context, columnCount);
			this.setLayoutManager(manager);
			
			// Add item decoration;
			this.addItemDecoration(mItemDecoration);
			
			// Read grid item gap from attributes;
			this.setColumnCount(columnCount);
			int verticalGap = array.getDimensionPixelOffset(R.styleable.CITListView_verticalGap, 0);
			int horizontalGap = array.getDimensionPixelOffset(R.styleable.CITListView_horizontalGap, 0);

			// The decoration exists before setColumnCount and setItemGap run, since both cast and
			// use mItemDecoration.
			this.setItemGap(verticalGap, horizontalGap);

		} else {
			LinearLayoutManager manager = new LinearLayoutManager(context);
			this.setLayoutManager(manager);
		}
		
		// Returns the TypedArray to the system pool; no attribute may be read after this.
		array.recycle();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A wrap_content height shows all items, so touch scrolling is turned off;
		mDisableScroll = (getLayoutParams().height == LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Returning false leaves the gesture unhandled, so a wrap_content list passes touches on
		// instead of scrolling.
		return mDisableScroll ? false : super.onTouchEvent(e);
	}

	/**
	 * Callable only after grid-mode setup has created the decoration; for example
	 * setColumnCount(3) gives both the decoration and the GridLayoutManager three columns.
	 */
	public void setColumnCount(int columnCount) {
		((GridItemDecoration) mItemDecoration).setColumnCount(columnCount);

		LayoutManager layoutManager = getLayoutManager();
		// The span count changes only when the current layout manager is a grid one.
		if(layoutManager instanceof GridLayoutManager) {
			((GridLayoutManager) layoutManager).setSpanCount(columnCount);
		}
	}

	/**
	 * The vertical gap comes first, matching the order in which initView reads them.
	 */
	public void setItemGap(int gapVertical, int gapHorizontal) {
		((GridItemDecoration) mItemDecoration).setItemGapVertical(gapVertical);
		((GridItemDecoration) mItemDecoration).setItemGapHorizontal(gapHorizontal);
	}
}
