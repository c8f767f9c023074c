/*
 * Holds the items behind a RecyclerView adapter and pairs each list edit with the matching
 * RecyclerView notification, so subclasses only create and bind views.
 */
package com.huawei.cit.widget.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CITArrayAdapter<T> extends CITListAdapter {
	protected List<T> mItems = new ArrayList<T>();
	
	public void addItem(int position, T item) {
		mItems.add(position, item);
		notifyItemInserted(position);
	}
	
	public void setItems(List<T> mItems) {
		// Passing the adapter's own list skips the copy, since clearing it first would empty the
		// source before addAll; the refresh still runs.
		if (mItems != this.mItems) {
			this.mItems.clear();
			this.mItems.addAll(mItems);
		}
		notifyDataSetChanged();
	}
	
	public void addItem(T item) {
		mItems.add(item);
		notifyItemInserted(mItems.size() - 1);
	}
	
	public void setItems(T[] mItems) {
		// A null array counts as empty, so it clears the items.
		List<T> items = mItems != null ? Arrays.asList(mItems) : Collections.<T>emptyList();
		this.setItems(items);
	}
	
	public void changeItem(int index, T mItem) {
		mItems.set(index, mItem);
		notifyItemChanged(index);
	}
	
	public T getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	public List<T> getItems() {
		// Returns the backing list itself; edits made through it send no change notification.
		return this.mItems;
	}
	
	public void removeAll() {
		mItems.clear();
		notifyDataSetChanged();
	}
	
	public void removeItem(int position) {
		mItems.remove(position);
		notifyItemRemoved(position);
	}
}
