package com.huawei.ncetools.access.fttrdeliveryassistantapp.dao;

import com.huawei.appatomiccbb.db.orm.condition.Where;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.db.FttrBaseDao;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 产品型号配置表操作类
 */
public final class FileProductManager {
    /**
     * Points at either the B or the F product table. It stays null until configure runs, so
     * configure must come before any query.
     */
    public FttrBaseDao<? extends FileProductBean, Integer> dao;

    /**
     * 获取所有的产品型号
     *
     * @return List
     */
    public List<FileProductBean> getAllProducts() {
        // The identity map widens elements from the wildcard type to FileProductBean so the list
        // type fits.
        return dao.queryForAll().stream().map(bean -> bean).collect(Collectors.toList());
    }

    /**
     * 获取默认过滤的产品型号
     *
     * @param deviceAlias 设备别名
     * @param filterDeviceType 过滤的设备类型
     * @return List
     */
    public List<FileProductBean> getProductsByAliasExcludingTypes(String deviceAlias, String... filterDeviceType) {
        Where<? extends FileProductBean, ?> where = this.dao.getQueryBuilder()
            .where().eq("device_alias", deviceAlias);
        // With no types given, only the alias condition applies.
        if (!EmptyUtils.isEmpty(filterDeviceType)) {
            where.and().notIn("device_type", filterDeviceType);
        }
        return where.query().stream().map(bean -> bean).collect(Collectors.toList());
    }

    /**
     * 根据业务类型切换产品型号配置表
     *
     * @param type B端、F端
     * @return FileProductManager
     */
    public FileProductManager configure(FTTRServiceType type) {
        // Any type other than FTTR_B, including null, selects the F table.
        this.dao = type == FTTRServiceType.FTTR_B ? FileBProductDao.getInstance() : FileFProductDao.getInstance();
        return this;
    }

    /**
     * 获取型产品号配置表实例
     *
     * @param type .
     * @return .
     */
    public static synchronized FileProductManager getInstance(FTTRServiceType type) {
        // Each call gets its own instance, so a later call with another type does not switch the
        // table for earlier holders.
        return new FileProductManager().configure(type);
    }

    /**
     * 获取产品型号和产品型号实体的映射
     *
     * @return Map
     */
    public Map<String, FileProductBean> getProductMap() {
        // When two rows share a device type, the later one in query order wins instead of toMap
        // throwing.
        return this.dao.queryForAll().stream().map(p -> p).collect(
            Collectors.toMap(FileProductBean::getDeviceType, p -> p, (o1, o2) -> o2));
    }

    /**
     * 根据productId（产品型号），获取产品型号集合
     *
     * @param productId 产品型号
     * @return List
     */
    public List<FileProductBean> getProductsByDeviceType(String productId) {
        return dao.queryForEq("device_type", productId).stream().map(bean -> bean).collect(Collectors.toList());
    }
}
