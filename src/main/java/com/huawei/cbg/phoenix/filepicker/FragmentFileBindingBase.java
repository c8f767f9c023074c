/*
 * Holds the fragment layout's views as final fields and offers a static inflate that builds the
 * binding from phx_fragment_file. Callers use the fields to drive the refresh layout, the list,
 * the empty text and the error area. The 0 given to ViewDataBinding means no fields are observed.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.phoenixfilepicker.R;
import com.huawei.cit.widget.refresh.header.CITHeader;
import com.huawei.cit.widget.refresh.layout.CitRefreshLayout;

public abstract class FragmentFileBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView fileRecycler;
    @NonNull
    public final CITHeader refreshHeader;
    @NonNull
    public final CitRefreshLayout refreshLayout;
    @NonNull
    public final TextView reloadButton;
    @NonNull
    public final LinearLayout refreshContainer;
    @NonNull
    public final ConstraintLayout networkErrorLayout;

    /**
     * The subclass constructor passes these already cast, in slot order, so each argument must
     * match its field's type and meaning.
     */
    public FragmentFileBindingBase(Object bindingComponent, View itemView, TextView emptyText, ConstraintLayout rootLayout, RecyclerView fileRecycler, CITHeader refreshHeader, CitRefreshLayout refreshLayout, TextView reloadButton, LinearLayout refreshContainer, ConstraintLayout networkErrorLayout) {
        super(bindingComponent, itemView, 0);
        this.emptyText = emptyText;
        this.rootLayout = rootLayout;
        this.fileRecycler = fileRecycler;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.reloadButton = reloadButton;
        this.refreshContainer = refreshContainer;
        this.networkErrorLayout = networkErrorLayout;
    }


    @NonNull
    public static FragmentFileBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // attachToRoot is false, so root only supplies layout parameters and the caller adds the
        // binding's root view itself. The default component supplies any binding adapters.
        return (FragmentFileBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.phx_fragment_file, root, false, DataBindingUtil.getDefaultComponent());
    }
}
