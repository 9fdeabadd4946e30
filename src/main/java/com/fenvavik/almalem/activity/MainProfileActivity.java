/*
 * Account menu that opens the profile, appointments, work plan and language screens, choosing the
 * coach or user variant of each from the login type stored in the LOGIN preferences.
 */
package com.fenvavik.almalem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenvavik.almalem.R;

/**
 * The account screen of both homes: a user reaches the profile, the appointments and the
 * language; a coach the profile, the appointments, the work plan and the language.
 */
public class MainProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * True only when the stored login type is exactly "serviceProvider"; a missing type gives the
     * user screens.
     */
    private boolean isCoach;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_profile);
        isCoach = getSharedPreferences("LOGIN", MODE_PRIVATE).getString("type", "").equals("serviceProvider");
        // The work plan row is hidden for users; its listener is still set below, but a GONE view
        // takes no taps.
        findViewById(R.id.work_plan_layout).setVisibility(isCoach ? View.VISIBLE : View.GONE);
        findViewById(R.id.profile_layout).setOnClickListener(this);
        findViewById(R.id.appointments_layout).setOnClickListener(this);
        findViewById(R.id.work_plan_layout).setOnClickListener(this);
        findViewById(R.id.language_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_layout:
                // Profile and appointments switch on isCoach, fixed in onCreate, so a login change
                // takes effect only when this screen is created again.
                startActivity(new Intent(this, isCoach ? CoachMainProfileActivity.class : ProfileActivity.class));
                break;
            case R.id.appointments_layout:
                startActivity(new Intent(this, isCoach ? MalemAppoinment.class : UserAppoinment.class));
                break;
            case R.id.work_plan_layout:
                startActivity(new Intent(this, CoachWorkPlanListActivity.class));
                break;
            case R.id.language_layout:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
        }
    }
}
