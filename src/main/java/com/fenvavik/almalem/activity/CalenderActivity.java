/*
 * Shows a dialog-style screen listing the current and next month's days and lets the user pick a
 * date, which it returns to the caller as a result. onCreate first applies the saved language,
 * then parses the caller's "list" extra into finalSelectedList, then builds one DateModel per day
 * for both months. The end of that chain marks each day whose weekday name matches an entry of
 * finalSelectedList and hands both lists to a horizontal RecyclerView. A tap on an enabled
 * CalendarView day finishes with RESULT_OK, the day's English weekday name and a year-month-day
 * string; a tap on a disabled day only shows a toast.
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
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.CalenderMainAdapter;
import com.fenvavik.almalem.model.AvailableCoachDayRespomnseModel;
import com.fenvavik.almalem.model.DateModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalenderActivity extends Activity {
    @BindView(R.id.calendarView)
    com.applandeo.materialcalendarview.CalendarView calendarView;
    List<EventDay> events = new ArrayList<>();
    @BindView(R.id.calender_rc)
    RecyclerView calenderRc;

    /**
     * Current year and 0-based month, read in onCreate; current-month DateModels store month + 1,
     * so a month held here as 2 is labelled 3.
     */
    private int year, month;
    private Locale myLocale;
    private Context context = this;
    /**
     * Day models for the current and next month, filled in that order and then passed together to
     * CalenderMainAdapter.
     */
    private List<DateModel> currentDateModelList = new ArrayList<>();
    private List<DateModel> nextDateModelList = new ArrayList<>();
    /**
     * Copy of the caller's available-day list with duplicate day numbers removed; selectItems
     * reads it to mark days, so it has to be filled before the month lists are built.
     */
    List<AvailableCoachDayRespomnseModel.Result> finalSelectedList = new ArrayList<>();
    List<DateModel> finalUnSelectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with resources for the stored
        // language.
        loadLocale();
        setContentView(R.layout.activity_calender);
        ButterKnife.bind(this);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        //Show the popup window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Full width, height fitted to content and a transparent background make the activity look
        // like a floating dialog over the caller.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Order matters: getCurrentMonthData ends in selectItems, which reads finalSelectedList,
        // so getSelectedDay must run first or no day would be marked.
        getSelectedDay();
        getCurrentMonthData();
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // Whether a day is enabled is decided by the CalendarView, not by the DateModel
                // lists built in this class.
                if (eventDay.isEnabled()) {
                    Calendar clickedDayCalendar = eventDay.getCalendar();
                    int intDayOfWeek = clickedDayCalendar.get(Calendar.DAY_OF_WEEK);
                    // Locale.US keeps the weekday name in English and the digits Western whatever
                    // app language was loaded, so the caller always gets the same format.
                    SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
                    SimpleDateFormat sdRMM = new SimpleDateFormat("dd", Locale.US);
                    SimpleDateFormat sdMMM = new SimpleDateFormat("MM", Locale.US);
                    SimpleDateFormat sdRYY = new SimpleDateFormat("yyyy", Locale.US);

                    Intent intent = new Intent();
                    intent.putExtra("dayName", dayNameFormat.format(clickedDayCalendar.getTime()) + "");
                    // Built as yyyy-MM-dd from three separate formatters; day 5 of month 3 ends in
                    // "-03-05".
                    intent.putExtra("date", sdRYY.format(clickedDayCalendar.getTime()) + "-" + sdMMM.format(clickedDayCalendar.getTime()) + "-" + sdRMM.format(clickedDayCalendar.getTime()));
                    // The result intent carries dayName and date back to the activity that started
                    // this one for a result, and the screen closes at once.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(context, "this date is not available for the selected coach", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills currentDateModelList with one DateModel per day of the current month, each holding the
     * day number, English weekday name, both flags false, the 1-based month and the year read in
     * onCreate, then continues with getNextMonthData.
     */
    private void getCurrentMonthData() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.WEEK_OF_YEAR, 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // getActualMaximum gives 28 to 31 depending on the month, so a 30-day month yields 30
        // entries for days 1 to 30.
        int numDays = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat sdRMM = new SimpleDateFormat("dd");

        for (int i = 0; i < numDays; i++) {
            mCalendar.set(Calendar.DAY_OF_MONTH, i + 1);
            currentDateModelList.add(new DateModel(Integer.parseInt(sdRMM.format(mCalendar.getTime())), dayNameFormat.format(mCalendar.getTime()), false, false, month + 1, year));
        }
        getNextMonthData();
    }

    /**
     * Does the same for the following month, then marks available days in both lists and attaches
     * the adapter; it runs last because the adapter needs both lists complete.
     */
    private void getNextMonthData() {
        Calendar current = Calendar.getInstance();
        current.set(Calendar.MONTH, current.get(Calendar.MONTH) + 1);
        current.set(Calendar.DAY_OF_MONTH, 1);
        int days = current.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The first day of the next month, in the next year after December.
        Calendar mCalendar = new GregorianCalendar(current.get(Calendar.YEAR), current.get(Calendar.MONTH), 1);
        int numDays = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat sdRMM = new SimpleDateFormat("dd");

        for (int i = 0; i < numDays; i++) {
            mCalendar.set(Calendar.DAY_OF_MONTH, i + 1);
            Log.d("", "getAllDayofMonth: " + dayNameFormat.format(mCalendar.getTime()) + "   " + sdRMM.format(mCalendar.getTime()));
            // The label uses current's own 0-based month plus one and its year, not the month and
            // year fields read in onCreate.
            nextDateModelList.add(new DateModel(Integer.parseInt(sdRMM.format(mCalendar.getTime())), dayNameFormat.format(mCalendar.getTime()), false, false, current.get(Calendar.MONTH) + 1, current.get(Calendar.YEAR)));
        }
        // Marking happens before the adapter is created, so the first bind already shows which
        // days are available.
        selectItems();
        calenderRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CalenderMainAdapter mainCalenderAdapter = new CalenderMainAdapter(context, currentDateModelList, nextDateModelList, "user");
        calenderRc.setAdapter(mainCalenderAdapter);
        calenderRc.setNestedScrollingEnabled(false);
    }

    /**
     * Sets each day's selected flag to whether its weekday name equals the dayName of any entry in
     * finalSelectedList. With entries for Monday and Wednesday, a Wednesday is first set false
     * against Monday, then true against Wednesday, and the break stops further checks; a Tuesday
     * ends false. If finalSelectedList is empty the inner loop never runs and each flag keeps its
     * constructed value of false.
     */
    private void selectItems() {
        for (int i = 0; i < nextDateModelList.size(); i++) {
            for (int j = 0; j < finalSelectedList.size(); j++) {
                if (nextDateModelList.get(i).getDayName().equals(finalSelectedList.get(j).getDayName())) {
                    nextDateModelList.get(i).setSelected(true);
                    break;
                } else {
                    nextDateModelList.get(i).setSelected(false);
                }
            }
        }

        // Same rule applied to the current month's days.
        for (int i = 0; i < currentDateModelList.size(); i++) {
            for (int j = 0; j < finalSelectedList.size(); j++) {
                if (currentDateModelList.get(i).getDayName().equals(finalSelectedList.get(j).getDayName())) {
                    currentDateModelList.get(i).setSelected(true);
                    break;
                } else {
                    currentDateModelList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Parses the "list" extra, expected to be a JSON array of
     * AvailableCoachDayRespomnseModel.Result, into finalSelectedList, skipping any entry whose day
     * number is already kept, so the first entry per day number wins. Later marking compares day
     * names, not these day numbers.
     */
    private void getSelectedDay() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<AvailableCoachDayRespomnseModel.Result>>() {
        }.getType();
        List<AvailableCoachDayRespomnseModel.Result> selectedList = gson.fromJson(getIntent().getStringExtra("list"), type);
        for (int i = 0; i < selectedList.size(); i++) {
            // An empty list can take the entry directly, since the scan below would find no match
            // anyway.
            if (finalSelectedList.size() != 0) {
                // Becomes true once a kept entry with the same day number is found.
                boolean emailcheck = false;
                for (int j = 0; j < finalSelectedList.size(); j++) {
                    if (selectedList.get(i).getDayNumber().equals(finalSelectedList.get(j).getDayNumber())) {
                        emailcheck = true;
                        break;
                    }
                }
                if (!emailcheck) {
                    finalSelectedList.add(selectedList.get(i));
                }
            } else {
                finalSelectedList.add(selectedList.get(i));
            }
        }
    }

    private void getAllDayofMonth() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.WEEK_OF_YEAR, 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int numDays = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
        SimpleDateFormat sdRMM = new SimpleDateFormat("dd");

        for (int i = 0; i < numDays; i++) {
            mCalendar.set(Calendar.DAY_OF_MONTH, i + 1);
            Log.d("", "getAllDayofMonth: " + dayNameFormat.format(mCalendar.getTime()) + "   " + sdRMM.format(mCalendar.getTime()));
            currentDateModelList.add(new DateModel(Integer.parseInt(sdRMM.format(mCalendar.getTime())), dayNameFormat.format(mCalendar.getTime()), false, false, month, year));
        }

        List<Calendar> disableddays = new ArrayList<>();
        List<Calendar> selecteddays = new ArrayList<>();
        for (int i = 0; i < currentDateModelList.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            for (int j = 0; j < finalSelectedList.size(); j++) {
                if (currentDateModelList.get(i).getDayName().equals(finalSelectedList.get(j).getDayName())) {
                    calendar.set(1, 1, currentDateModelList.get(i).getDayNumber());
                    selecteddays.add(calendar);
                    events.add(new EventDay(calendar));
                    calendarView.setSelectedDates(selecteddays);
                    try {
                        calendarView.setDate(calendar);
                    } catch (OutOfDateRangeException e) {
                        e.printStackTrace();
                    }
                    break;
                } else {
                    if (j == finalSelectedList.size() - 1) {
                        finalUnSelectedList.add(new DateModel(currentDateModelList.get(i).getDayNumber(), currentDateModelList.get(i).getDayName(), false, false, month, year));
                    }
                }
            }
        }
        for (int i = 0; i < currentDateModelList.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            for (int j = 0; j < finalUnSelectedList.size(); j++) {
                if (currentDateModelList.get(i).getDayName().equals(finalUnSelectedList.get(j).getDayName())) {
                    calendar.set(1, 1, currentDateModelList.get(i).getDayNumber());
                    disableddays.add(calendar);
                    events.add(new EventDay(calendar));
                    calendarView.setDisabledDays(disableddays);
                    events.add(new EventDay(calendar, R.drawable.home_icon));
                    try {
                        calendarView.setDate(calendar);
                    } catch (OutOfDateRangeException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

    }

    private void CalenderSetting() {
        Calendar calendar = Calendar.getInstance();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        try {
            calendarView.setDate(cal);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }
        events.add(new EventDay(cal, R.drawable.home_icon));

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_WEEK_IN_MONTH, 5);
        events.add(new EventDay(cal2, R.drawable.camera_icon));

        calendarView.setEvents(events);

        Calendar min = Calendar.getInstance();
        min.add(Calendar.MONTH, -2);

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH, 2);

        calendarView.setMinimumDate(min);
        calendarView.setMaximumDate(max);
        calendarView.setEvents(events);
    }

    /**
     * Reads the "language" key of the private LANGUAGE preferences, falling back to the device's
     * current default language, and applies it.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Activity.MODE_PRIVATE);
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    /**
     * Makes lang both the JVM default locale and the base context's resource locale, then saves it
     * back so the stored value matches what is applied. An empty lang returns before anything
     * changes.
     */
    private void changeLang(String lang, SharedPreferences preferences) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", lang);
        // apply writes to disk in the background, so onCreate does not wait on storage.
        editor.apply();
    }
}
