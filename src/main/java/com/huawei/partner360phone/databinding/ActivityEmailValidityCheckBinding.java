/*
 * Gives typed access to the email-validity-check screen: two TextViews, a code-entry EditText, a
 * send-code Button and a submit Button. Static inflate overloads create
 * R.layout.activity_email_validity_check, and bind overloads attach to a view already built from
 * it. Each overload without a component uses DataBindingUtil.getDefaultComponent(), and the final
 * call reaches ViewDataBinding, which picks the concrete subclass for that layout. The caller
 * keeps the result and works with the fields directly.
 */
package com.huawei.partner360phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public abstract class ActivityEmailValidityCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailCheckCall;

  @NonNull
  public final Button emailCheckCodeButton;

  @NonNull
  public final EditText emailCheckCodeEdit;

  @NonNull
  public final TextView emailCheckContent;

  @NonNull
  public final Button submitButton;

  /**
   * Parameters follow alphabetical field-name order (emailCheckCall, emailCheckCodeButton,
   * emailCheckCodeEdit, emailCheckContent, submitButton). The two TextViews and the two Buttons
   * share types, so a subclass passing them out of order would still compile.
   */
  public ActivityEmailValidityCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emailCheckCall, Button emailCheckCodeButton,
      EditText emailCheckCodeEdit, TextView emailCheckContent, Button submitButton) {
    // _localFieldCount goes to ViewDataBinding and sets how many observable fields this binding
    // may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailCheckCall = emailCheckCall;
    this.emailCheckCodeButton = emailCheckCodeButton;
    this.emailCheckCodeEdit = emailCheckCodeEdit;
    this.emailCheckContent = emailCheckContent;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityEmailValidityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmailValidityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailValidityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the tree into root. With false, root, if present, only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEmailValidityCheckBinding>inflateInternal(inflater, R.layout.activity_email_validity_check, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEmailValidityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, returning a standalone tree.
    return ViewDataBinding.<ActivityEmailValidityCheckBinding>inflateInternal(inflater, R.layout.activity_email_validity_check, null, false, component);
  }

  public static ActivityEmailValidityCheckBinding bind(@NonNull View view) {
    // Fills in the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailValidityCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build, so the cast holds only for a
    // view from activity_email_validity_check.
    return (ActivityEmailValidityCheckBinding)bind(component, view, R.layout.activity_email_validity_check);
  }
}
