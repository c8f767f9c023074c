/*
 * Exposes five id-bearing views of the uniportal_activity_login layout as typed fields: a Button,
 * a PartnerLoadingView from partner360library, a RelativeLayout, a FrameLayout container and a
 * TextView. Instances are created by inflating that layout or by binding an existing root of it.
 * The short inflate and bind forms supply DataBindingUtil's default component and forward to the
 * deprecated forms. Those forms call ViewDataBinding, which builds the class for
 * R.layout.uniportal_activity_login.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.partner360library.view.PartnerLoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * Binding of layout uniportal_activity_login: its views with ids, in fields.
 */
public abstract class UniportalActivityLoginBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; final for the binding's life.
     */
    @NonNull
    public final Button btnLogin;

    /**
     * A custom view type, so the layout must be able to inflate it from partner360library.
     */
    @NonNull
    public final PartnerLoadingView partnerDialogLoadingView;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * A FrameLayout, which stacks the children added to it on top of each other.
     */
    @NonNull
    public final FrameLayout saasLoginContainer;

    @NonNull
    public final TextView tvTips;


    /**
     * Takes the views in field order; they must already be found, since every field is final, and
     * _localFieldCount goes to ViewDataBinding.
     */
    public UniportalActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin,
            PartnerLoadingView partnerDialogLoadingView,
            RelativeLayout relativeLayout,
            FrameLayout saasLoginContainer,
            TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.partnerDialogLoadingView = partnerDialogLoadingView;
        this.relativeLayout = relativeLayout;
        this.saasLoginContainer = saasLoginContainer;
        this.tvTips = tvTips;
    }

    @NonNull
    public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root gives layout parameters; the new root is attached only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal builds this layout's subclass, so the cast holds.
        return (UniportalActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uniportal_activity_login, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static UniportalActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a null root the result stays unattached whatever attachToRoot says.
        return (UniportalActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uniportal_activity_login, root, attachToRoot,
                bindingComponent);
    }

    /**
     * view should be the root of a uniportal_activity_login layout.
     */
    public static UniportalActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UniportalActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build.
        return (UniportalActivityLoginBinding) bind(bindingComponent, view, R.layout.uniportal_activity_login);
    }
}
