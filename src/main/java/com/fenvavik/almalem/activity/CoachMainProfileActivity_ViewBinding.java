/*
 * Binds views of a coach profile screen to fields of CoachMainProfileActivity and sends clicks on
 * fourteen of them to its onViewClicked handlers. The constructor looks up each view under a root
 * view, stores it on the activity, and keeps every clickable view in a local field. unbind
 * reverses this: it clears the activity's view fields, then removes each stored listener. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.NormalTextView;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so that the activity can release its views through one call to unbind.
 */
public class CoachMainProfileActivity_ViewBinding implements Unbinder {
  /**
   * Points to the activity that receives the views. A null value marks the bindings as cleared,
   * which is how unbind detects a second call.
   */
  private CoachMainProfileActivity target;

  /**
   * Each of these fields holds one view that got a click listener. Keeping the view here lets
   * unbind detach that listener without searching the hierarchy again.
   */
  private View view2131296289;

  private View view2131296555;

  private View view2131296478;

  private View view2131296320;

  private View view2131296691;

  private View view2131296429;

  private View view2131296447;

  private View view2131296318;

  private View view2131296529;

  private View view2131296676;

  private View view2131296591;

  private View view2131296640;

  private View view2131296290;

  private View view2131296674;

  @UiThread
  public CoachMainProfileActivity_ViewBinding(CoachMainProfileActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachMainProfileActivity_ViewBinding(final CoachMainProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the field and for the
    // listener.
    View view;
    // A required lookup fails if the id is missing or has the wrong type. The quoted text names
    // the field in that error message.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    // Looks up the view first and casts it separately, because the same reference is kept in a
    // field below to receive the listener.
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onViewClicked'");
    target.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", FloatingActionButton.class);
    view2131296289 = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so one handler on the activity can branch on which view was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gender text view is bound for display only. Clicks go through the enclosing layout
    // below.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.grnder_layout, "field 'grnderLayout' and method 'onViewClicked'");
    target.grnderLayout = Utils.castView(view, R.id.grnder_layout, "field 'grnderLayout'", LinearLayout.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout' and method 'onViewClicked'");
    target.birthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'birthdayLayout'", LinearLayout.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the speciality layout is bound as clickable. No text field for speciality is looked up
    // here.
    view = Utils.findRequiredView(source, R.id.speciality_layout, "field 'specialityLayout' and method 'onViewClicked'");
    target.specialityLayout = Utils.castView(view, R.id.speciality_layout, "field 'specialityLayout'", LinearLayout.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", EditText.class);
    view = Utils.findRequiredView(source, R.id.education_layout, "field 'educationLayout' and method 'onViewClicked'");
    target.educationLayout = Utils.castView(view, R.id.education_layout, "field 'educationLayout'", LinearLayout.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", EditText.class);
    view = Utils.findRequiredView(source, R.id.experience_layout, "field 'experienceLayout' and method 'onViewClicked'");
    target.experienceLayout = Utils.castView(view, R.id.experience_layout, "field 'experienceLayout'", LinearLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bio = Utils.findRequiredViewAsType(source, R.id.bio, "field 'bio'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bio_layout, "field 'bioLayout' and method 'onViewClicked'");
    target.bioLayout = Utils.castView(view, R.id.bio_layout, "field 'bioLayout'", LinearLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Location, phone and skills fields have no listener of their own. Taps reach the activity
    // through their layouts, which are bound further down.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.skills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'skills'", EditText.class);
    // Loading indicators and containers are bound without listeners. The activity only shows,
    // hides or animates them.
    target.specialityRotateLoading = Utils.findRequiredViewAsType(source, R.id.speciality_rotate_loading, "field 'specialityRotateLoading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'onViewClicked'");
    target.locationLayout = Utils.castView(view, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.skills_layout, "field 'skills_layout' and method 'onViewClicked'");
    target.skills_layout = Utils.castView(view, R.id.skills_layout, "field 'skills_layout'", LinearLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The website layout is bound without a click handler, while the site layout at the end of the
    // constructor gets one.
    target.websiteLayout = Utils.findRequiredViewAsType(source, R.id.website_layout, "field 'websiteLayout'", LinearLayout.class);
    target.photoRc = Utils.findRequiredViewAsType(source, R.id.photos_rc, "field 'photoRc'", RecyclerView.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout' and method 'onViewClicked'");
    target.phone_layout = Utils.castView(view, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound with the other clickable views but routed to a different handler.
    view = Utils.findRequiredView(source, R.id.save_up_btn, "field 'saveUpBtn' and method 'onViewClicked'");
    target.saveUpBtn = Utils.castView(view, R.id.save_up_btn, "field 'saveUpBtn'", LinearLayout.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload of onViewClicked, unlike every other listener here, so
        // saving does not depend on which view was tapped.
        target.onViewClicked();
      }
    });
    target.saveRotateLoading = Utils.findRequiredViewAsType(source, R.id.save_rotate_loading, "field 'saveRotateLoading'", RotateLoading.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onViewClicked'");
    target.addPhoto = Utils.castView(view, R.id.add_photo, "field 'addPhoto'", LinearLayout.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.site = Utils.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
    view = Utils.findRequiredView(source, R.id.site_layout, "field 'siteLayout' and method 'onViewClicked'");
    target.siteLayout = Utils.castView(view, R.id.site_layout, "field 'siteLayout'", LinearLayout.class);
    view2131296674 = view;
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
    // Copies the target into a local before clearing the field, so the field is null before the
    // view references are dropped.
    CoachMainProfileActivity target = this.target;
    // A second call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected along with the layout, even if the
    // activity object lives on.
    target.profileImage = null;
    target.addImage = null;
    target.email = null;
    target.name = null;
    target.nameLayout = null;
    target.gender = null;
    target.grnderLayout = null;
    target.birthday = null;
    target.birthdayLayout = null;
    target.specialityLayout = null;
    target.education = null;
    target.educationLayout = null;
    target.experience = null;
    target.experienceLayout = null;
    target.bio = null;
    target.bioLayout = null;
    target.location = null;
    target.phone = null;
    target.skills = null;
    target.specialityRotateLoading = null;
    target.locationLayout = null;
    target.rotateLoading = null;
    target.loadingLayout = null;
    target.skills_layout = null;
    target.websiteLayout = null;
    target.photoRc = null;
    target.website = null;
    target.phone_layout = null;
    target.saveUpBtn = null;
    target.saveRotateLoading = null;
    target.dataLayout = null;
    target.addPhoto = null;
    target.site = null;
    target.siteLayout = null;

    // Removing each listener matters because every listener captures the activity. A view that
    // outlived unbind would otherwise keep the activity reachable.
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
