/*
 * Lets the user pick Arabic or English with either a checkbox or its row, stores the choice under
 * "language" in the LANGUAGE preferences and restarts the app from SplashActivity in a fresh task.
 * The two checkboxes act as a pair, one checked and one not.
 */
package com.fenvavik.almalem.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavik.almalem.R;

import java.util.Locale;

/**
 * Chooses Arabic or English: the choice is stored in LANGUAGE/language and the app starts again
 * at SplashActivity, so every screen's loadLocale applies it.
 */
public class LanguageActivity extends AppCompatActivity {

    @BindView(R.id.arabic_cb)
    CheckBox arabicCb;
    @BindView(R.id.arabic_layout)
    LinearLayout arabicLayout;
    @BindView(R.id.english_cb)
    CheckBox englishCb;
    @BindView(R.id.english_layout)
    LinearLayout englishLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        // With nothing stored, the device language decides; any code other than "ar" shows English
        // checked.
        boolean arabic = getSharedPreferences("LANGUAGE", MODE_PRIVATE).getString("language", Locale.getDefault().getLanguage()).equals("ar");
        arabicCb.setChecked(arabic);
        englishCb.setChecked(!arabic);
    }

    @OnClick({R.id.arabic_cb, R.id.arabic_layout, R.id.english_cb, R.id.english_layout})
    public void onViewClicked(View view) {
        // Both Arabic views map to "ar"; every other bound view means "en".
        String language = view.getId() == R.id.arabic_cb || view.getId() == R.id.arabic_layout ? "ar" : "en";
        arabicCb.setChecked(language.equals("ar"));
        englishCb.setChecked(language.equals("en"));
        SharedPreferences.Editor editor = getSharedPreferences("LANGUAGE", MODE_PRIVATE).edit();
        // apply writes to disk later but updates the in-memory preferences at once, so the next
        // screen already reads the new value.
        editor.putString("language", language).apply();
        // Clearing the task closes every open screen, so none keeps showing the old language.
        startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
