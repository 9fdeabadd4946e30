/*
 * Lets the user pick one of two roles with radio buttons, saves the choice under "type" in the
 * "LOGIN" preferences, and opens LoginActivity with that role as an extra. Before inflating its
 * layout it applies the language saved in the "LANGUAGE" preferences, so resources load in that
 * locale. onResume opens the login preferences and reloads the saved role, which gives the click
 * handler its editor and lets a returning user go on without choosing again.
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.calsses.App;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.life_coach_rb)
    RadioButton lifeCoachRb;
    @BindView(R.id.life_coach_seeker_rb)
    RadioButton lifeCoachSeekerRb;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    /**
     * The activity itself, kept as the context for toasts and intents.
     */
    private Context context = this;
    /**
     * The chosen role; empty means no choice yet, and the next button will not proceed while it
     * stays empty.
     */
    private String type = "";
    private Locale myLocale;
    /**
     * Opened in onResume; onViewClicked writes through editorSP, which is set there before the
     * screen takes clicks.
     */
    private SharedPreferences loginSP;
    private SharedPreferences.Editor editorSP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView so the inflated layout takes its strings from the saved
        // language.
        loadLocale();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.life_coach_rb, R.id.life_coach_seeker_rb, R.id.next_btn})
    public void onViewClicked(View view) {
        // The two radio buttons are kept exclusive by hand: each case checks one and unchecks the
        // other, and the role is written at once with apply, which saves in the background.
        switch (view.getId()) {
            case R.id.life_coach_rb:
                type = "serviceProvider";
                editorSP.putString("type", type);
                editorSP.apply();
                lifeCoachRb.setChecked(true);
                lifeCoachSeekerRb.setChecked(false);
                break;
            case R.id.life_coach_seeker_rb:
                lifeCoachRb.setChecked(false);
                lifeCoachSeekerRb.setChecked(true);
                type = "users";
                editorSP.putString("type", type);
                editorSP.apply();
                break;
            case R.id.next_btn:
                // With no role chosen only a prompt is shown; otherwise the role goes to
                // LoginActivity as the "type" extra.
                if (type.isEmpty())
                    App.ToastMessage(context, getString(R.string.who_r_u));
                else
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", type));
                break;
        }
    }

    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        // Falls back to the device language when none is saved, so a first launch adopts and then
        // stores the device setting.
        String lang = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(lang, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty code leaves the locale as it is and stores nothing.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // The language is written back, so later launches keep it even if the device language
        // changes.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", lang);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        editorSP = loginSP.edit();
        // Defaults to empty, which sends the next button to the prompt until a role is picked.
        type = loginSP.getString("type", "");
    }


}
