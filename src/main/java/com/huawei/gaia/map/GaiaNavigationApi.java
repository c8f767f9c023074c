/*
 * Collects the navigation apps usable on the device, orders them by whether DomesticHelper.isChina
 * reports the destination as domestic, hands the list to a MultiNavigationProcessor to choose one,
 * then launches the chosen app with a deep-link intent carrying the destination. startNavigation
 * builds the list through isPackageInstalled and isPetalMapsAvailable and passes a Callback whose
 * onResult runs launchByType. Each launch method converts the target into the coordinate system
 * its URI uses and returns false when no activity handles the intent. An empty list, a null choice
 * and a failed launch all end in the same short toast.
 */
package com.huawei.gaia.map;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.CoordinateConverter;
import com.huawei.gaia.map.base.utils.DomesticHelper;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.ThreadUtils;
import com.huawei.gaia.map.location.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航跳转
 *
 */
public class GaiaNavigationApi {

    /**
     * Map type codes used as list items, callback results and launchByType switch keys; any other
     * value reaching launchByType launches nothing.
     */
    public interface SupportNavigation {
        /**
         * 地图类型 百度地图。
         */
        int BAIDU = 1;
        /**
         * 地图类型 高德地图。
         */
        int AMAP = 2;
        /**
         * 地图类型 腾讯地图。
         */
        int TENCENT = 3;
        /**
         * 地图类型 google地图。
         */
        int GOOGLE = 4;
        /**
         * 地图类型 Mapkit地图。
         */
        int MAPKIT = 5;
    }

    /**
     * 获取 {@link GaiaNavigationApi} 单例
     *
     * @return 导航实例
     */
    public static GaiaNavigationApi getInstance() {
        return instance;
    }

    /**
     * Eagerly created shared instance; the class has no instance fields, so callers share only
     * this reference.
     */
    private static final GaiaNavigationApi instance = new GaiaNavigationApi();

    private GaiaNavigationApi() {
    }

    /**
     * Receives the chosen map type, or null when nothing was chosen; the callback built in
     * startNavigation treats null like a failed launch and shows the toast.
     */
    public interface Callback {
        void onResult(Integer type);
    }

    /**
     * Chooses which of the available map types to launch; nothing is launched unless the
     * implementation calls callback.onResult.
     */
    public interface MultiNavigationProcessor {
        void onMultiNavigation(Context context, boolean isOversea, List<Integer> items, Callback callback);
    }

    /**
     * Shows no UI when zero or one type remains after sortNavigation, and otherwise shows the
     * subclass's dialog; the user's pick reaches the callback only through openNavigation.
     */
    public abstract static class DialogMultiNavigationProcessor implements MultiNavigationProcessor {
        /**
         * Callback from the latest onMultiNavigation call; each call overwrites it, so
         * openNavigation reports to whichever request came last.
         */
        private Callback callback;

        /**
         * items and texts are index-aligned: texts.get(i) is the display label for items.get(i),
         * and an unknown code gets an empty label.
         */
        public abstract Dialog createDialog(Context context, List<Integer> items, List<String> texts);

        @Override
        public final void onMultiNavigation(Context context, boolean isOversea, List<Integer> items, Callback callback) {
            this.callback = callback;
            // Subclasses may reorder or filter here; the default returns the list unchanged, and a
            // null or empty result is reported as null.
            List<Integer> sortNavigationItems = sortNavigation(isOversea, items);
            if (sortNavigationItems == null || sortNavigationItems.isEmpty()) {
                callback.onResult(null);
            } else if (sortNavigationItems.size() == 1) {
                // A single candidate is launched directly through openNavigation without building
                // a dialog.
                openNavigation(sortNavigationItems.get(0));
            } else {
                List<String> texts = new ArrayList<>();
                for (int item : sortNavigationItems) {
                    String text;
                    switch (item) {
                        case SupportNavigation.BAIDU:
                            text = context.getString(R.string.gaia_baidu_map);
                            break;
                        case SupportNavigation.AMAP:
                            text = context.getString(R.string.gaia_amap_map);
                            break;
                        case SupportNavigation.TENCENT:
                            text = context.getString(R.string.gaia_tencent_map);
                            break;
                        case SupportNavigation.GOOGLE:
                            text = context.getString(R.string.gaia_google_map);
                            break;
                        case SupportNavigation.MAPKIT:
                            text = context.getString(R.string.gaia_mapkit_map);
                            break;
                        default:
                            // Unknown codes still get an entry so texts stays the same length as
                            // sortNavigationItems.
                            text = "";
                            break;
                    }
                    texts.add(text);
                }
                // The dialog is shown on whichever thread calls onMultiNavigation.
                createDialog(context, sortNavigationItems, texts).show();
            }
        }

        /**
         * 回调结果
         *
         * @param type 导航类型
         */
        public void openNavigation(int type) {
            // Guards the case where openNavigation is called before any onMultiNavigation has
            // stored a callback.
            if (callback != null) {
                callback.onResult(type);
            }
        }

