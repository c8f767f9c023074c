/*
 * Lets the user pick a place on a map and hands the chosen name, address and coordinates to the
 * hosting activity. onCreateView starts the map SDK, builds the nearby-place list and a child
 * search page, then polls until the SDK reports ready before asking for the map. onMapReady
 * configures the map and centres it on coordinates from the launching intent or on the device
 * position. Each centring, and each later camera stop, runs reverse geocoding whose nearby places
 * fill the list and whose result is kept for getPxGeocoderResult. Taps on a list row or on a
 * search result forward the choice to the activity.
 */
package com.huawei.cbg.phoenix.location.choose;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.AbstractGaiaMapBinding;
import com.huawei.cbg.phoenix.location.PxAddress;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.PxPoi;
import com.huawei.cbg.phoenix.location.R;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.gaia.map.GaiaBitmapDescriptorFactory;
import com.huawei.gaia.map.GaiaCameraUpdateFactory;
import com.huawei.gaia.map.GaiaLocationProvider;
import com.huawei.gaia.map.GaiaWebApi;
import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.base.CameraUpdate;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.UiSettings;
import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.model.Address;
import com.huawei.gaia.map.model.Poi;
import com.huawei.gaia.map.network.param.GeocodeRequestParam;
import com.huawei.gaia.map.network.param.PoiSearchByRadiusRequestParam;
import com.huawei.gaia.map.network.param.PoiSearchByRegionRequestParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择地图页面
 */
public class GaiaMapFragment extends Fragment implements OnMapReadyCallback, PoiSearchFragment.SearchCallBack {
    /**
     * Tag passed to every log call made here.
     */
    private static final String TAG = "phx:location:GaiaMapFragment";

    /**
     * Zoom level used for every camera move made by this page.
     */
    private static final float DEFAULT_ZOOM = 16;

    /**
     * Upper bound on re-posts of getMapRunnable while waiting for SDK start-up.
     */
    private static final int WAIT_INIT_COUNT = 6;

    /**
     * Null until onMapReady runs, so methods that touch the map must not be reached before then.
     */
    private GaiaMap gaiaMap;

    /**
     * Set only from the MapsInitializer callback, and read by getMapRunnable to decide whether the
     * map can be requested yet.
     */
    private boolean isMapInit = false;

    /**
     * Created in onCreateView; the lifecycle overrides and all list and status updates read it.
     */
    private AbstractGaiaMapBinding binding;

    /**
     * Stays null if onCreateView runs without a context, in which case pioSearch skips the list
     * clear.
     */
    private PoiAdapter poiAdapter;

    /**
     * Never changed after construction, so every camera move uses DEFAULT_ZOOM.
     */
    private float zoom = DEFAULT_ZOOM;

    /**
     * Set only by the no-argument locateMyLocationCenter, so onDestroy stops location updates only
     * when device positioning was started.
     */
    private GaiaLocationProvider locationProvider;

    // 地点搜索控制器
    private PoiSearchFragment searchFragment;

    // 逆地理编码接口请求结果
    private PxGeocoderResult pxGeocoderResult;

    /**
     *  选择详细地点，返回H5页面传递结果
     */
    private ChooseLocationActivity activity;

    // 地图中心点Marker
    private Marker centerMarker;

    /**
     * Starts false so that the first camera stop after opening does not run another reverse
     * geocode; onCameraIdle flips it to true on that first stop.
     */
    private boolean needPoiSearch = false;

    /**
     * Counts re-posts of getMapRunnable and is reset to zero once the map is requested.
     */
    private int repeatTimes = 0;

