/*
 * Shows a list of PresaleIntroduction entries using one holder type; each bind passes the whole
 * list and the position, so the holder reads its own entry.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.PresaleIntroduction;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder.PresaleIntroductionHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductIntroductionAdapter extends RecyclerView.Adapter<PresaleIntroductionHolder> {

    /**
     * Starts empty, so nothing shows until setProducts is called. The setter swaps the reference
     * without a refresh, and getProducts returns this same list.
     */
    public List<PresaleIntroduction> products = new ArrayList<>();

    public final BaseFuncActivity activity;


    public ProductIntroductionAdapter(BaseFuncActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public PresaleIntroductionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PresaleIntroductionHolder(activity, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PresaleIntroductionHolder holder, int position) {
        holder.bindView(products, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public List<PresaleIntroduction> getProducts() {
        return products;
    }

    public void setProducts(List<PresaleIntroduction> products) {
        this.products = products;
    }
}
