/*
 * Connects RatingDialogActivity's four annotated fields to views with matching ids and gives each
 * of them a debouncing click listener. Each listener passes the clicked view to onViewClicked,
 * which switches on its id. Each clickable view is also kept in its own field so that unbind can
 * detach its listener. unbind nulls the activity fields and listeners, and a second call throws
 * because the target is already cleared.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.NormalTextView;

public class RatingDialogActivity_ViewBinding implements Unbinder {
  private RatingDialogActivity target;

  private View view2131296420;

  private View view2131296344;

  private View view2131296575;

  private View view2131296507;

  @UiThread
  public RatingDialogActivity_ViewBinding(RatingDialogActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingDialogActivity_ViewBinding(final RatingDialogActivity target, View source) {
    this.target = target;

    View view;
    // The rating bar doubles as a click source. Its view is cast to RatingBar for the field and
    // kept in view2131296420 for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_rating_bar, "field 'dialogRatingBar' and method 'onViewClicked'");
    target.dialogRatingBar = Utils.castView(view, R.id.dialog_rating_bar, "field 'dialogRatingBar'", RatingBar.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancel is kept in view2131296344. A click on it reaches the cancel case, which finishes the
    // activity.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", NormalTextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // okay_layout is kept in view2131296575 and leads to the same send path as the rating bar.
    view = Utils.findRequiredView(source, R.id.okay_layout, "field 'okayLayout' and method 'onViewClicked'");
    target.okayLayout = Utils.castView(view, R.id.okay_layout, "field 'okayLayout'", LinearLayout.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item_layout is kept in view2131296507. Its click listener makes the card consume taps, even
    // though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onViewClicked'");
    target.itemLayout = Utils.castView(view, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    view2131296507 = view;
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
    RatingDialogActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRatingBar = null;
    target.cancel = null;
    target.okayLayout = null;
    target.itemLayout = null;

    // Each of the four stored views loses its listener and is then dropped, so no click callback
    // keeps a reference to the closed activity.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
