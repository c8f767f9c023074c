package com.huawei.appatomiccbb.permission;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * 权限申请Fragment类
 */
public class PermissionFragment extends Fragment {
    private PermissionBeanBuilder currentBuilder;

    private Callback callback;

    /**
     * Walks the builders from the latest requestPermissions call, one at a time. Replacing it
     * drops any sequence still in progress.
     */
    private Iterator builderIterator;

    private ActivityResultLauncher resultLauncher;

    // 关键点 对象不为空
    private final List revokedPermissions = new ArrayList<>();

    private final ActivityResultCallback resultCallback;

    /**
     * A refused permission goes to denied when the system would still show a rationale, and to
     * revoked otherwise. Either way the sequence goes on to later builders only when the callback
     * runs the cancel action it is given.
     */
    private void onPermissionResult(Map map) {
        List deniedPermissions = new ArrayList<>();
        revokedPermissions.clear();
        map.forEach((BiConsumer<String, Boolean>) (permission, granted) ->
                collectPermission(deniedPermissions, permission, granted));
        // Denied takes precedence: if both lists are non-empty, revoked entries are not reported.
        if (!deniedPermissions.isEmpty()) {
            if (callback != null) {
                callback.onBeforeFinish(currentBuilder);
                callback.denied(deniedPermissions, this::requestNext);
                callback.onFinish();
            }
        } else {
            finishCurrent();
        }
    }

    private void requestNext() {
        if (builderIterator == null || !builderIterator.hasNext()) {
            return;
        }

        revokedPermissions.clear();
        // A null builder stops the whole sequence, not just this step.
        currentBuilder = (PermissionBeanBuilder) builderIterator.next();
        if (currentBuilder == null) {
            return;
        }
        PermissionEnum permissionEnum = currentBuilder.getPermissionEnum();
        // Only permissions not yet granted are requested, so a fully granted builder skips the
        // system dialog.
        String[] need = Arrays.stream(permissionEnum.getPermissions())
                .filter(this::needsRequest)
                .collect(Collectors.toList())
                .toArray(new String[0]);

        if (EmptyUtils.isEmpty(need)) {
            // Finishes synchronously, so several already-granted builders in a row are handled by
            // nested requestNext calls.
            finishCurrent();
            return;
        }

        resultLauncher.launch(need);
        // The tip appears after 350 ms, and only if something is still missing at that point.
        BaseApplication.getInstance().getHandler().postDelayed(() -> showAimIfMissing(need, permissionEnum), 350L);
    }

    private void collectPermission(List deniedPermissions, String permission, Boolean granted) {
        if (!granted) {
            if (this.shouldShowRequestPermissionRationale(permission)) {
                deniedPermissions.add(permission);
            } else {
                revokedPermissions.add(permission);
            }
        }
    }

    private boolean isPermissionMissing(String p) {
        return !PermissionSettingUtils.isGranted(this.getActivity(), p);
    }

    private boolean needsRequest(String p) {
        return !PermissionSettingUtils.isGranted(this.getActivity(), p);
    }

    private void showAimIfMissing(String[] need, PermissionEnum permissionEnum) {
        if (Arrays.stream(need).anyMatch(this::isPermissionMissing)) {
            PermissionAimPopup.getInstance().showPermissionAim(this.getActivity(), permissionEnum);
        }
    }

    /**
     * In the success path, requestNext runs before onFinish, so nested calls deliver onFinish for
     * later builders before earlier ones. In the revoked path, onFinish runs while the deny dialog
     * is still open.
     */
    private void finishCurrent() {
        if (this.callback != null) {
            callback.onBeforeFinish(currentBuilder);
            if (!revokedPermissions.isEmpty()) {
                // requestNext is passed as the cancel action, so the sequence continues only when
                // the user cancels the dialog.
                callback.revoked(revokedPermissions, this::requestNext);
            } else {
                PermissionAimPopup.getInstance().dismiss();
                this.callback.success();
                this.requestNext();
            }
            callback.onFinish();
        }
    }

    /**
     * 构造函数
     */
    public PermissionFragment() {
        // Created in the constructor because the field is final and must exist before
        // registerForActivityResult runs in onAttach.
        this.resultCallback = (ActivityResultCallback<Map>) map -> onPermissionResult(map);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX requires registration before the fragment is started. It happens on every
        // attach, because a retained fragment is attached again to the new activity after a
        // configuration change without running onCreate.
        this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                resultCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its iterator and callback, across configuration changes.
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // Releases the launcher registered in onAttach; it runs before every detach.
        if (this.resultLauncher != null) {
            this.resultLauncher.unregister();
        }
        super.onDestroyView();
    }

    /**
     * 请求权限
     *
     * @param permissionBeanBuilders 权限请求对象数组
     */
    public void requestPermissions(PermissionBeanBuilder[] permissionBeanBuilders) {
        if (callback != null) {
            // onStart is called before the empty check, so it fires even for an empty array.
            callback.onStart(permissionBeanBuilders);
        }
        revokedPermissions.clear();
        List permissionList = Arrays.stream(permissionBeanBuilders)
                .collect(Collectors.toList());
        if (EmptyUtils.isEmpty(permissionList)) {
            return;
        }
        builderIterator = permissionList.iterator();
        this.requestNext();
    }

    /**
     * 设置callback
     *
     * @param callback 回调类
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