        /**
         * 对导航进行排序 {@link SupportNavigation}
         *
         * @param isOversea 是否是海外
         * @param items     地图列表
         * @return 排序后的地图列表
         */
        public List<Integer> sortNavigation(boolean isOversea, List<Integer> items) {
            return items;
        }
    }


    /**
     * Picks the first list entry without asking the user, so the order built in startNavigation
     * decides the app; the private constructor means only this class creates it.
     */
    public static class FirstNavigationProcessor implements MultiNavigationProcessor {
        private FirstNavigationProcessor() {
        }

        @Override
        public void onMultiNavigation(Context context, boolean isOversea, List<Integer> items, Callback callback) {
            if (items != null && !items.isEmpty()) {
                callback.onResult(items.get(0));
            } else {
                callback.onResult(null);
            }
        }

    }

    /**
     * 导航跳转
     *
     * @param context 上下文
     * @param target  目标点位置，支持wgs84、gcj02、bd09 三种坐标系
     */
    public void startNavigation(final Context context, final LatLng target) {
        // Uses FirstNavigationProcessor with a null name, which launchByType later replaces before
        // building any URI.
        startNavigation(context, target, null, new FirstNavigationProcessor());
    }

    /**
     * 导航跳转
     *
     * @param context 上下文
     * @param target  目标点位置，支持wgs84、gcj02、bd09 三种坐标系
     * @param name    名称
     */
    public void startNavigation(final Context context, final LatLng target, String name) {
        startNavigation(context, target, name, new FirstNavigationProcessor());
    }

