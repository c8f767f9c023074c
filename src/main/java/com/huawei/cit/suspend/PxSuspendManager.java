/*
 * A per-page registry of floating views. getInstance keeps one manager per Activity or Fragment
 * key in a static map. addSuspend registers a view under a string id, finds a free zone, adds the
 * view to the activity's window hidden and records the zone as used. showSuspend and hideSuspend
 * animate a view in or out and keep the showing list; onStart and onStop toggle that list's
 * visibility without animation or list changes. onDestroy with the same key drops the manager and
 * removes its views from the window.
 */
package com.huawei.cit.suspend;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cit.widget.SuspendLayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Class description : 悬浮窗管理类
 *
 */
public class PxSuspendManager {
    private static final String TAG = "phx:widget:PxSuspendManager";
    /*管理悬浮窗管理器的map容器*/
    private static Map<Object, PxSuspendManager> sManagerMap = new HashMap<>();

    /*管理悬浮窗的Map*/
    private Map<String, PxBaseSuspendView> mSuspendMap = new HashMap<>();
    /**
     * 正在显示的悬浮窗
     */
    private List<String> mSuspendShowing = new LinkedList<>();
    /*页面*/
    private Activity mActivity;

    /**
     * 如果已经加到Window中的SuspendView的Zone
     */
    private List<PxSuspendZone> usedSuspendZones = new ArrayList<>();

    /**
     * Returns the manager already stored for this activity, or creates one bound to it and stores
     * it until onDestroy.
     */
    public static PxSuspendManager getInstance(Activity activity) {
        PxSuspendManager manager;
        if (sManagerMap.keySet().contains(activity)) {
            manager = sManagerMap.get(activity);
            return manager;
        }
        manager = new PxSuspendManager();
        manager.mActivity = activity;
        sManagerMap.put(activity, manager);
        return manager;
    }

    public void addSuspend(String id, PxBaseSuspendView suspendView, PxSuspendZone xsuspendZone,
                           IOnZoneOccupiedListener listener) {
        addSuspend(id, suspendView, false, xsuspendZone, listener);
    }

    /**
     * A null listener skips the check, so the zone is used as given. Otherwise the listener is
     * called until the zone no longer overlaps any used zone, so each call must move or resize the
     * zone for the loop to end.
     */
    public void checkSuspendZone(WindowManager windowManager, PxSuspendZone suspendZone,
                                 IOnZoneOccupiedListener listener) {
        if (null == listener) {
            return;
        }

        while (!checkSuspendZone(windowManager, suspendZone)) {
            listener.onZoneOccupied(suspendZone);
        }
    }

    /**
     * Removes this key's entry and every window view it manages; the key must match the one passed
     * to getInstance.
     */
    public void onDestroy(Activity activity) {
        sManagerMap.remove(activity);
        removeAllSuspend();
        mActivity = null;
    }

