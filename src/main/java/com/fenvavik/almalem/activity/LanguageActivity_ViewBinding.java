/*
 * Connects LanguageActivity's two CheckBox and two LinearLayout fields to views found by id under
 * a root view. A tap on any of the four goes to the activity's single onViewClicked, which tells
 * them apart by the clicked view. Construction does all lookups and listener wiring at once, and
 * unbind undoes it by nulling the fields and detaching every listener.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Private copies of the clicked views, kept so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View arabicCbView;
  private View arabicLayoutView;
  private View englishCbView;
  private View englishLayoutView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed or
    // removed view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.arabic_cb, "field 'arabicCb' and method 'onViewClicked'");
    target.arabicCb = Utils.castView(view, R.id.arabic_cb, "field 'arabicCb'", CheckBox.class);
    arabicCbView = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks
    // after the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arabic_layout, "field 'arabicLayout' and method 'onViewClicked'");
    target.arabicLayout = Utils.castView(view, R.id.arabic_layout, "field 'arabicLayout'", LinearLayout.class);
    arabicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_cb, "field 'englishCb' and method 'onViewClicked'");
    target.englishCb = Utils.castView(view, R.id.english_cb, "field 'englishCb'", CheckBox.class);
    englishCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_layout, "field 'englishLayout' and method 'onViewClicked'");
    target.englishLayout = Utils.castView(view, R.id.english_layout, "field 'englishLayout'", LinearLayout.class);
    englishLayoutView = view;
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
    LanguageActivity target = this.target;
    // The target doubles as the bound flag: it is nulled first, so a second call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arabicCb = null;
    target.arabicLayout = null;
    target.englishCb = null;
    target.englishLayout = null;

    arabicCbView.setOnClickListener(null);
    arabicCbView = null;
    arabicLayoutView.setOnClickListener(null);
    arabicLayoutView = null;
    englishCbView.setOnClickListener(null);
    englishCbView = null;
    englishLayoutView.setOnClickListener(null);
    englishLayoutView = null;
  }
}
