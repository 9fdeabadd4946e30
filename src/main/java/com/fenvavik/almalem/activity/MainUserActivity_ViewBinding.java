/*
 * Binds MainUserActivity's annotated fields to views by id and sends clicks on the search field
 * and on the profile icon to onViewClicked. The one-argument constructor searches the activity's
 * decor view; the two-argument one searches the given root and fails with the quoted field
 * description if a required view is missing or has the wrong type. unbind clears the fields and
 * the listeners, and it may run once per binding.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fenvavik.almalem.R;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainUserActivity_ViewBinding implements Unbinder {
  private MainUserActivity target;

  /**
   * Both click views are kept so that unbind can detach the listeners it set.
   */
  private View view2131296655;

  private View view2131296599;

  @UiThread
  public MainUserActivity_ViewBinding(MainUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainUserActivity_ViewBinding(final MainUserActivity target, View source) {
    this.target = target;

    View view;
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", AHBottomNavigation.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search_edit_text, "field 'searchEditText' and method 'onViewClicked'");
    target.searchEditText = Utils.castView(view, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    view2131296655 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens only one profile screen or search fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    target.imageLoading = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'imageLoading'", RotateLoading.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    // profile_icon has only a click handler and no field, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.profile_icon, "method 'onViewClicked'");
    view2131296599 = view;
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
    MainUserActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.mainFrame = null;
    target.searchEditText = null;
    target.searchBtn = null;
    target.imageLoading = null;
    target.profileImage = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