    /**
     * Posts onto the main thread, so getMapRunnable and the binding access inside it run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    // 等待地图SDK初始化完成后再获取地图，最多重试WAIT_INIT_COUNT次
    private final Runnable getMapRunnable = new Runnable() {
        // With the first post at 300 ms and each re-post 300 ms later, the check runs at 300, 600
        // … 2100 ms. The seventh run finds repeatTimes equal to 6 and stops without asking for the
        // map, so onMapReady never fires if the SDK is not ready by then.
        @Override
        public void run() {
            if (isMapInit) {
                repeatTimes = 0;
                binding.gaiaMapView.getMapAsync(GaiaMapFragment.this);
            } else if (repeatTimes < WAIT_INIT_COUNT) {
                repeatTimes++;
                mHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * Starts SDK initialisation before inflating, so the readiness flag may already be set by the
     * time getMapRunnable first runs. The layout is inflated with no parent and returned for the
     * fragment to attach. The cast requires the host to be a ChooseLocationActivity.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initGaia();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gaia_map, null, false);
        activity = (ChooseLocationActivity) getActivity();

        initPioTipsView();
        initSearchFragment();
        mHandler.postDelayed(getMapRunnable, 300);

        return binding.getRoot();
    }

    /**
     * Stops device positioning if it was started, then forwards destruction to the map view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationProvider != null) {
            locationProvider.stopLocation();
        }
        binding.gaiaMapView.onDestroy();
    }

    /**
     * Passes the low-memory signal on to the map view.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.gaiaMapView.onLowMemory();
    }

    /**
     * Runs once the map view hands over its map. The map is configured before any centring so the
     * camera listener is in place for the first move.
     */
    @Override
    public void onMapReady(GaiaMap gaiaMap) {
        PhX.log().i(TAG, "onMapReady");
        this.gaiaMap = gaiaMap;
        initMap();
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        Intent intent = getActivity().getIntent();
        double latitude = PhxIntentUtils.getDoubleExtra(intent, "LATITUDE", 0);
        double longitude = PhxIntentUtils.getDoubleExtra(intent, "LONGITUDE", 0);

        // Both coordinates must be non-zero to count as given. For example, latitude 0 with
        // longitude 100 falls back to device positioning. The intent path arms needPoiSearch
        // first, so the camera stop after this move runs a second reverse geocode as well as the
        // one inside locateMyLocationCenter.
        if (latitude != 0 && longitude != 0) {
            needPoiSearch = true;
            locateMyLocationCenter(latitude, longitude);
        } else {
            locateMyLocationCenter();
        }
    }

    @Override
    public void onSearch(String wOrd) {
        // Keyword search is centred on the current map centre, not on the device position; without
        // a map yet the search fails.
        if (gaiaMap == null) {
            searchFragment.updateSearchResult(null);
            return;
        }
        rimSearch(wOrd, gaiaMap.getCameraPosition().getTarget(), 5000);
    }

    /**
     * Does nothing if initialisation already succeeded or the fragment has no context. Any
     * callback code other than -1 marks the SDK as ready.
     */
    private void initGaia() {
        if (isMapInit || getContext() == null) {
            return;
        }
        MapsInitializer.initializer(getContext(), code -> {
            if (code != -1) {
                isMapInit = true;
            }
        });
    }

    /**
     * Turns off compass, zoom buttons, rotation and tilt, and keeps panning and pinch zoom. The
     * blue location layer is turned on only when a location provider is switched on.
     */
    private void initMap() {
        UiSettings gaiaUiSettings = gaiaMap.getUiSettings();
        gaiaUiSettings.setCompassEnabled(false);// 设置指南针
        gaiaUiSettings.setZoomControlsEnabled(false);// 设置放大缩小Visibility
        gaiaUiSettings.setRotateGesturesEnabled(false);// 设置是否支持旋转
        gaiaUiSettings.setTiltGesturesEnabled(false);// 设置是否支持倾斜
        gaiaUiSettings.setScrollGesturesEnabled(true);// 设置滑动
        gaiaUiSettings.setZoomGesturesEnabled(true);// 设置是否支持缩放

        gaiaUiSettings.setMyLocationButtonEnabled(true);  // 设置显示定位按钮 是否显示定位按钮 （仅仅是这一个按钮的显隐问题）

        if (getContext() != null && isLocationEnabled(getContext())) {
            gaiaMap.setMyLocationEnabled(true);
            gaiaUiSettings.setMyLocationButtonPosition(2);    // 设置定位按钮的位置
        }

        // Keeps the centre marker on the camera target while it moves. When the camera settles,
        // the nearby places are reloaded for the new centre.
        gaiaMap.setOnCameraChangeListener(new GaiaMap.OnCameraChangeListener() {
            @Override
            public void onCameraIdle(CameraPosition cameraPosition) {
                updateMarker(cameraPosition.getTarget());
                if (needPoiSearch) {
                    PhX.log().i(TAG, "onCameraIdle trigger pioSearch");
                    pioSearch(cameraPosition.getTarget());
                } else {
                    needPoiSearch = true;
                }
            }

            @Override
            public void onCameraMove(CameraPosition cameraPosition) {
                updateMarker(cameraPosition.getTarget());
            }

            @Override
            public void onCameraMoveStarted(CameraPosition cameraPosition, int i) {

            }
        });
    }

