package com.huawei.ncetools.access.fttrdeliveryassistantapp.dao;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.ProductInfo;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.db.FttrBaseDao;

import java.util.Collections;
import java.util.List;

/**
 * <p> DAO (Data Access Object) class for managing {@link ProductInfo} entities in the database. </p>
 *
 */
public final class ProductInfoDao extends FttrBaseDao<ProductInfo, Integer> {
    public static final int DEFAULT_FLAG = 0;

    public ProductInfoDao() {
        super(ProductInfo.class);
    }

    /**
     * <p> Returns a singleton instance of {@link ProductInfoDao}. </p>
     *
     * @return a singleton instance of {@link ProductInfoDao}.
     */
    public static synchronized ProductInfoDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * <p> Retrieves a list of {@link ProductInfo} entities associated with the specified project ID. </p>
     *
     * @param projectId the ID of the project for which to retrieve products.
     * @return a list of {@link ProductInfo} entities associated with the specified project ID,
     * or an empty list if no products are found.
     */
    public List<ProductInfo> findByProjectId(int projectId) {
        // Filters on the column col_project_id, so that name must match the table schema.
        List<ProductInfo> productInfoList = this.queryForEq("col_project_id", projectId);
        // Never returns null. An empty result becomes the immutable empty list, so callers must
        // not add to it.
        return productInfoList.isEmpty() ? Collections.emptyList() : productInfoList;
    }

    /**
     * The holder defers creating the single instance until getInstance first reads it.
     */
    public static final class InstanceHolder {
        public static final ProductInfoDao INSTANCE = new ProductInfoDao();
    }
}
