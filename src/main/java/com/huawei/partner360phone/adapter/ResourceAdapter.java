/*
 * Lists resource entries using one of two row layouts, chosen for the whole list by the app name
 * given at construction. getItemViewType compares that name with two string resources;
 * onCreateViewHolder inflates the products or the horizontal solution layout for that type, and
 * onBindViewHolder casts the holder back and passes it to setProductsView or setSolutionView. Both
 * setters fill a rounded icon, title, description and keywords in Chinese or English, send taps
 * through a ClickProxy to the shared itemClickListener, and hide one view on the last row. setData
 * refills the list object held since construction and redraws all rows.
 */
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

import com.huawei.partner360library.bean.ResourceDetailInfoByApp;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.ImageUtil;
import com.huawei.partner360library.util.PortalConstant;
import com.huawei.partner360library.util.StringUtils;
import com.huawei.partner360library.view.ClickProxy;
import com.huawei.partner360phone.R;

import java.util.List;
import java.util.Locale;

/**
 * resourceAdapter
 */
public class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity adapterContext;
    private List<ResourceDetailInfoByApp> mResourceData;
    private String mAppName;
    /**
     * The two view type values must differ because they choose both the layout and the holder
     * cast.
     */
    private static final int SOLUTION_TYPE = 1;
    private static final int PRODUCTS_TYPE = 2;
    /**
     * Corner radius passed to ImageUtil.bindRoundImageToView for both row kinds.
     */
    private static final int radius = 20;

    public ResourceAdapter(Activity context, List<ResourceDetailInfoByApp> data, String appName) {
        this.adapterContext = context;
        this.mResourceData = data;
        this.mAppName = appName;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Any type other than PRODUCTS_TYPE gets the solution layout, matching the default branch
        // in onBindViewHolder so the casts there agree with the holder created here.
        switch (viewType) {
            case PRODUCTS_TYPE:
                View productsView = inflater.inflate(R.layout.item_products, viewGroup, false);
                return new ProductsViewHolder(productsView);
            case SOLUTION_TYPE:
            default:
                View resourceView = inflater.inflate(R.layout.item_resource_horizontal, viewGroup, false);
                return new SolutionViewHolder(resourceView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int position) {
        final ResourceDetailInfoByApp info = mResourceData.get(position);
        // The type is computed again with the same method that chose the holder, so the cast below
        // matches the holder's class.
        int type = getItemViewType(position);
        // A null or empty icon becomes "", so the tag check in the setters can call equals safely.
        String url = !StringUtils.isEmpty(info.getIcon()) ? info.getIcon() : "";
        switch (type) {
            case PRODUCTS_TYPE:
                setProductsView(url, (ProductsViewHolder) recyclerViewHolder, info, position);
                break;
            case SOLUTION_TYPE:
            default:
                setSolutionView(url, (SolutionViewHolder) recyclerViewHolder, info, position);
                break;
        }
    }

    private void setProductsView(String url, ProductsViewHolder productsViewHolder,
                                 final ResourceDetailInfoByApp info, int position) {
        // The image reloads only when the recycled holder's tag holds a different URL, which
        // avoids reloading the same icon on rebind.
        if (!url.equals(productsViewHolder.productImage.getTag())) {
            productsViewHolder.productImage.setTag(url);
            ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), productsViewHolder.productImage,
                    url, radius);
        }
        // Only Chinese selects the Chinese fields; English and every other language use the
        // English ones.
        String language = PortalConstant.LANGUAGE;
        productsViewHolder.productTitle.setText(language.equals(Locale.CHINESE.getLanguage())
                ? info.getName() : info.getNameen());
        productsViewHolder.productContent.setText(language.equals(Locale.CHINESE.getLanguage())
                ? info.getDescriptionCn() : info.getDescriptionEn());
        // The keyword string is passed whole to CommonUtils.getKeyword, without splitting it
        // first.
        productsViewHolder.productKeyword.setText(CommonUtils.getKeyword(language.equals(Locale.CHINESE.getLanguage())
                ? info.getKeyword() : info.getKeywordEn()));
        // The click proxy captures this bind's entry, so a tap reports the row's current data.
        productsViewHolder.productLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, info);
            }
        }));
        // The view is hidden only on the final row; with 5 items, position 4 is GONE and 0 to 3
        // are VISIBLE. Setting VISIBLE explicitly matters because a recycled holder may have been
        // the last row before.
        productsViewHolder.productView.setVisibility((position == (getItemCount() - 1)) ? View.GONE : View.VISIBLE);
    }

    private void setSolutionView(String url, SolutionViewHolder solutionViewHolder,
                                 final ResourceDetailInfoByApp info, int position) {
        if (!url.equals(solutionViewHolder.resourceImage.getTag())) {
            solutionViewHolder.resourceImage.setTag(url);
            ImageUtil.bindRoundImageToView(adapterContext.getApplicationContext(), solutionViewHolder.resourceImage,
                    url, radius);
        }
        String language = PortalConstant.LANGUAGE;
        solutionViewHolder.resourceTitle.setText(language.equals(Locale.CHINESE.getLanguage())
                ? info.getName() : info.getNameen());
        solutionViewHolder.resourceContent.setText(language.equals(Locale.CHINESE.getLanguage())
                ? info.getDescriptionCn() : info.getDescriptionEn());
        solutionViewHolder.resourceKeyword.setText(CommonUtils.getKeyword(language.equals(Locale.CHINESE.getLanguage())
                ? info.getKeyword() : info.getKeywordEn()));
        solutionViewHolder.resourceLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, info);
            }
        }));
        // Same last-row rule as the products layout: the view is GONE only when position equals
        // getItemCount() - 1.
        solutionViewHolder.resourceView.setVisibility((position == (getItemCount() - 1)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        int count;
        if (mResourceData != null) {
            count = mResourceData.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it does not follow an entry when it moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The type depends only on mAppName and ignores position, so every row uses one layout. A
        // name that matches neither resource string falls back to the solution layout, and
        // mAppName must not be null because equals is called on it.
        if (mAppName.equals(adapterContext.getResources().getString(R.string.solution))) {
            type = SOLUTION_TYPE;
        } else if (mAppName.equals(adapterContext.getResources().getString(R.string.products_recommend))) {
            type = PRODUCTS_TYPE;
        } else {
            type = SOLUTION_TYPE;
        }
        return type;
    }


    /**
     * setData
     *
     * @param data List<ResourceDetailInfoByApp> data
     */
    public void setData(List<ResourceDetailInfoByApp> data) {
        // Clears the list held since construction; passing null leaves the adapter with no rows.
        mResourceData.clear();
        if (data != null) {
            mResourceData.addAll(data);
        }
        // A full redraw also re-evaluates which row is last, so the former last row shows its view
        // again.
        notifyDataSetChanged();
    }

    public static class SolutionViewHolder extends RecyclerView.ViewHolder {
        public ImageView resourceImage;
        public TextView resourceTitle;
        public TextView resourceContent;
        public TextView resourceKeyword;
        public LinearLayout resourceLayout;
        /**
         * The view hidden by setSolutionView when this holder shows the last row.
         */
        public View resourceView;

        public SolutionViewHolder(@NonNull View view) {
            super(view);
            resourceLayout = view.findViewById(R.id.horizontal_layout);
            resourceImage = view.findViewById(R.id.resource_image_horizontal);
            resourceTitle = view.findViewById(R.id.resource_title_horizontal);
            resourceContent = view.findViewById(R.id.resource_content_horizontal);
            resourceKeyword = view.findViewById(R.id.resource_keyword_horizontal);
            resourceView = view.findViewById(R.id.resource_view_horizontal);
        }
    }

    public static class ProductsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout productLayout;
        public ImageView productImage;
        public TextView productTitle;
        public TextView productContent;
        public TextView productKeyword;
        /**
         * The view hidden by setProductsView when this holder shows the last row.
         */
        public View productView;

        public ProductsViewHolder(@NonNull View view) {
            super(view);
            productLayout = view.findViewById(R.id.product_layout);
            productImage = view.findViewById(R.id.product_image);
            productTitle = view.findViewById(R.id.product_title);
            productContent = view.findViewById(R.id.product_content);
            productKeyword = view.findViewById(R.id.product_keyword);
            productView = view.findViewById(R.id.product_view);
        }
    }

    /**
     * setOnItemClickListener
     *
     * @param listener listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Set through setOnItemClickListener and read by both row kinds when a tap happens.
     */
    public OnItemClickListener itemClickListener;

    @FunctionalInterface
    public interface OnItemClickListener {

        /**
         * onItemClick
         *
         * @param v               View v
         * @param resourceDetailInfo ResourceDetailInfoByApp resourceDetailInfo
         */
        void onItemClick(View v, ResourceDetailInfoByApp resourceDetailInfo);
    }
}