    /**
     * Treats location as available if either the network or the GPS provider is enabled. A missing
     * LocationManager counts as disabled.
     */
    private static boolean isLocationEnabled(Context c) {
        LocationManager manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            || manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Sets up the vertical list of nearby places; without a context no adapter is made.
     */
    private void initPioTipsView() {
        if (getContext() == null){
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        poiAdapter = new PoiAdapter();
        binding.recyclerView.setAdapter(poiAdapter);
    }

    /**
     * Puts the search page into the overlay container. Tapping the search text shows the overlay
     * and opens the keyboard. This fragment registers itself as the callback that receives search
     * requests and selections.
     */
    private void initSearchFragment() {
        searchFragment = new PoiSearchFragment();
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.store_search_container, searchFragment, "history").commit();
        binding.searchText.setOnClickListener((view -> {
            binding.storeSearchContainer.setVisibility(View.VISIBLE);
            searchFragment.showKeyBoard();
        }));
        searchFragment.setSearchCallBack(this);
    }

    /**
     * 定位当前城市
     */

    private void locateMyLocationCenter() {
        // Asks once for the device position with address data. A location whose latitude is
        // exactly 0 is logged and handled like a failure, leaving the map where it was.
        if (getContext() == null) {
            return;
        }
        LocationOptions options = new LocationOptions();
        options.setLocationMode(1);
        options.setNeedAddress(true);
        locationProvider = new GaiaLocationProvider(getContext(), options);

        locationProvider.getDeviceLocation(new LocationProvider.OnLocationListener() {
            @Override
            public void onReceiveLocation(GaiaLocation gaiaLocation) {
                if (gaiaLocation != null && gaiaLocation.getLatitude() != 0) {
                    LatLng latLng = new LatLng(gaiaLocation.getLatitude(), gaiaLocation.getLongitude());
                    moveToLatLng(latLng, zoom);
                    pioSearch(latLng);
                    addMarker(latLng);
                } else {
                    PhX.log().w(TAG, "onLocationFailed");
                }

            }

            @Override
            public void onLocationFailed(int i, String s) {
                PhX.log().w(TAG, "onLocationFailed");
            }
        });
    }

    /**
     * Does the same three steps as the success path of the device lookup, using the coordinates
     * from the intent.
     */
    private void locateMyLocationCenter(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        moveToLatLng(latLng, zoom);
        pioSearch(latLng);
        addMarker(latLng);
    }

    /**
     * Animates rather than jumps, so onCameraMove and then onCameraIdle fire for this move.
     */
    private void moveToLatLng(LatLng latLng, float zoom) {
        CameraUpdate cameraUpdate = GaiaCameraUpdateFactory.getInstance().newLatLngZoom(latLng, zoom);
        gaiaMap.animateCamera(cameraUpdate);
    }

    /**
     * 地点联想
     * 
     * @param points
     *            请求参数 检索关键词
     * @param region
     *            请求参数 检索所属行政区
     */
    public void regionSearch(String points, String region) {
        // The error object is ignored. A null result list is still passed to the search page,
        // which is how it learns the search failed.
        PoiSearchByRegionRequestParam poiSearchByRegionRequestParam = new PoiSearchByRegionRequestParam(points, region);
        GaiaWebApi.poiSearchByRegion(poiSearchByRegionRequestParam, ((throwable, poiSearchResults) -> {
            if (poiSearchResults != null) {
                PhX.log().i(TAG, "regionSearch success:" + poiSearchResults.size());
            } else {
                PhX.log().w(TAG, "regionSearch failed:");
            }
            searchFragment.updateSearchResult(poiSearchResults);
        }));
    }

    /**
     * 地点联想
     * 
     * @param points
     *            请求参数 检索关键词
     * @param latLng
     *            请求参数 中心点经纬度
     * @param radius
     *            请求参数 int 查询半径
     */
    public void rimSearch(String points, LatLng latLng, int radius) {
        // Limits results to 20 per page within the given radius in metres; onSearch passes 5000.
        // As with regionSearch, a null list reports failure to the search page.
        GaiaWebApi.poiSearchByRadius(new PoiSearchByRadiusRequestParam(points, latLng).setPageSize(20).setRadius(radius),
            ((throwable, poiSearchResults) -> {
            if (poiSearchResults != null) {
                PhX.log().i(TAG, "rimSearch success:" + poiSearchResults.size());
            } else {
                PhX.log().w(TAG, "rimSearch failed:");
            }

            searchFragment.updateSearchResult(poiSearchResults);
        }));
    }

    /**
     * 逆编码查询
     */
    public void pioSearch(LatLng latLng) {

        // The old list is cleared and the loading text shown before the request, so stale places
        // are not shown for a new centre.
        if (poiAdapter != null) {
            poiAdapter.pois.clear();
            poiAdapter.notifyDataSetChanged();
        }
        showStatusText(getString(R.string.loading));

        // Requests the address and surrounding places within 2000 m of the point, including the
        // town level.
        GaiaWebApi.geocodeLocation(new GeocodeRequestParam(latLng).extensionsTown(true).hasPois(true).radius(2000),
            (throwable, response) -> {
            // An answer that arrives after the page has closed is dropped.
            if (getContext() == null) {
                return;
            }
            // Copies the SDK address and places into PxAddress and PxPoi objects for the stored
            // result. A missing address stays null, and a missing place list stays null in the
            // stored result.
            if (response != null) {
                PxAddress address = null;
                PxGeocoderResult result = new PxGeocoderResult();
                result.setLatitude(response.getLatitude());
                result.setLongitude(response.getLongitude());
                if (response.getAddress() != null) {
                    Address gaiaAddress = response.getAddress();
                    address = new PxAddress();
                    address.setCountry(gaiaAddress.getCountry());
                    address.setCountryCode(gaiaAddress.getCountryCode());
                    address.setProvince(gaiaAddress.getProvince());
                    address.setCity(gaiaAddress.getCity());
                    address.setDistrict(gaiaAddress.getDistrict());
                    address.setTown(gaiaAddress.getTown());
                    address.setStreet(gaiaAddress.getStreet());
                    address.setStreetNumber(gaiaAddress.getStreetNumber());
                    address.setAdcode(gaiaAddress.getAdcode());
                    address.setDirection(gaiaAddress.getDirection());
                    address.setDistance(gaiaAddress.getDistance());
                }
                result.setAddress(address);
                // Without a formatted address from the service, one is built by concatenating
                // country, province, city, town, street and street number with no separators;
                // district is left out and null parts become "", and no address at all gives "".
                result.setFormattedAddress(TextUtils.isEmpty(response.getFormattedAddress())
                    ? (address == null) ? "" : ((result.getAddress().getCountry() == null) ? "" : result.getAddress().getCountry())
                        + ((result.getAddress().getProvince() == null) ? "" : result.getAddress().getProvince())
                        + ((result.getAddress().getCity() == null) ? "" : result.getAddress().getCity())
                        + ((result.getAddress().getTown() == null) ? "" : result.getAddress().getTown())
                        + ((result.getAddress().getStreet() == null) ? "" : result.getAddress().getStreet())
                        + ((result.getAddress().getStreetNumber() == null) ? "" : result.getAddress().getStreetNumber())
                    : response.getFormattedAddress());

                List<PxPoi> pxPois = null;
                List<Poi> pois = response.getPois();
                if (pois != null) {
                    pxPois = new ArrayList<>();
                    for (Poi poi : pois) {
                        PxPoi pxPoi = new PxPoi();
                        pxPoi.setAddr(poi.getAddr());
                        pxPoi.setDistance(poi.getDistance());
                        pxPoi.setName(poi.getName());
                        pxPoi.setTag(poi.getTag());
                        pxPoi.setLatitude(poi.getLatitude());
                        pxPoi.setLongitude(poi.getLongitude());
                        pxPoi.setUid(poi.getUid());
                        pxPois.add(pxPoi);
                    }
                }
                result.setPois(pxPois);
                pxGeocoderResult = result;

                // The adapter gets the SDK Poi list itself, or a new empty list when none came
                // back. Because it is not a copy, the clear at the start of the next call empties
                // this same list.
                List<Poi> poiSearchResult = pois != null ? pois : new ArrayList<>();
                poiAdapter.pois = poiSearchResult;
                poiAdapter.notifyDataSetChanged();
                binding.recyclerView.smoothScrollToPosition(0);

                // An empty result replaces the loading text with the no-result text; otherwise the
                // status line is hidden.
                if (poiSearchResult.size() == 0) {
                    showStatusText(getString(R.string.no_result));
                } else {
                    hideStatusText();
                }

                PhX.log().i(TAG, "pioSearch success:" + poiSearchResult.size());
            } else {
                // The failure text appears only if the list is still empty. That is normally so,
                // because the list was cleared when the request started.
                if (poiAdapter.pois.size() <= 0) {
                    showStatusText(getString(R.string.load_failed));
                }

                PhX.log().e(TAG, "pioSearch failed:");
            }
        });
    }

    /**
     * Clearing the map removes every overlay, so exactly one marker remains. It is then drawn at
     * the centre above the map with z set to 1.
     */
    private void addMarker(LatLng latLng) {
        gaiaMap.clear();
        centerMarker = gaiaMap.addMarker(new MarkerOptions().position(latLng)
                .icon(GaiaBitmapDescriptorFactory.getInstance().fromResource(R.mipmap.wp_store_location)).z(1));
    }

    /**
     * Does nothing until addMarker has run once.
     */
    private void updateMarker(LatLng latLng) {
        if (centerMarker != null) {
            centerMarker.setPosition(latLng);
        }
    }

    private void showStatusText(String status) {
        binding.statusText.setVisibility(View.VISIBLE);
        binding.statusText.setText(status);
    }

    /**
     * Clears the text as well as hiding it, so the old status does not flash when the view is
     * shown again.
     */
    private void hideStatusText() {
        binding.statusText.setText("");
        binding.statusText.setVisibility(View.GONE);
    }

    /**
     * Shows reverse-geocoded places; tapping a row sends its name, address and coordinates to the
     * activity.
     */
    public final class PoiAdapter extends RecyclerView.Adapter<PoiViewHolder> {
        public List<Poi> pois = new ArrayList<>();

        private void onPoiClick (Poi poi, View view){
            setH5ResultData(poi.getName(), poi.getAddr(), poi.getLatitude(), poi.getLongitude());
        }

        @NonNull
        @Override
        public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PoiViewHolder(
                LayoutInflater.from(GaiaMapFragment.this.getContext()).inflate(R.layout.item_location_list, parent, false));

        }

        @Override
        public void onBindViewHolder(final PoiViewHolder holder, int position) {
            // A fresh click listener is set on each bind, so a reused row always reports the place
            // now bound to it.
            Poi poi = pois.get(position);
            holder.itemView.setOnClickListener((view) -> {
                onPoiClick(poi, view);
            });

            holder.poiNameView.setText(poi.getName());
            String distanceMeter;
            // The distance string is read as metres. Over 1000 it is shown in km to one decimal
            // place, rounded half up. For example "1250" becomes 1.25 and then "1.3km", "1000"
            // stays "1000m", and "12.6" becomes "13m". A string that does not parse as a number
            // throws here.
            if (Double.parseDouble(poi.getDistance()) > 1000) {
                BigDecimal b = BigDecimal.valueOf(Double.parseDouble(poi.getDistance()) / 1000);
                distanceMeter = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
            } else {
                BigDecimal b = BigDecimal.valueOf(Double.parseDouble(poi.getDistance()));
                distanceMeter = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "m";
            }
            holder.poiAddressView.setText(distanceMeter + " | " + poi.getAddr());

            // The divider under the last row is hidden, but it keeps its space.
            if (position == pois.size() - 1) {
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return pois.size();
        }
    }

    /**
     * Looks up the row's views once, when the row is created.
     */
    public static final class PoiViewHolder extends RecyclerView.ViewHolder {
        public final TextView poiNameView;

        public final TextView poiAddressView;

        public final View dividerView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            poiNameView = itemView.findViewById(R.id.tv_poi_name);
            poiAddressView = itemView.findViewById(R.id.tv_poi_adds);
            dividerView = itemView.findViewById(R.id.divide_line);
        }
    }

