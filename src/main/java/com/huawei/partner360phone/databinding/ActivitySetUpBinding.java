/*
 * Declares the binding type for layout activity_set_up: ten final view references assigned once by
 * the constructor, plus static factories that either inflate the layout or bind a view already
 * inflated from it. The short inflate and bind overloads fill in DataBindingUtil's default binding
 * component and forward to the deprecated overloads, which call the base class's inflateInternal
 * or bind with the layout id; a generated subclass supplies the actual views.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout activity_set_up: its views with ids, in fields.
 */
public abstract class ActivitySetUpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlAccountDeletion;

    @NonNull
    public final RelativeLayout rlAccountInformation;

    @NonNull
    public final RelativeLayout rlCheckUpdate;

    @NonNull
    public final RelativeLayout rlLanguage;

    @NonNull
    public final RelativeLayout rlLogoutService;

    @NonNull
    public final SwitchCompat scMobileNetwork;

    @NonNull
    public final SwitchCompat scPushMessage;

    @NonNull
    public final TextView tvSignOut;

    @NonNull
    public final TextView tvVersionName;


    /**
     * Parameters follow alphabetical order of the field names, not the order the views appear in
     * the layout, so a subclass must pass each view in the matching position; two RelativeLayouts
     * swapped here would compile and bind the wrong rows.
     */
    public ActivitySetUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            RelativeLayout rlAccountDeletion,
            RelativeLayout rlAccountInformation,
            RelativeLayout rlCheckUpdate,
            RelativeLayout rlLanguage,
            RelativeLayout rlLogoutService,
            SwitchCompat scMobileNetwork,
            SwitchCompat scPushMessage,
            TextView tvSignOut,
            TextView tvVersionName) {
        // _localFieldCount tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlAccountDeletion = rlAccountDeletion;
        this.rlAccountInformation = rlAccountInformation;
        this.rlCheckUpdate = rlCheckUpdate;
        this.rlLanguage = rlLanguage;
        this.rlLogoutService = rlLogoutService;
        this.scMobileNetwork = scMobileNetwork;
        this.scPushMessage = scPushMessage;
        this.tvSignOut = tvSignOut;
        this.tvVersionName = tvVersionName;
    }

    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component, so callers that don't supply one get whatever
        // DataBindingUtil has been configured with.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is not
        // attached to any view group.
        return (ActivitySetUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_up, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySetUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_up, root, attachToRoot,
                bindingComponent);
    }

    public static ActivitySetUpBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_set_up instead of inflating a new one; the
        // cast relies on the layout id passed below mapping to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySetUpBinding) bind(bindingComponent, view, R.layout.activity_set_up);
    }
}
