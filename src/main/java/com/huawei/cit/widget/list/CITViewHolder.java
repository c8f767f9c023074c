/*
 * Wraps one list row, caching child views by id so the typed setters find each child once, and
 * acts as its own click and long-click listener, forwarding each event with the row's layout
 * position to the item listener registered for it.
 */
package com.huawei.cit.widget.list;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cit.widget.image.PxGlide;

public class CITViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
	
	public void setImage(int viewId, int resourceId) {
		((ImageView) getView(viewId)).setImageResource(resourceId);
	}

	public void setText(int viewId, int textId) {
		((TextView) getView(viewId)).setText(textId);
	}
	
	public void setImage(int viewId, Drawable drawable) {
		((ImageView) getView(viewId)).setImageDrawable(drawable);
	}

	public void setText(int viewId, CharSequence text) {
		((TextView) getView(viewId)).setText(text);
	}
	
	/**
	 * Loads the image at path through PxGlide, using the view's own context.
	 */
	public void setImage(int viewId, String path) {
		ImageView imgView = (ImageView) getView(viewId);
		PxGlide.image().from(imgView.getContext(), path).loadInto(imgView);
	}
	
	private final SparseArray<View> mViewCache = new SparseArray<View>();

	public CITViewHolder(View itemView) {
		super(itemView);
	}
	
	// Looks up a child view once and caches it by id;
	public <T extends View> T getView(int viewId) {
		View allView = mViewCache.get(viewId);
		// A miss stores null, so an id absent from the row is searched again on every call.
		if(allView == null) {
			allView = itemView.findViewById(viewId);
			mViewCache.put(viewId, allView);
		}
		
		// Unchecked cast: a wrong view type fails with ClassCastException where the caller uses
		// the result.
		return (T) allView;
	}

	private OnItemClickListener mOnItemClickListener;
	private OnItemLongClickListener mOnLongClickListener;
	
	public static interface OnItemClickListener {
		void onItemClicked(CITViewHolder holder, int position);
	}
	
	public static interface OnItemLongClickListener {
		void onItemLongClicked(CITViewHolder holder, int position);
	}
	
	@Override
	public void onClick(View v) {
		if(this.mOnItemClickListener != null) {
			// getLayoutPosition is the position as last laid out, which can lag the adapter while
			// updates are pending.
			mOnItemClickListener.onItemClicked(this, getLayoutPosition());
		}
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(this.mOnLongClickListener != null) {
			mOnLongClickListener.onItemLongClicked(this, getLayoutPosition());
		}
		// Returning false leaves the long press unconsumed, so the click listener may also fire on
		// release.
		return false;
	}
	
	public void setOnClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
		// Registering also makes the row clickable and replaces any click listener set on itemView
		// before.
		this.itemView.setOnClickListener(this);
	}
	
	public void setOnLongClickListener(OnItemLongClickListener listener) {
		this.mOnLongClickListener = listener;
		this.itemView.setOnLongClickListener(this);
	}
	
	public void setTextColor(int viewId, int textColor) {
		TextView textView = getView(viewId);
		// textColor is a color value, not a resource id.
		textView.setTextColor(textColor);
	}
	
	public void setVisibility(int viewId, int visibility) {
		getView(viewId).setVisibility(visibility);
	}
}