    /**
     * Prepares the zone for the window, then requires it to be disjoint from every used zone; with
     * no used zones it always passes.
     */
    private boolean checkSuspendZone(WindowManager windowManager, PxSuspendZone zone) {
        SuspendLayoutHelper.prepareZone(windowManager, zone);

        int size = usedSuspendZones.size();
        for (int i = 0; i < size; ++i) {
            if (!zone.disjoint(usedSuspendZones.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * The activity is read from the fragment at creation; if it is null, addSuspend later stops
     * before touching any window.
     */
    public static PxSuspendManager getInstance(Fragment fragment) {
        PxSuspendManager manager;
        if (sManagerMap.keySet().contains(fragment)) {
            manager = sManagerMap.get(fragment);
            return manager;
        }
        manager = new PxSuspendManager();
        manager.mActivity = fragment.getActivity();
        sManagerMap.put(fragment, manager);
        return manager;
    }

    /**
     * A duplicate id is ignored unless isReplace is set, in which case the old view and its zone
     * are removed first. Without an activity the view only gets the manager and listener and is
     * not registered.
     */
    public void addSuspend(String id, PxBaseSuspendView suspendView, boolean isReplace,
                           PxSuspendZone suspendZone, IOnZoneOccupiedListener listener) {
        if (contains(id)) {
            if (isReplace) {
                PhX.log().i(TAG, id + "suspend is replaced");
                removeSuspend(id);
            } else {
                return;
            }
        }
        suspendView.setSuspendManager(this);
        suspendView.setOnZoneOccupiedListener(listener);

        if (null == mActivity) {
            return;
        }

        WindowManager windowManager = mActivity.getWindowManager();
        checkSuspendZone(windowManager, suspendZone, listener);

        // The zone is final only after the occupancy loop, so it is set on the view and recorded
        // as used afterwards.
        suspendView.setSuspendZone(suspendZone);
        usedSuspendZones.add(suspendZone);
        mSuspendMap.put(id, suspendView);
        addSuspend2Window(windowManager, suspendView);
        // New views start hidden; showSuspend makes them visible and animates them.
        suspendView.setVisibility(View.GONE);

    }

    public void onDestroy(Fragment fragment) {
        sManagerMap.remove(fragment);
        removeAllSuspend();
        mActivity = null;
    }

    private PxSuspendManager() {
    }

    /**
     * The view gets the window manager first so it can read display metrics before its layout
     * parameters are built.
     */
    private void addSuspend2Window(WindowManager windowManager, PxBaseSuspendView suspendView) {
        suspendView.setWindowManager(windowManager);
        SuspendLayoutHelper.prepareView(suspendView);

        windowManager.addView(suspendView, SuspendLayoutHelper.createLayoutParams(windowManager,
                suspendView.getSuspendZone()));
    }

    private boolean contains(String id) {
        return mSuspendMap.keySet().contains(id);
    }

    /**
     * Null entries are skipped; both the showing list and the id map are emptied afterwards.
     */
    private void removeAllSuspend() {
        for (Map.Entry<String, PxBaseSuspendView> entry : mSuspendMap.entrySet()) {
            PxBaseSuspendView suspendView = entry.getValue();
            if (null == suspendView) {
                continue;
            }
            removeSuspendFromWindow(suspendView);
        }
        mSuspendShowing.clear();
        mSuspendMap.clear();
    }

    /**
     * Removal is synchronous; without an activity nothing is removed from a window.
     */
    private void removeSuspendFromWindow(PxBaseSuspendView suspendView) {
        if (null == mActivity) {
            return;
        }
        mActivity.getWindowManager().removeViewImmediate(suspendView);
    }

    /**
     * Returns the live list, so caller changes affect onStart and onStop.
     */
    public List<String> getSuspendShowingIds() {
        return mSuspendShowing;
    }

    public PxBaseSuspendView getSuspendView(String id) {
        return mSuspendMap.get(id);
    }

    /**
     * The id leaves the showing list at once, while the view is set to GONE only when the hide
     * animation reports it has finished.
     */
    public void hideSuspend(String id) {
        if (!contains(id) || mSuspendMap.get(id) == null) {
            return;
        }

        PxBaseSuspendView suspendView = mSuspendMap.get(id);
        if (View.GONE == suspendView.getVisibility()) {
            return;
        }
        suspendView.hideAnim(new HideAnimCallback(suspendView));
        mSuspendShowing.remove(id);
    }

    /**
     * Hides without animation and keeps the id in the showing list so onStart can restore it.
     */
    public void hideSuspendShowing(String id) {
        if (!contains(id) || mSuspendMap.get(id) == null) {
            return;
        }

        mSuspendMap.get(id).setVisibility(View.GONE);
    }

    public void hideSuspendsShowing() {
        for (String id : mSuspendShowing) {
            hideSuspendShowing(id);
        }
    }

    public void onStart() {
        showSuspendsShowing();
    }

    public void onStop() {
        hideSuspendsShowing();
    }

    /**
     * Frees the view's zone so later additions may use that area.
     */
    public void removeSuspend(String id) {
        PxBaseSuspendView suspendView = mSuspendMap.remove(id);
        if (null != suspendView) {
            usedSuspendZones.remove(suspendView.getSuspendZone());
            removeSuspendFromWindow(suspendView);
        }

        mSuspendShowing.remove(id);
    }

    /**
     * Already visible views are left alone; otherwise the view is shown, animated with no callback
     * and added once to the showing list.
     */
    public void showSuspend(String id) {
        if (!contains(id) || mSuspendMap.get(id) == null) {
            return;
        }

        PxBaseSuspendView suspendView = mSuspendMap.get(id);
        if (suspendView.getVisibility() == View.VISIBLE) {
            return;
        }
        suspendView.setVisibility(View.VISIBLE);
        suspendView.showAnim(null);
        if (!mSuspendShowing.contains(id)) {
            mSuspendShowing.add(id);
        }
    }

    /**
     * Shows without animation and leaves the showing list unchanged.
     */
    public void showSuspendShowing(String id) {
        if (!contains(id) || mSuspendMap.get(id) == null) {
            return;
        }

        mSuspendMap.get(id).setVisibility(View.VISIBLE);
    }

    public void showSuspendsShowing() {
        for (String id : mSuspendShowing) {
            showSuspendShowing(id);
        }
    }

    /**
     * Class description : 隐藏动画回调
     *
     */
    public static class HideAnimCallback implements PxBaseSuspendView.AnimCallback {

        private PxBaseSuspendView suspendView;

        public HideAnimCallback(PxBaseSuspendView suspendView) {
            this.suspendView = suspendView;
        }

        /**
         * Runs when the hide animation ends and only then sets the view to GONE.
         */
        @Override
        public void onAnimFinished() {
            suspendView.setVisibility(View.GONE);
        }
    }

}
