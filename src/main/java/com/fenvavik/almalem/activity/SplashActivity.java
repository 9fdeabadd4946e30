/*
 * Shows a fading splash screen and, after a fixed delay, opens one of three screens based on the
 * stored login state. onCreate applies the saved language, clears the COACH_ID preferences and
 * starts the fade-in. It then starts a background thread that sleeps 2.5 seconds, chooses the next
 * activity from the LOGIN preferences and finishes this one.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvavik.almalem.R;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    private Context context = SplashActivity.this;
    private SharedPreferences loginSp, coachIdSp;
    private SharedPreferences.Editor coachEditor;
    private Locale myLocale;
    public static boolean isRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLocale();

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Mode 0 is MODE_PRIVATE.
        loginSp = getSharedPreferences("LOGIN", 0);

        coachIdSp = context.getSharedPreferences("COACH_ID", 0);
        coachEditor = coachIdSp.edit();
        // Wipes every value in COACH_ID each time the splash starts. commit writes synchronously,
        // so the cleared state is stored before the animation begins.
        coachEditor.clear();
        coachEditor.commit();
        coachEditor.apply();

        // A 1200 ms fade-in that plays once.
        YoYo.with(Techniques.FadeIn)
                .duration(1200)
                .repeat(0)
                .playOn(dataLayout);
        dataLayout.setVisibility(View.VISIBLE);

        Thread splashTherad = new Thread() {
            @Override
            public void run() {
                try {
                    // The 2500 ms delay is longer than the 1200 ms fade, so the animation finishes
                    // before navigation.
                    sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // If login is "1" and type is "serviceProvider", MainCoachActivity opens; if
                    // login is "1" with any other or missing type, MainUserActivity opens. Any
                    // other login value opens MainActivity. For example, login "1" with no type
                    // stored opens MainUserActivity.
                    if (loginSp.getString("login", "0").equals("1")) {
                        if (loginSp.getString("type", "").equals("serviceProvider")) {
                            startActivity(new Intent(context, MainCoachActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(context, MainUserActivity.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                }
            }
        };
        splashTherad.start();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadLocale() {
        SharedPreferences prefs =
                getSharedPreferences("LANGUAGE", Activity.MODE_PRIVATE);
        // Falls back to the device language when nothing is stored.
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty code leaves the locale and the preference untouched.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor =
                prefs.edit();
        editor.putString("language", lang);
        editor.apply();

    }
}