    /**
     * 导航跳转
     *
     * @param context                 上下文
     * @param target                  目标点位置，支持wgs84、gcj02、bd09 三种坐标系
     * @param name                    名称
     * @param multiNavigationProcessor 多地图处理
     */
    public void startNavigation(final Context context, final LatLng target, final String name, MultiNavigationProcessor multiNavigationProcessor) {
        // AMAP and TENCENT are always appended, while BAIDU, GOOGLE and MAPKIT go through
        // addMapType. With all five available and a non-domestic target the list grows [AMAP],
        // then [BAIDU, AMAP], then [BAIDU, AMAP, TENCENT], then [GOOGLE, BAIDU, AMAP, TENCENT],
        // then [MAPKIT, GOOGLE, BAIDU, AMAP, TENCENT]; for a domestic target it ends as [AMAP,
        // BAIDU, TENCENT, GOOGLE, MAPKIT].
        List<Integer> navigationItems = new ArrayList<>();
        if (isPackageInstalled(context, "com.autonavi.minimap")) {
            navigationItems.add(SupportNavigation.AMAP);
        }
        // target must be non-null; its own coordinate type is passed along with the latitude and
        // longitude, so input in any of the supported systems is classified.
        final boolean isDomestic = DomesticHelper.isChina(target.getLatitude(), target.getLongitude(), target.getCoordType());
        if (isPackageInstalled(context, "com.baidu.BaiduMap")) {
            addMapType(navigationItems, isDomestic, SupportNavigation.BAIDU);
        }
        if (isPackageInstalled(context, "com.tencent.map")) {
            navigationItems.add(SupportNavigation.TENCENT);
        }
        if (isPackageInstalled(context, "com.google.android.apps.maps")) {
            addMapType(navigationItems, isDomestic, SupportNavigation.GOOGLE);
        }
        if (isPetalMapsAvailable(context)) {
            addMapType(navigationItems, isDomestic, SupportNavigation.MAPKIT);
        }
        // With nothing to offer, the processor is never called, so no callback fires.
        if (navigationItems.isEmpty()) {
            Logger.i("GaiaMap-sdk", "startNavigation: no");
            Toast.makeText(context, R.string.gaia_no_install_map, Toast.LENGTH_SHORT).show();
        } else {
            // The processor receives isOversea as the inverse of isDomestic.
            multiNavigationProcessor.onMultiNavigation(context, !isDomestic, navigationItems, new Callback() {
                @Override
                public void onResult(Integer type) {
                    Logger.i("GaiaMap-sdk", "startNavigation:" + type);
                    // launchByType returns false for a null or unknown type and when startActivity
                    // finds no handler.
                    if (!launchByType(context, type, target, name)) {
                        // The toast is posted through ThreadUtils because the processor decides on
                        // which thread this callback runs.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.i("GaiaMap-sdk", "startNavigation: no");
                                Toast.makeText(context, R.string.gaia_no_install_map, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Domestic targets get the type appended; other targets get it inserted at index 0, so among
     * BAIDU, GOOGLE and MAPKIT the last one added ends up first.
     */
    private void addMapType(List<Integer> mapTypes, boolean isDomestic, int mapType) {
        if (isDomestic) {
            mapTypes.add(mapType);
        } else {
            mapTypes.add(0, mapType);
        }
    }

    private boolean launchByType(Context context, Integer type, LatLng target, String name) {
        // A null choice becomes -1, which matches no case; switching on a null Integer would throw
        // NullPointerException when unboxed.
        if (type == null) {
            type = -1;
        }
        // Null names become empty so the launchers that put the name in the URI always have a
        // string to encode.
        if (name == null) {
            name = "";
        }
        switch (type) {
            case SupportNavigation.BAIDU:
                return launchBaiduMap(context, target, name);
            case SupportNavigation.AMAP:
                return launchAmap(context, target, name);
            case SupportNavigation.TENCENT:
                return launchTencentMap(context, target, name);
            case SupportNavigation.GOOGLE:
                // The GOOGLE and MAPKIT URIs carry coordinates only, so the name is not passed.
                return launchGoogleMaps(context, target);
            case SupportNavigation.MAPKIT:
                return launchPetalMaps(context, target);
            default:
                break;
        }
        return false;
    }

    private boolean launchBaiduMap(Context context, LatLng target, String name) {
        // The target is converted to bd09 first; the name is URL-encoded, while the
        // latitude,longitude pair is appended as plain numbers and driving mode is requested.
        target = CoordinateConverter.convert(target, "bd09");
        double latitude = target.getLatitude();
        double longitude = target.getLongitude();
        Intent intent = new Intent();

        intent.setData(Uri.parse("baidumap://map/direction?destination=name:"
                + Uri.encode(name) + "|latlng:"
                + latitude + "," + longitude + "&mode=driving"));
        // setPackage pins the intent to one app; if it is absent, startActivity throws
        // ActivityNotFoundException and the method returns false.
        intent.setPackage("com.baidu.BaiduMap");
        try {
            context.startActivity(intent); // 启动调用
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("GaiaMap-sdk", e);
        }
        return false;
    }

    private boolean launchAmap(Context context, LatLng target, String name) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The target is converted to gcj02 before its values fill dlat and dlon; dname takes the
        // encoded name.
        target = CoordinateConverter.convert(target, "gcj02");
        intent.setData(Uri.parse("amapuri://route/plan/?did=&dlat=" + target.getLatitude() +
                "&dlon=" + target.getLongitude() +
                "&dname=" + Uri.encode(name) +
                "&dev=0&t=0"));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("GaiaMap-sdk", e);
        }
        return false;
    }

    private boolean launchTencentMap(Context context, LatLng target, String name) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Also converted to gcj02; tocoord takes latitude first, then longitude.
        target = CoordinateConverter.convert(target, "gcj02");
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive"
                +
                "&to=" + Uri.encode(name) +
                "&tocoord=" + target.getLatitude()
                + "," + target.getLongitude()));
        intent.setPackage("com.tencent.map");
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("GaiaMap-sdk", e);
        }
        return false;
    }


    private boolean launchGoogleMaps(Context context, LatLng target) {
        // Converted to wgs84 before building the navigation URI.
        target = CoordinateConverter.convert(target, "wgs84");
        Uri intentUri = Uri.parse("google.navigation:q=" + target.getLatitude() + "," + target.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
        mapIntent.setPackage("com.google.android.apps.maps");

        try {
            context.startActivity(mapIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("GaiaMap-sdk", e);
        }
        return false;
    }

    private boolean launchPetalMaps(Context context, LatLng target) {
        target = CoordinateConverter.convert(target, "wgs84");
        Uri intentUri = Uri.parse("petalmaps://navigation?type=drive" + "&daddr=" + target.getLatitude() + "," + target.getLongitude());
        // No package is set, so any activity that handles this scheme may open it, matching how
        // isPetalMapsAvailable checks the scheme rather than a package.
        Intent resolverIntent = new Intent(Intent.ACTION_VIEW, intentUri);


        try {
            context.startActivity(resolverIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("GaiaMap-sdk", e);
        }

        return false;
    }

    private boolean isPetalMapsAvailable(Context context) {
        // Availability is judged by whether any activity resolves a VIEW intent for this scheme,
        // not by package name.
        Uri uri = Uri.parse("petalmaps://navigation?daddr=");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, which the catch
            // turns into false; the scan below runs only if it returns null instead.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            installed = (packageInfo != null);
            if (!installed) {
                // 在 Android 11 及以上版本中，不允许调用此方法来获取第三方已安装应用包名，在 Android 10 以及更低版本仍然可以使用。
                // 解决方法：在应用的 AndroidManifest 文件中配置 QUERY_ALL_PACKAGES 权限可临时解决。
                List<PackageInfo> packages = pm.getInstalledPackages(0);
                // The first installed package whose name equals packageName returns true; no match
                // leaves installed false.
                if (packages != null && !packages.isEmpty()) {
                    for (PackageInfo installedPackage : packages) {
                        if (packageName.equals(installedPackage.packageName)) {
                            return true;
                        }
                    }

                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
