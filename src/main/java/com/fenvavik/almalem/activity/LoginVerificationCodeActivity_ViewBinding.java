/*
 * Fills LoginVerificationCodeActivity's PinView, two layouts, resend text and spinner from the
 * layout by id. Taps on the verify layout, the resend text and the resend layout go to the
 * activity's single onViewClicked. unbind nulls all five fields, detaches the three listeners, and
 * throws if called after the bindings were already cleared.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.NormalTextView;
import com.victor.loading.rotate.RotateLoading;

public class LoginVerificationCodeActivity_ViewBinding implements Unbinder {
  private LoginVerificationCodeActivity target;

  /**
   * Kept so unbind can detach listeners after the matching activity fields are already null.
   */
  private View verifyLayoutView;
  private View resendTextView;
  private View resendCodeLayoutView;

  @UiThread
  public LoginVerificationCodeActivity_ViewBinding(LoginVerificationCodeActivity target) {
    // The decor view is the search root, so the activity must have set its content view first, as
    // its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerificationCodeActivity_ViewBinding(final LoginVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Binding fails immediately if the id is missing or the view is not a PinView.
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", PinView.class);
    view = Utils.findRequiredView(source, R.id.verify_layout, "field 'verifyLayout' and method 'onViewClicked'");
    target.verifyLayout = Utils.castView(view, R.id.verify_layout, "field 'verifyLayout'", LinearLayout.class);
    verifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resend text gets its own listener as well as the resend layout, so both ids reach
    // onViewClicked, which checks the layout's clickable state for either.
    view = Utils.findRequiredView(source, R.id.resend_text, "field 'resendText' and method 'onViewClicked'");
    target.resendText = Utils.castView(view, R.id.resend_text, "field 'resendText'", NormalTextView.class);
    resendTextView = view;
    // A repeat tap arriving before the main thread re-enables clicks is dropped, which keeps a
    // quick double tap from sending two resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_code_layout, "field 'resendCodeLayout' and method 'onViewClicked'");
    target.resendCodeLayout = Utils.castView(view, R.id.resend_code_layout, "field 'resendCodeLayout'", LinearLayout.class);
    resendCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerificationCodeActivity target = this.target;
    // The target doubles as the bound flag: it is nulled first, so a second call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditText = null;
    target.verifyLayout = null;
    target.resendText = null;
    target.resendCodeLayout = null;
    target.rotateLoading = null;

    verifyLayoutView.setOnClickListener(null);
    verifyLayoutView = null;
    resendTextView.setOnClickListener(null);
    resendTextView = null;
    resendCodeLayoutView.setOnClickListener(null);
    resendCodeLayoutView = null;
  }
}
