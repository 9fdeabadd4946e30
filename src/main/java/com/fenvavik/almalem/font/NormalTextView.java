package com.fenvavik.almalem.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView in the app's regular text style.
 */
public class NormalTextView extends AppCompatTextView {

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
