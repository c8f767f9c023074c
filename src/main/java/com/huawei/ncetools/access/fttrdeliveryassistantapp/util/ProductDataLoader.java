/*
 * Loads product catalog data from the app's assets. A static initializer reads the presale
 * introduction lists for both product types once, in the device language, and sorts them by model.
 * reloadProductConfigs reads the product lists and hands each type's JSON array to saveBProducts
 * or saveFProducts, which replace that type's database table. SharedPreferences flags set after a
 * default save stop later reloads of that type. updateDefaultFlags then uses the two model maps in
 * ProductDeviceMap, through applyDefaultFlag, to recompute the default flag for any device group
 * that does not have exactly one.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import android.content.Context;

import com.huawei.appatomiccbb.db.DaoHelp;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;
import com.huawei.appatomiccbb.utils.app.AppManagerUtil;
import com.huawei.appatomiccbb.utils.file.FileReadUtils;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.FttrGlobalContext;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.FTTRServiceType;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileBProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileFProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.PresaleIntroduction;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileBProductDao;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.FileFProductDao;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDataLoader {

    /**
     * The order of this array sets the sort rank of the introductions below: a product name's rank
     * is the index of the first model it contains.
     */
    public static final String[] supportedModels = {"B866", "B867", "B666", "M866", "B671", "B675", "B871", "B610",
            "B612", "B670", "M682", "B812"};
    /**
     * Filled once by the static block and wrapped as unmodifiable.
     */
    public static final List<PresaleIntroduction> productIntroductions;


    static {
        final String[] productTypes = {"fttr_b_product", "fttr_f_product"};
        List<PresaleIntroduction> tmpList = new ArrayList<>();
        for (String productType : productTypes) {
            // The language folder is chosen once at class load, so a later language change does
            // not reload these lists.
            String productFolder = "product/product_profile/" + productType + "/"
                    + (AppManagerUtil.isZh(FttrGlobalContext.getInstance().getGlobalContext())
                    ? "language_zh"
                    : "language_en");
            try (InputStream is = FttrGlobalContext.getInstance().getAssets()
                    .open(productFolder + "/productListJson.json")) {
                final String str = FileReadUtils.readFile(is);
                final JSONArray jsonArray = new JSONArray(str);
                for (int i = 0; i < jsonArray.length(); i++) {
                    PresaleIntroduction presaleIntroduction = GsonUtil.fromJson(jsonArray.get(i).toString(),
                            PresaleIntroduction.class);
                    // Names are rewritten to carry the folder path, e.g.
                    // product/product_profile/fttr_b_product/language_en/ followed by the original
                    // name.
                    presaleIntroduction.setProductName(productFolder + "/" + presaleIntroduction.getProductName());
                    tmpList.add(presaleIntroduction);
                }
            } catch (JSONException | IOException e) {
                // A read or parse failure skips the rest of that product type only; entries
                // already added from its array stay in the list.
                SysLogger.get().error("ProductIntroductionPresenter getFromJson jsonException");
            }
        }
        // List.sort is stable, so items of equal rank keep their file order; a name containing
        // B671 ranks 4, and names containing no listed model get rank 12 and go last.
        tmpList.sort(Comparator.comparingLong(item -> {
            for (int i = 0; i < supportedModels.length; i++) {
                if (item.getProductName().contains(supportedModels[i])) {
                    return i;
                }
            }
            return supportedModels.length;
        }));
        productIntroductions = Collections.unmodifiableList(tmpList);
    }

    /**
     * 解析本地的 JSON 文件，提取设备信息并存入数据库
     *
     * @param context   Android 上下文
     * @param isDefault 为 true 时，保存成功后记录配置版本
     */
    public static void reloadProductConfigs(Context context, boolean isDefault) {
        // 若配置文件已更新，则不再重新加载。
        if (1 == SharedPreferencesUtils.getIntPreferences(context,
                "reload_b_conf_version", 0)
                && 1 == SharedPreferencesUtils.getIntPreferences(context,
                "reload_f_conf_version", 0)) {
            // Both flags are set to 1 only by a successful save with isDefault true, so once both
            // are set nothing is read.
            return;
        }
        for (FTTRServiceType fttrServiceType : FTTRServiceType.getFTTRF2B()) {
            // Each type's file is opened and parsed before its flag is checked, so a type that was
            // already saved still needs a readable, valid file.
            try (InputStream is = context.getAssets().open(
                    "product/product_list/"
                            + fttrServiceType.getProductFileName())) {
                final String str = FileReadUtils.readFile(is);
                final JSONArray jsonArray = new JSONArray(str);
                if (fttrServiceType == FTTRServiceType.FTTR_B) {
                    if (1 == SharedPreferencesUtils.getIntPreferences(context,
                            "reload_b_conf_version", 0)) {
                        continue;
                    }
                    saveBProducts(context, isDefault, jsonArray);
                } else {
                    if (1 == SharedPreferencesUtils.getIntPreferences(context,
                            "reload_f_conf_version", 0)) {
                        continue;
                    }
                    saveFProducts(context, isDefault, jsonArray);
                }
            } catch (JSONException | IOException e) {
                SysLogger.get().error("PriceConfPresenter initProduct jsonException");
                // Any read or parse error stops the loop, so types after the failing one are not
                // loaded in this call.
                return;
            }
        }
    }

    public static void applyDefaultFlag(String deviceIdentification, FileBProductBean fileBProductBean) {
        // Default is true only when the bean's device type equals the model mapped to this
        // identification; an identification missing from the map gives null, so the flag becomes
        // false. Example: ap_b671 with type B671-1E3W is default.
        fileBProductBean.setDefault(fileBProductBean.getDeviceType()
                .equals(Collections.unmodifiableMap(ProductDeviceMap.bDeviceModels).get(deviceIdentification)));
    }

    public static void applyDefaultFlag(String deviceIdentification, FileFProductBean fileFProductBean) {
        // Same rule against the F model map; there ap_b671 also maps to B671-1E3W, while
        // accessory_fiber_optics is absent and always yields false.
        fileFProductBean.setDefault(fileFProductBean.getDeviceType()
                .equals(Collections.unmodifiableMap(ProductDeviceMap.fDeviceModels).get(deviceIdentification)));
    }

    public static void saveBProducts(Context context, boolean isDefault, JSONArray jsonArray) throws JSONException {
        List<FileBProductBean> bpProducts = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            // Empty or missing associatedDevice arrays and missing otherConfiguration objects
            // become null, which removes the key in org.json, so Gson leaves those fields at their
            // defaults; present values are passed on as their JSON text.
            jsonObject.put("associatedDevice",
                    EmptyUtils.isEmpty(jsonObject.optJSONArray("associatedDevice"))
                            ? null : jsonObject.optJSONArray("associatedDevice").toString());
            jsonObject.put("otherConfiguration",
                    jsonObject.optJSONObject("otherConfiguration") == null
                            ? null : jsonObject.optJSONObject("otherConfiguration").toString());
            bpProducts.add(GsonUtil.fromJson(jsonObject.toString(), FileBProductBean.class));
        }
        DaoHelp fileBProductDao;
        synchronized (FileBProductDao.class) {
            fileBProductDao = FileBProductDao.InstanceHolder.INSTANCE;
        }
        // The whole array is parsed before this delete, so a JSONException leaves the table
        // untouched; after the delete, a failed insert leaves it empty and sets no flags.
        fileBProductDao.deleteAlls();
        // The flags are written only when the insert succeeds and isDefault is true, so with
        // isDefault false every reloadProductConfigs call rebuilds this table.
        if (FileBProductDao.getInstance().insertBeans(bpProducts) && isDefault) {
            SharedPreferencesUtils.setBooleanPreferences(context, "is_default_data", false);
            SharedPreferencesUtils.setIntPreferences(context, "reload_b_conf_version", 1);
        }
    }

    public static void saveFProducts(Context context, boolean isDefault, JSONArray jsonArray) throws JSONException {
        List<FileFProductBean> bpProducts = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            JSONArray jsonArray1 = jsonObject.optJSONArray("associatedDevice");
            jsonObject.put("associatedDevice",
                    EmptyUtils.isEmpty(jsonArray1) ? null : jsonArray1.toString());
            jsonObject.put("otherConfiguration",
                    jsonObject.optJSONObject("otherConfiguration") == null
                            ? null : jsonObject.optJSONObject("otherConfiguration").toString());
            bpProducts.add(GsonUtil.fromJson(jsonObject.toString(), FileFProductBean.class));
        }
        DaoHelp fileFProductDao;
        synchronized (FileFProductDao.class) {
            fileFProductDao = FileFProductDao.InstanceHolder.INSTANCE;
        }
        // Same replace-all order as saveBProducts: parse every element, clear the table, insert,
        // then set reload_f_conf_version on a successful default save.
        fileFProductDao.deleteAlls();
        if (FileFProductDao.getInstance().insertBeans(bpProducts) && isDefault) {
            SharedPreferencesUtils.setBooleanPreferences(context, "is_default_data", false);
            SharedPreferencesUtils.setIntPreferences(context, "reload_f_conf_version", 1);
        }
    }

    /**
     * 确保每种设备有且只有一个默认
     */
    public static void updateDefaultFlags() {
        DaoHelp fileBProductDao;
        synchronized (FileBProductDao.class) {
            fileBProductDao = FileBProductDao.InstanceHolder.INSTANCE;
        }
        Collection<FileBProductBean> bpProducts = fileBProductDao.queryForAll();
        for (String deviceIdentification : Collections.unmodifiableMap(ProductDeviceMap.bDeviceModels).keySet()) {
            // Rows are grouped by the device alias equal to the map key; a key with no rows gives
            // an empty list, whose zero defaults lead to an update of nothing.
            List<FileBProductBean> deviceProducts = bpProducts.stream()
                    .filter(bProductBean -> bProductBean.getDeviceAlias().equals(deviceIdentification))
                    .collect(Collectors.toList());
            // A group with exactly one default is left alone; otherwise every row is recomputed,
            // e.g. two defaults for ap_b671 leave only the B671-1E3W row flagged. Afterwards the
            // count equals the number of rows whose type is the mapped model, which can be zero or
            // more than one.
            if (deviceProducts.stream()
                    .filter(FileProductBean::isDefault).count() == 1) {
                continue;
            }
            deviceProducts.forEach(fileBProductBean ->
                    applyDefaultFlag(deviceIdentification, fileBProductBean));
            FileBProductDao.getInstance().updateBeans(deviceProducts);
        }
        // The F table is checked the same way against fDeviceModels.
        Collection<FileFProductBean> fpProducts = FileFProductDao.getInstance().queryForAll();
        for (String deviceIdentification : Collections.unmodifiableMap(ProductDeviceMap.fDeviceModels).keySet()) {
            List<FileFProductBean> deviceProducts = fpProducts.stream()
                    .filter(fProductBean -> fProductBean.getDeviceAlias().equals(deviceIdentification))
                    .collect(Collectors.toList());
            if (deviceProducts.stream()
                    .filter(FileProductBean::isDefault).count() == 1) {
                continue;
            }
            deviceProducts.forEach(fileFProductBean ->
                    applyDefaultFlag(deviceIdentification, fileFProductBean));
            FileFProductDao.getInstance().updateBeans(deviceProducts);
        }
    }

}
