/*
 * Shows a price configuration list in a RecyclerView where each PriceConfBean picks its own row
 * type through getViewType. Types 1 to 3 create title, price-type and device holders, and any
 * other type creates a split-line holder. Binding hands the modify-price listener only to device
 * rows, then passes the bean and its position to the holder. The adapter owns its list, and
 * callers fill it with setPriceConfBeans.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceConfBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.expansion.adapter.BaseHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.ModifyPriceListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder.DeviceHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder.PriceTypeHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder.SplitHolder;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.holder.TitleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格配置类型适配器
 *
 */
public class PriceConfAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * 标题内容
     */
    public static final int PRICE_TITLE_VIEW = 1;

    /**
     * 价格类型
     */
    public static final int PRICE_TYPE_VIEW = 2;

    /**
     * 设备类型
     */
    public static final int PRICE_DEVICE_VIEW = 3;

    /**
     * 分隔线类型
     */
    public static final int PRICE_SPLIT_LINE_VIEW = 4;
    /**
     * Owned backing list; the adapter's own methods only replace its contents and never reassign
     * it.
     */
    public final ArrayList<PriceConfBean> priceConfBeans = new ArrayList<>();
    public final BaseFuncActivity activity;
    /**
     * 修改价格监听
     */
    public ModifyPriceListener modifyPriceListener;

    /**
     * 获取priceConfBeans
     *
     * @return priceConfBeans
     */
    public List<PriceConfBean> getPriceConfBeans() {
        // Returns the live internal list, so changes made through it change what the adapter
        // shows.
        return priceConfBeans;
    }

    /**
     * setModifyPriceListener
     *
     * @param modifyPriceListener modifyPriceListener
     */
    public void setModifyPriceListener(ModifyPriceListener modifyPriceListener) {
        this.modifyPriceListener = modifyPriceListener;
    }

    /**
     * 设置priceConfBeans
     *
     * @param list list
     */
    public void setPriceConfBeans(List<PriceConfBean> list) {
        // Copies the given list into the owned one; no notify call is made here, so the caller
        // must refresh the RecyclerView.
        priceConfBeans.clear();
        priceConfBeans.addAll(list);
    }

    /**
     * PriceConfAdapter构造函数
     *
     * @param activity activity
     */
    public PriceConfAdapter(BaseFuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return priceConfBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the bean, so the bean's value must match one of the constants
        // above to get a matching holder.
        return priceConfBeans.get(position).getViewType();
    }

    @Override
    @NonNull
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder<PriceConfBean> baseHolder;
        switch (viewType) {
            case PRICE_TITLE_VIEW:
                baseHolder = new TitleHolder(activity, parent);
                break;
            case PRICE_TYPE_VIEW:
                baseHolder = new PriceTypeHolder(activity, parent);
                break;
            case PRICE_DEVICE_VIEW:
                baseHolder = new DeviceHolder(activity, parent);
                break;
            // PRICE_SPLIT_LINE_VIEW (4) has no case of its own, so it lands here together with
            // unknown types and also logs.
            default:
                baseHolder = new SplitHolder<>(activity, parent);
                SysLogger.get().info("PriceConfAdapter onCreateViewHolder switch default");
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        if (PRICE_DEVICE_VIEW == priceConfBeans.get(position).getViewType()) {
            // Only device rows receive the listener; holders of other types are bound without it.
            holder.setModifyPriceListener(modifyPriceListener);
        }
        holder.bindView(priceConfBeans.get(position), position);
    }
}
