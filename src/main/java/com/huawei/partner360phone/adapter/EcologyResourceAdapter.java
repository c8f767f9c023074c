package com.huawei.partner360phone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360library.bean.ResourceDetailInfo;
import com.huawei.partner360library.report.NewEventReporter;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.ResourceJumpUtil;

import java.util.List;

/**
 *
 * Adapter for ecology resource display.
 *
 */
public class EcologyResourceAdapter extends RecyclerView.Adapter<EcologyResourceAdapter.EcologyResourceViewHolder> {
    public Activity adapterContext;

    /**
     * setData clears and refills this list in place, so the caller's list passed to the
     * constructor shares the change.
     */
    public List<ResourceDetailInfo> mData;

    public EcologyResourceAdapter(Activity adapterContext, List<ResourceDetailInfo> mData) {
        this.adapterContext = adapterContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * set resource info and notify page to update.
     *
     * @param data mData
     */
    public void setData(List<ResourceDetailInfo> data) {
        mData.clear();
        // A null or empty list leaves the adapter empty.
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final EcologyResourceViewHolder holder, int position) {
        final ResourceDetailInfo info = mData.get(position);
        String icon = info.getIcon();
        // The icon URL is kept as the image view's tag, so rebinding a holder to the same icon
        // skips loading the image again. The icon must be non-null, because equals is called on
        // it.
        if (!icon.equals(holder.resourceImage.getTag())) {
            holder.resourceImage.setTag(icon);
            ImageUtil.bindRoundImageToView(adapterContext, holder.resourceImage, icon, 20);
        }
        String localName = PortalConstant.LANGUAGE.equals("zh") ? info.getName() : info.getNameen();
        holder.resourceName.setText(localName);
        // The keyword list follows the same language check as the name, and CommonUtils turns it
        // into the displayed text.
        List<String> keyword = (PortalConstant.LANGUAGE.equals("zh"))
                ? info.getKeyword() : info.getKeywordEn();

        holder.resourceKeywords.setText(CommonUtils.getKeyword(keyword));

        holder.resourceLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report always uses the Chinese name, whatever the display language, and it
                // runs before the jump.
                NewEventReporter.INSTANCE.clickReport(info.getName(), info.getUuId());
                ResourceJumpUtil.toVideoOrWebView(adapterContext, info.getUuId(), info.getType(), info.getContent(), info.getPath(), info.getName());
            }
        }));
    }

    @NonNull
    @Override
    public EcologyResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ecology_resource, parent, false);
        return new EcologyResourceViewHolder(view);
    }

    public static class EcologyResourceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout resourceLayout;

        public ImageView resourceImage;

        public TextView resourceName;

        public TextView resourceKeywords;

        public EcologyResourceViewHolder(@NonNull View itemView) {
            super(itemView);
            resourceLayout = itemView.findViewById(R.id.ll_ecology_resource);
            resourceImage = itemView.findViewById(R.id.iv_ecology_resource);
            resourceName = itemView.findViewById(R.id.title_ecology_resource);
            resourceKeywords = itemView.findViewById(R.id.keywords_ecology_resource);
        }
    }
}
