/*
 * Connects QuizActivity's annotated fields to the views with matching ids under a root view, and
 * sends clicks on ok_layout to onViewClicked through a debouncing listener that drops a click
 * following too closely on the previous one. unbind reverses this: it nulls the fields and
 * detaches the listener, and a second call throws.
 */
package com.fenvavik.almalem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.font.BoldTextView;
import com.victor.loading.rotate.RotateLoading;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  private View view2131296573;

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldTextView.class);
    target.questionsRc = Utils.findRequiredViewAsType(source, R.id.questions_rc, "field 'questionsRc'", RecyclerView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
    target.okRotateLoading = Utils.findRequiredViewAsType(source, R.id.ok_rotate_loading, "field 'okRotateLoading'", RotateLoading.class);
    target.boldTextView = Utils.findRequiredViewAsType(source, R.id.boldTextView, "field 'boldTextView'", BoldTextView.class);
    // The ok_layout view is looked up once and serves as both the okLayout field and the click
    // source. It is kept in view2131296573 so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ok_layout, "field 'okLayout' and method 'onViewClicked'");
    target.okLayout = Utils.castView(view, R.id.ok_layout, "field 'okLayout'", LinearLayout.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", BoldTextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.questionsRc = null;
    target.rotateLoading = null;
    target.okRotateLoading = null;
    target.boldTextView = null;
    target.okLayout = null;
    target.resultText = null;
    target.dataLayout = null;

    // Removing the listener stops it from holding a reference to the activity after unbinding.
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
