package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for the ViewAnimator library, which no registry serves: flipHorizontal turns the
 * view once around its vertical axis with an ObjectAnimator.
 */
public class ViewAnimator {

    private final ObjectAnimator animator;

    private ViewAnimator(View view) {
        animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator flipHorizontal() {
        return this;
    }

    public ViewAnimator duration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewAnimator start() {
        animator.start();
        return this;
    }
}
