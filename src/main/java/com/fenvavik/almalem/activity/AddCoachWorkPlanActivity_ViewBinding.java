/*
 * Binds AddCoachWorkPlanActivity's views. The constructor finds each required view by id under a
 * root view, casts it into the matching activity field where one exists, and attaches a debounced
 * click listener that calls the activity's handler. Each view that gets a listener is kept in a
 * field so unbind can detach it. unbind clears the activity fields and listeners and may run only
 * once, and the target field serves as the cleared marker.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.MyEditText;
import com.victor.loading.rotate.RotateLoading;

public class AddCoachWorkPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private AddCoachWorkPlanActivity target;

  /**
   * One field per view that received a listener, kept only so unbind can remove that listener.
   */
  private View view2131296408;

  private View view2131296635;

  private View view2131296483;

  private View view2131296706;

  private View view2131296437;

  private View view2131296438;

  private View view2131296707;

  @UiThread
  public AddCoachWorkPlanActivity_ViewBinding(AddCoachWorkPlanActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCoachWorkPlanActivity_ViewBinding(final AddCoachWorkPlanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.days, "field 'days' and method 'onViewClicked'");
    target.days = Utils.castView(view, R.id.days, "field 'days'", MyEditText.class);
    view2131296408 = view;
    // The debouncing listener collapses rapid repeated taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeRotateLoading = Utils.findRequiredViewAsType(source, R.id.time_rotate_loading, "field 'timeRotateLoading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Save goes to the no-argument overload, while every other view passes itself to
        // onViewClicked(View).
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_icon, "field 'helpIcon' and method 'onViewClicked'");
    target.helpIcon = Utils.castView(view, R.id.help_icon, "field 'helpIcon'", ImageView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four time fields get only a listener, with no field assignment; the activity looks them
    // up itself.
    view = Utils.findRequiredView(source, R.id.start_time1, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time1, "method 'onViewClicked'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time2, "method 'onViewClicked'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time2, "method 'onViewClicked'");
    view2131296707 = view;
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
    AddCoachWorkPlanActivity target = this.target;
    // A second unbind call throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the binding.
    target.days = null;
    target.timeRotateLoading = null;
    target.saveBtn = null;
    target.helpIcon = null;

    // Removes each listener, since every listener holds the activity as target.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
  }
}
