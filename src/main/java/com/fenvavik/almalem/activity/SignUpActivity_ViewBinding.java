/*
 * Wires the sign-up screen's views into SignUpActivity's fields and routes clicks on six views to
 * the activity's single onViewClicked handler. The constructor finds each view by resource id
 * under a root view and casts it to the field's type. For each clickable view it keeps the view in
 * a private field and attaches a debouncing listener. unbind reverses this by clearing the
 * activity's fields and detaching the listeners, and it may run only once per binding.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.MyEditText;
import com.victor.loading.rotate.RotateLoading;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * These six view fields exist only so that unbind can detach the click listeners it attached.
   */
  private View maleRbView;

  private View femaleRbView;

  private View signUpBtnView;

  private View birthdayView;

  private View locationMapView;

  private View coachSpecialityView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type. The quoted text names the field in that error.
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MyEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", MyEditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.confirm_pass, "field 'confirmPass'", MyEditText.class);
    // The view is found once as a plain View and then cast, so the same instance becomes both the
    // field value and the listener host.
    view = Utils.findRequiredView(source, R.id.male_rb, "field 'maleRb' and method 'onViewClicked'");
    target.maleRb = Utils.castView(view, R.id.male_rb, "field 'maleRb'", RadioButton.class);
    maleRbView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share onViewClicked, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_rb, "field 'femaleRb' and method 'onViewClicked'");
    target.femaleRb = Utils.castView(view, R.id.female_rb, "field 'femaleRb'", RadioButton.class);
    femaleRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "field 'signUpBtn' and method 'onViewClicked'");
    target.signUpBtn = Utils.castView(view, R.id.sign_up_btn, "field 'signUpBtn'", LinearLayout.class);
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", MyEditText.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", MyEditText.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.location_map, "field 'locationMap' and method 'onViewClicked'");
    target.locationMap = Utils.castView(view, R.id.location_map, "field 'locationMap'", MyEditText.class);
    locationMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    target.coachLocation = Utils.findRequiredViewAsType(source, R.id.coach_location, "field 'coachLocation'", MyEditText.class);
    target.coachLayout = Utils.findRequiredViewAsType(source, R.id.coach_layout, "field 'coachLayout'", LinearLayout.class);
    target.specialityRotateLoading = Utils.findRequiredViewAsType(source, R.id.speciality_rotate_loading, "field 'specialityRotateLoading'", RotateLoading.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", MyEditText.class);
    // Only a click handler is bound here. This view is not assigned to any activity field, so
    // coachSpecialityView is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.coach_speciality, "method 'onViewClicked'");
    coachSpecialityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // target acts as the bound flag: the first call nulls it below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.dataLayout = null;
    target.name = null;
    target.password = null;
    target.confirmPass = null;
    target.maleRb = null;
    target.femaleRb = null;
    target.signUpBtn = null;
    target.email = null;
    target.birthday = null;
    target.countryCode = null;
    target.locationLayout = null;
    target.locationMap = null;
    target.rotateLoading = null;
    target.coachLocation = null;
    target.coachLayout = null;
    target.specialityRotateLoading = null;
    target.phone = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    maleRbView.setOnClickListener(null);
    maleRbView = null;
    femaleRbView.setOnClickListener(null);
    femaleRbView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    locationMapView.setOnClickListener(null);
    locationMapView = null;
    coachSpecialityView.setOnClickListener(null);
    coachSpecialityView = null;
  }
}
