/*
 * Binds the settings page's rows, one for each scope id in the list, all for the single app in
 * mAppDescInfo. Binding takes the label from the scope's name resource, or uses the raw id when
 * the permission manager does not know the scope. It sets the switch from hasScope for the app and
 * hides the divider on the last row. A click revokes the scope when the switch reads unchecked.
 * Otherwise it asks for the scope again and then sets the switch from the result.
 */
package com.huawei.it.wmruntime.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.permission.WmPermissionScope;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.view.WmSwitch;

import java.util.List;

/**
 * The settings page's rows: one per permission scope the app has asked for, with a switch that
 * shows whether it is granted. Switching off revokes the scope; switching on asks for it again.
 */
public class WmMiniSettingAdapter extends RecyclerView.Adapter<WmMiniSettingAdapter.ViewHolder> {
    private final WmAppDescInfo mAppDescInfo;

    private final List<String> mScopeList;

    public WmMiniSettingAdapter(WmAppDescInfo appDescInfo, List<String> scopeList) {
        this.mAppDescInfo = appDescInfo;
        this.mScopeList = scopeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_mini_setting_access_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String scopeId = mScopeList.get(position);
        WmPermissionScope scope = WmCore.permissionManager().getScopeById(scopeId);
        // An unknown scope id is shown as the id itself rather than left blank.
        holder.label.setText(scope != null ? holder.itemView.getContext().getString(scope.getNameResId()) : scopeId);
        holder.switchView.setChecked(WmCore.permissionManager().hasScope(mAppDescInfo.appId, scopeId));
        // With three scopes, only position 2 hides its divider.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.switchView.setOnClickListener(v -> {
            // The state is read when the click happens. Unchecked revokes the scope at once, with
            // no prompt and no callback.
            if (!holder.switchView.isChecked()) {
                WmCore.permissionManager().removeScope(mAppDescInfo.appId, scopeId);
                return;
            }
            // The app is named in the device language: the Chinese name when WmDeviceUtil.isZh()
            // is true, else the English one.
            String name = WmDeviceUtil.isZh() ? mAppDescInfo.nameZh : mAppDescInfo.nameEn;
            // The cast requires the row to be inflated in an Activity context, since the request
            // is shown from that Activity.
            WmCore.permissionManager().requestScope((Activity) v.getContext(),
                    new WmRequestScopeParams(mAppDescInfo.appId, name, scopeId), new IWmCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean granted) {
                            // A null or false result leaves the switch off.
                            holder.switchView.setChecked(Boolean.TRUE.equals(granted));
                        }

                        @Override
                        public void onFailure(WmError error) {
                            // On failure the switch goes back to off, matching a scope that was
                            // not granted.
                            holder.switchView.setChecked(false);
                        }
                    });
        });
    }

    @Override
    public int getItemCount() {
        return mScopeList == null ? 0 : mScopeList.size();
    }

    /**
     * One scope row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        final WmSwitch switchView;

        final View divider;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.access_item_label);
            switchView = itemView.findViewById(R.id.access_item_switch);
            divider = itemView.findViewById(R.id.access_item_divider);
        }
    }
}
