/*
 * Base for the expansion item holders: it inflates or receives the item view and keeps the
 * activity as context along with an optional OtherParBean. It also offers a range check that shows
 * a toast on failure. Subclasses bind from the whole item list plus a position.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.view.ToastUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.OtherParBean;

import java.util.List;
import java.util.Locale;

/**
 * ExpBaseHolder
 *
 */
public abstract class ExpBaseHolder<T> extends RecyclerView.ViewHolder {
    protected final BaseFuncActivity context;

    /**
     * Null until setOtherParBean is called, so subclasses must check it before use.
     */
    protected OtherParBean otherParBean;

    public ExpBaseHolder(BaseFuncActivity context, ViewGroup parent, int layout) {
        this(context, LayoutInflater.from(context).inflate(layout, parent, false));
    }

    public ExpBaseHolder(BaseFuncActivity context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public abstract void bindView(List<T> infoBeans, int pos);

    public void setOtherParBean(OtherParBean infoBeans) {
        this.otherParBean = infoBeans;
    }

    @SuppressLint("StringFormatMatches")
    public final boolean checkInRange(String text, int num) {
        if (text.isEmpty() || StringUtils.str2Int(text) > num || StringUtils.str2Int(text) < 0) {
            final String string = context.getString(R.string.exceed_limit);
            final String toastMessage = String.format(Locale.ENGLISH, string, 0, num);
            ToastUtils.showShort(context, toastMessage);
            return false;
        }
        return true;
    }
}
