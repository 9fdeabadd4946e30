/*
 * Finds MainActivity's two radio buttons and its next image by id, stores them in the activity's
 * fields, and sends clicks on all three to onViewClicked. The one-argument constructor searches
 * from the window's decor view. The three view fields keep the bound views so unbind can detach
 * their listeners; unbind also clears the activity's fields, and a second call throws.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each held view is kept only so unbind can remove its click listener.
   */
  private View view2131296518;

  private View view2131296519;

  private View view2131296561;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window content, so the ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.life_coach_rb, "field 'lifeCoachRb' and method 'onViewClicked'");
    // castView checks the found view really is a RadioButton before the field takes it.
    target.lifeCoachRb = Utils.castView(view, R.id.life_coach_rb, "field 'lifeCoachRb'", RadioButton.class);
    view2131296518 = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_coach_seeker_rb, "field 'lifeCoachSeekerRb' and method 'onViewClicked'");
    target.lifeCoachSeekerRb = Utils.castView(view, R.id.life_coach_seeker_rb, "field 'lifeCoachSeekerRb'", RadioButton.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", ImageView.class);
    view2131296561 = view;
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
    MainActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails loudly instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeCoachRb = null;
    target.lifeCoachSeekerRb = null;
    target.nextBtn = null;

    // Removing the listener drops the inner class that holds the activity.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
