/*
 * Shows a transparent, full-width dialog-style activity where the user ticks days of the week and
 * returns the checked ones to the caller. onCreate applies the saved language before inflating, so
 * the day names load in that language. It then fills a fixed seven-day list starting with Saturday
 * and shows it through DayAdapter, which shares the same list. The shortcut buttons rewrite the
 * checked flags in place, cancel finishes without a result, and OK returns the checked days as
 * JSON under "dayList" with RESULT_OK.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.DayAdapter;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.DayModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectDaysActivity extends Activity {
    @BindView(R.id.weekdays_word)
    NormalTextView weekdaysWord;
    @BindView(R.id.weekdays_layout)
    LinearLayout weekdaysLayout;
    @BindView(R.id.weekends_word)
    NormalTextView weekendsWord;
    @BindView(R.id.weekends_layout)
    LinearLayout weekendsLayout;
    @BindView(R.id.days_rc)
    RecyclerView daysRc;
    @BindView(R.id.myTextView)
    NormalTextView myTextView;
    @BindView(R.id.cancel_layout)
    LinearLayout cancelLayout;
    @BindView(R.id.myTextView2)
    NormalTextView myTextView2;
    @BindView(R.id.ok_layout)
    LinearLayout okLayout;

    /**
     * Field initializers run once the Activity object exists, so this is the activity itself used
     * as a Context.
     */
    private Context context = this;
    /**
     * Shared with the adapter by reference: the click handler edits these items in place and then
     * only notifies the adapter.
     */
    private List<DayModel> mainDaysList = new ArrayList<>();
    /**
     * Filled only when OK is pressed, from the items checked at that moment.
     */
    private List<DayModel> finalDaysList = new ArrayList<>();
    private DayAdapter adapter;
    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and getString, otherwise the layout and day names load
        // with the previous locale.
        loadLocale();
        setContentView(R.layout.activity_select_days);
        ButterKnife.bind(this);

        adapter = new DayAdapter(context, mainDaysList);

        // Keeps the keyboard hidden, makes the window full width but only as tall as its content,
        // and clears the background so only the layout is drawn.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        showDays();
    }

    private void showDays() {
        // Ids "0" to "6" match the list positions, and the click handler addresses days by these
        // fixed indexes, so this order must not change.
        mainDaysList.add(new DayModel(getString(R.string.saturday), "0", false));
        mainDaysList.add(new DayModel(getString(R.string.sunday), "1", false));
        mainDaysList.add(new DayModel(getString(R.string.monday), "2", false));
        mainDaysList.add(new DayModel(getString(R.string.tuesday), "3", false));
        mainDaysList.add(new DayModel(getString(R.string.wednesday), "4", false));
        mainDaysList.add(new DayModel(getString(R.string.thursday), "5", false));
        mainDaysList.add(new DayModel(getString(R.string.friday), "6", false));

        daysRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        daysRc.setAdapter(adapter);
    }

    @OnClick({R.id.weekdays_layout, R.id.weekends_layout, R.id.cancel_layout, R.id.ok_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weekdays_layout:
                // Weekdays means indexes 1 to 5, Sunday through Thursday, with Saturday and Friday
                // unchecked; any ticks made by hand are overwritten.
                mainDaysList.get(0).setChecked(false);
                adapter.notifyDataSetChanged();
                mainDaysList.get(1).setChecked(true);
                adapter.notifyDataSetChanged();
                mainDaysList.get(2).setChecked(true);
                adapter.notifyDataSetChanged();
                mainDaysList.get(3).setChecked(true);
                adapter.notifyDataSetChanged();
                mainDaysList.get(4).setChecked(true);
                adapter.notifyDataSetChanged();
                mainDaysList.get(5).setChecked(true);
                adapter.notifyDataSetChanged();
                mainDaysList.get(6).setChecked(false);
                adapter.notifyDataSetChanged();
                break;
            case R.id.weekends_layout:
                // Weekends means indexes 0 and 6, Saturday and Friday.
                mainDaysList.get(0).setChecked(true);
                mainDaysList.get(1).setChecked(false);
                mainDaysList.get(2).setChecked(false);
                mainDaysList.get(3).setChecked(false);
                mainDaysList.get(4).setChecked(false);
                mainDaysList.get(5).setChecked(false);
                mainDaysList.get(6).setChecked(true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.cancel_layout:
                finish();
                break;
            case R.id.ok_layout:

                // The list order is kept; for example, ticking Tuesday and Sunday gives a JSON
                // array of two DayModel objects with ids "1" then "3". With nothing ticked, the
                // extra is an empty JSON array.
                for (int i = 0; i < mainDaysList.size(); i++) {
                    if (mainDaysList.get(i).isChecked()) {
                        finalDaysList.add(mainDaysList.get(i));
                    }
                }

                String fileJSONArray = new Gson().toJson(finalDaysList);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("dayList", fileJSONArray);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    /**
     * Uses the saved language code, or the device default when none is saved, and applies it
     * through changeLang.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    /**
     * An empty code changes nothing; otherwise the locale becomes the process default and the code
     * is saved back.
     */
    private void changeLang(String lang, SharedPreferences prefs) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        // Updates the base context's resources, which later string lookups and layout inflation in
        // this activity read from.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("language", lang);
        editor.apply();
    }
}
