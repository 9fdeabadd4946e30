/*
 * Finds MainCoachActivity's bottom bar, content frame, profile image and loading spinner by id and
 * stores them in its fields, and routes clicks on the profile icon and search field to
 * onViewClicked. The one-argument constructor searches from the window's decor view. The two
 * clickable views are kept so unbind can remove their listeners; unbind also clears the four
 * fields, and a second call throws.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fenvavik.almalem.R;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainCoachActivity_ViewBinding implements Unbinder {
  private MainCoachActivity target;

  /**
   * Held only so unbind can detach the profile icon's click listener.
   */
  private View view2131296599;

  private View view2131296655;

  @UiThread
  public MainCoachActivity_ViewBinding(MainCoachActivity target) {
    // Searches the whole window content, so every id below must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCoachActivity_ViewBinding(final MainCoachActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or of
    // another type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", AHBottomNavigation.class);
    target.coachMainFrame = Utils.findRequiredViewAsType(source, R.id.coach_main_frame, "field 'coachMainFrame'", FrameLayout.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", RotateLoading.class);
    // The profile icon and search field have no fields of their own; they are looked up only to
    // attach click listeners.
    view = Utils.findRequiredView(source, R.id.profile_icon, "method 'onViewClicked'");
    view2131296599 = view;
    // The debouncing listener drops taps that come in quick succession, so one tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit_text, "method 'onViewClicked'");
    view2131296655 = view;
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
    MainCoachActivity target = this.target;
    // A cleared target means unbind already ran, so a second call fails instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.coachMainFrame = null;
    target.profileImage = null;
    target.imageLoading = null;

    // Removing the listeners drops the inner classes that hold the activity.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
