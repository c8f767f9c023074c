/*
 * Base type that CITListView requires of adapters, with CITViewHolder as the holder type.
 */
package com.huawei.cit.widget.list;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CITListAdapter extends RecyclerView.Adapter<CITViewHolder> {
	
}
