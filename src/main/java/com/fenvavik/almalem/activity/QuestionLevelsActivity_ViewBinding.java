/*
 * Binds three views of QuestionLevelsActivity from a root view and routes clicks on the take-quiz
 * view to the activity's no-argument onViewClicked. The clickable view is kept here so unbind can
 * remove its listener after the activity's fields are nulled.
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
import com.victor.loading.rotate.RotateLoading;

public class QuestionLevelsActivity_ViewBinding implements Unbinder {
    private QuestionLevelsActivity target;

    private View takeQuizLayoutClickView;

    @UiThread
    public QuestionLevelsActivity_ViewBinding(QuestionLevelsActivity target) {
        // The decor view is the root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionLevelsActivity_ViewBinding(final QuestionLevelsActivity target, View source) {
        this.target = target;

        View view;
        target.levelsRc = Utils.findRequiredViewAsType(source, R.id.levels_rc, "field 'levelsRc'", RecyclerView.class);
        target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotate_loading, "field 'rotateLoading'", RotateLoading.class);
        view = Utils.findRequiredView(source, R.id.take_quiz_layout, "field 'takeQuizLayout' and method 'onViewClicked'");
        target.takeQuizLayout = Utils.castView(view, R.id.take_quiz_layout, "field 'takeQuizLayout'", LinearLayout.class);
        takeQuizLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not forwarded, since the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionLevelsActivity target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.levelsRc = null;
        target.rotateLoading = null;
        target.takeQuizLayout = null;

        // Removing the listener releases the anonymous listener, which holds the activity.
        takeQuizLayoutClickView.setOnClickListener(null);
        takeQuizLayoutClickView = null;
    }
}
