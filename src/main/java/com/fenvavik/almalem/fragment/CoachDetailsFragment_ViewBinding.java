/*
 * Wires the coach details screen's views into a CoachDetailsFragment and hands clicks on five of
 * them back to it. The constructor looks up each view in the inflated source tree by id, checks
 * its type and stores it in the fragment's field. For the call, booking, rating, add-comment and
 * site views it also keeps its own reference and installs a debouncing click listener. unbind must
 * come once, after the constructor: it nulls every field it set, then removes the five listeners,
 * and a second call throws.
 */
package com.fenvavik.almalem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.font.NormalTextView;
import com.melnykov.fab.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of CoachDetailsFragment and routes their clicks to it.
 */
public class CoachDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CoachDetailsFragment target;

  /**
   * Held apart from the fragment's own field so that unbind can still detach this listener after
   * it has nulled target.call; the four view fields below serve the same purpose.
   */
  private View callView;

  private View bookingFabView;

  private View ratingView;

  private View addCommentLayoutView;

  private View siteView;

  @UiThread
  public CoachDetailsFragment_ViewBinding(final CoachDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found first as a plain View so that the same object
    // can be cast into the typed field, kept for unbind and given its listener.
    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view is not of
    // the stated class, and the quoted text names the field in that error.
    target.coachImage = Utils.findRequiredViewAsType(source, R.id.coach_image, "field 'coachImage'", CircleImageView.class);
    target.coachName = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'coachName'", BoldTextView.class);
    target.coachSpecialty = Utils.findRequiredViewAsType(source, R.id.coach_specialty, "field 'coachSpecialty'", BoldTextView.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
    callView = view;
    // A click disables every DebouncingOnClickListener until a posted reset runs, so a fast double
    // tap, even across two of these views, reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call button alone uses the no-argument onViewClicked; the other four pass the
        // clicked view to the shared onViewClicked(View).
        target.onViewClicked();
      }
    });
    target.coachExperience = Utils.findRequiredViewAsType(source, R.id.coach_experience, "field 'coachExperience'", NormalTextView.class);
    target.coachEducation = Utils.findRequiredViewAsType(source, R.id.coach_education, "field 'coachEducation'", NormalTextView.class);
    target.coachBio = Utils.findRequiredViewAsType(source, R.id.coach_bio, "field 'coachBio'", NormalTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", NormalTextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", NormalTextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.booking_fab, "field 'bookingFab' and method 'onViewClicked'");
    target.bookingFab = Utils.castView(view, R.id.booking_fab, "field 'bookingFab'", FloatingActionButton.class);
    bookingFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.rating_icon, "field 'ratingIcon'", ImageView.class);
    target.ratingAvarage = Utils.findRequiredViewAsType(source, R.id.rating_avarage, "field 'ratingAvarage'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rating, "field 'rating' and method 'onViewClicked'");
    target.rating = Utils.castView(view, R.id.rating, "field 'rating'", ImageView.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ratingWord = Utils.findRequiredViewAsType(source, R.id.rating_word, "field 'ratingWord'", NormalTextView.class);
    target.bookingWord = Utils.findRequiredViewAsType(source, R.id.booking_word, "field 'bookingWord'", BoldTextView.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'ratingLayout'", LinearLayout.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    target.viewNo = Utils.findRequiredViewAsType(source, R.id.view_no, "field 'viewNo'", NormalTextView.class);
    target.photoWord = Utils.findRequiredViewAsType(source, R.id.photo_word, "field 'photoWord'", BoldTextView.class);
    target.photosRc = Utils.findRequiredViewAsType(source, R.id.photos_rc, "field 'photosRc'", RecyclerView.class);
    target.reviewsLayout = Utils.findRequiredViewAsType(source, R.id.reviews_layout, "field 'reviewsLayout'", LinearLayout.class);
    target.reviewsRc = Utils.findRequiredViewAsType(source, R.id.reviews_rc, "field 'reviewsRc'", RecyclerView.class);
    // The listener sits on the whole LinearLayout row, while commentEditText, bound further down,
    // gets no listener here.
    view = Utils.findRequiredView(source, R.id.add_comment_layout, "field 'addCommentLayout' and method 'onViewClicked'");
    target.addCommentLayout = Utils.castView(view, R.id.add_comment_layout, "field 'addCommentLayout'", LinearLayout.class);
    addCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edit_text, "field 'commentEditText'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.educationLayout = Utils.findRequiredViewAsType(source, R.id.education_layout, "field 'educationLayout'", LinearLayout.class);
    target.skillsLayout = Utils.findRequiredViewAsType(source, R.id.skills_layout, "field 'skillsLayout'", LinearLayout.class);
    target.experienceLayout = Utils.findRequiredViewAsType(source, R.id.experience_layout, "field 'experienceLayout'", LinearLayout.class);
    target.coachSkills = Utils.findRequiredViewAsType(source, R.id.coach_skills, "field 'coachSkills'", NormalTextView.class);
    target.bioLayout = Utils.findRequiredViewAsType(source, R.id.bio_layout, "field 'bioLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.site, "field 'site' and method 'onViewClicked'");
    target.site = Utils.castView(view, R.id.site, "field 'site'", ImageView.class);
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentRotateLoading = Utils.findRequiredViewAsType(source, R.id.comment_rotate_loading, "field 'commentRotateLoading'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailsFragment target = this.target;
    // A second unbind, or one after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding holds no reference to the fragment afterwards.
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view hierarchy without keeping it
    // alive. Fragment code that runs later, such as network callbacks, must check these fields for
    // null.
    target.coachImage = null;
    target.coachName = null;
    target.coachSpecialty = null;
    target.call = null;
    target.coachExperience = null;
    target.coachEducation = null;
    target.coachBio = null;
    target.phone = null;
    target.address = null;
    target.commentLayout = null;
    target.bookingFab = null;
    target.ratingIcon = null;
    target.ratingAvarage = null;
    target.rating = null;
    target.ratingLayout = null;
    target.rotateLoading = null;
    target.viewNo = null;
    target.photoWord = null;
    target.ratingWord = null;
    target.bookingWord = null;
    target.photosRc = null;
    target.reviewsLayout = null;
    target.reviewsRc = null;
    target.addCommentLayout = null;
    target.commentEditText = null;
    target.scrollView = null;
    target.educationLayout = null;
    target.skillsLayout = null;
    target.experienceLayout = null;
    target.coachSkills = null;
    target.bioLayout = null;
    target.site = null;
    target.commentRotateLoading = null;

    // Listeners are removed through the saved views because the matching fragment fields are
    // already null. Each view is then dropped so that the binding keeps no view either.
    callView.setOnClickListener(null);
    callView = null;
    bookingFabView.setOnClickListener(null);
    bookingFabView = null;
    ratingView.setOnClickListener(null);
    ratingView = null;
    addCommentLayoutView.setOnClickListener(null);
    addCommentLayoutView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