    /**
     * The first back press closes the search overlay if it is open. A back press with the overlay
     * closed finishes the activity. The keyboard is hidden in both cases.
     */
    public void onBackPressed() {
        if (getActivity() == null) {
            return;
        }
        if(searchFragment != null) {
            searchFragment.hideKeyBoard();
        }
        if (binding.storeSearchContainer.getVisibility() == View.VISIBLE) {
            binding.storeSearchContainer.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Passes through to the activity captured in onCreateView.
     */
    public void setH5ResultData(String name, String formatAddress, double latitude, double longitude) {
        activity.setH5ResultData(name, formatAddress, latitude, longitude);
    }

    /**
     * Returns the last successful reverse-geocode result, or null before any has arrived.
     */
    public PxGeocoderResult getPxGeocoderResult() {
        return pxGeocoderResult;
    }

    /**
     * Keeps the map view in step with the fragment's start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        binding.gaiaMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.gaiaMapView.onStop();
    }

    /**
     * Called by the search page with a chosen result, which is returned the same way as a list
     * tap.
     */
    @Override
    public void onSelect(String tittle, String content, double latitude, double longitude) {
        setH5ResultData(tittle, content, latitude, longitude);
    }

    /**
     * Closes the search overlay and moves the camera to the chosen point. Because needPoiSearch is
     * already set by then, the camera stop that follows reloads the nearby-place list.
     */
    @Override
    public void onSelect(LatLng latLng) {
        if (searchFragment != null) {
            searchFragment.hideKeyBoard();
        }

        if (binding.storeSearchContainer.getVisibility() == View.VISIBLE) {
            binding.storeSearchContainer.setVisibility(View.GONE);
        }
        moveToLatLng(latLng, zoom);
    }

}
