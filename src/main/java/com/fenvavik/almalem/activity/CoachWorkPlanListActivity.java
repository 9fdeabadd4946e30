/*
 * Shows a coach's weekly work plan: the days the coach works and the time slots on each day.
 * onResume reads the login preferences and calls getAvailableDay. That method fetches all entries,
 * and getSelectedDay reduces them to one entry per day number. getAvailableTimeForSelectedDay then
 * requests slots one day at a time, walking the day list through the shared POSITION index, and
 * sets the adapter after the last day. The add button opens another screen, and returning from it
 * triggers a fresh load through onResume.
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.WorkTimeDayAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.AvailableCoachDayRespomnseModel;
import com.fenvavik.almalem.model.WorkTimeDayModel;
import com.fenvavik.almalem.model.WorkTimeHoursModel;
import com.melnykov.fab.FloatingActionButton;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CoachWorkPlanListActivity extends AppCompatActivity {
    /**
     * The add button opens the screen where a new work time is created.
     */
    @BindView(R.id.add_work_time_fab)
    FloatingActionButton addWorkTimeFab;
    @BindView(R.id.work_time_rc)
    RecyclerView workTimeRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    private Context context = this;
    /**
     * Assigned in onResume, which runs before either request, because both requests read the user
     * id from it.
     */
    private SharedPreferences loginSP;
    /**
     * Raw server result, which may hold several entries for the same day number.
     */
    private List<AvailableCoachDayRespomnseModel.Result> list;
    /**
     * Rebuilt on every load, one entry per day number, so it matches what the server holds.
     */
    List<AvailableCoachDayRespomnseModel.Result> finalSelectedList = new ArrayList<>();
    /**
     * Replaced with a new list for each day's response and then handed to that day's model.
     */
    List<WorkTimeHoursModel> timeList = new ArrayList<>();
    /**
     * Replaced by a new instance on each load. A pending chain compares its own copy with this
     * field to tell whether it is stale.
     */
    private List<WorkTimeDayModel> daysList = new ArrayList<>();
    /**
     * Stores a flag that limits the long-press delete hint to one showing.
     */
    private SharedPreferences firstTimeSP;
    private SharedPreferences.Editor firstTimeEditor;
    /**
     * Index in daysList of the day whose slots are being requested. It is reset to 0 for each load
     * and advanced once per successful response.
     */
    private int POSITION = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored language before the layout is inflated, so the strings in the layout
        // use that language.
        loadLocale();
        setContentView(R.layout.activity_coach_work_plan_list);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_work_time_fab)
    public void onViewClicked() {
        // The list is not refreshed here. onResume reloads it when this screen returns to the
        // foreground.
        startActivity(new Intent(context, AddCoachWorkPlanActivity.class));
    }

    private void getAvailableDay() {
        rotateLoading.start();
        String authHeader = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // Builds an HTTP Basic header from user and password, Base64-encoded. NO_WRAP keeps line
        // breaks out of the header value.
        String autH = "Basic " + Base64.encodeToString(authHeader.getBytes(), Base64.NO_WRAP);
        // An empty string is sent if no user id was stored.
        String userId = loginSP.getString("userId", "");
        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        retrofit.create(API.class).getAvailableCoachDay(autH, "getServicePworkTime", userId)
                .enqueue(new Callback<AvailableCoachDayRespomnseModel>() {
                    @Override
                    public void onResponse(Call<AvailableCoachDayRespomnseModel> call, Response<AvailableCoachDayRespomnseModel> response) {
                        if (context != null) {
                            if (response.body() != null) {
                                // The success code "1" fills the list. A "-99" response is handled
                                // silently, and any other code shows a generic error.
                                if (response.body().getSuccess().equals("1")) {
                                    list = response.body().getResult();

                                    // Starts the chain of per-day slot requests before the
                                    // one-time hint below is shown. With no days the list is
                                    // emptied.
                                    if (list != null && list.size() > 0) {
                                        getSelectedDay();
                                        firstTimeSP = getSharedPreferences("FirstTimeDelete", MODE_PRIVATE);
                                        firstTimeEditor = firstTimeSP.edit();
                                        // The key defaults to "yes", so the hint appears the first
                                        // time. Writing "no" right after keeps it from showing
                                        // again.
                                        if (firstTimeSP.getString("isFirstTime", "yes").equals("yes")) {
                                            context.startActivity(new Intent(context, MessageDialogActivity.class)
                                                    .putExtra("message", getString(R.string.long_press_delete))
                                                    .putExtra("case", " "));
                                            firstTimeEditor.putString("isFirstTime", "no");
                                            firstTimeEditor.apply();
                                        }
                                    } else if (workTimeRc != null) {
                                        // With no days, clearing the adapter removes rows left
                                        // over from an earlier load.
                                        workTimeRc.setAdapter(null);
                                    }
                                } else if (!response.body().getSuccess().equals("-99")) {
                                    App.ToastMessage(context, getString(R.string.something_error));
                                }
                            }
                            // Runs even when the body is null, so the loader never keeps spinning
                            // after a response.
                            rotateLoading.stop();
                        }
                    }

                    @Override
                    public void onFailure(Call<AvailableCoachDayRespomnseModel> call, Throwable t) {
                        if (context != null)
                            App.ToastMessage(context, getString(R.string.no_net));
                        rotateLoading.stop();
                    }
                });
    }

    /**
     * Keeps the first entry for each day number, in server order. For day numbers 1, 1, 3 it keeps
     * the first 1 and the 3, giving two days.
     */
    private void getSelectedDay() {
        finalSelectedList.clear();
        for (int i = 0; i < list.size(); i++) {
            // On an empty result list the entry is added directly. Otherwise it is added only if
            // no kept entry has the same day number.
            if (finalSelectedList.size() != 0) {
                boolean exist = false;
                for (int j = 0; j < finalSelectedList.size(); j++) {
                    if (list.get(i).getDayNumber().equals(finalSelectedList.get(j).getDayNumber())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist)
                    finalSelectedList.add(list.get(i));
            } else
                finalSelectedList.add(list.get(i));

        }
        // A new instance, rather than clearing the old list, makes the reference check in any
        // pending chain fail.
        daysList = new ArrayList<>();
        for (int i = 0; i < finalSelectedList.size(); i++) {
            daysList.add(new WorkTimeDayModel(finalSelectedList.get(i).getDayName(), finalSelectedList.get(i).getDayNumber()));
        }
        // Expects at least one day in the merged list. The new chain starts at its first day.
        POSITION = 0;
        getAvailableTimeForSelectedDay(daysList.get(POSITION).getDayNo());
    }


    private void getAvailableTimeForSelectedDay(String day) {
        // A chain whose days were rebuilt by a newer load stops here.
        final List<WorkTimeDayModel> days = daysList;
        // Null checks guard against responses that arrive after the views were released.
        if (rotateLoading != null)
            rotateLoading.start();
        String authHeader = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String autH = "Basic " + Base64.encodeToString(authHeader.getBytes(), Base64.NO_WRAP);
        String userId = loginSP.getString("userId", "");
        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        retrofit.create(API.class).getTimePerDay(autH, "getServicePworkTime", userId, day)
                .enqueue(new Callback<AvailableCoachDayRespomnseModel>() {
                    @Override
                    public void onResponse(Call<AvailableCoachDayRespomnseModel> call, Response<AvailableCoachDayRespomnseModel> response) {
                        // Compares references, not contents. Only the chain started for the
                        // current daysList may write slots or set the adapter.
                        if (context != null && days == daysList) {
                            if (response.body() != null) {
                                if (response.body().getSuccess().equals("1")) {
                                    timeList = new ArrayList<>();
                                    List<AvailableCoachDayRespomnseModel.Result> listRes = response.body().getResult();
                                    // Turns each returned entry into a start time, an end time and
                                    // an id for that day.
                                    for (int i = 0; i < listRes.size(); i++) {
                                        timeList.add(new WorkTimeHoursModel(listRes.get(i).getWork_s_t(), listRes.get(i).getWork_e_t(), listRes.get(i).getId()));
                                    }
                                    // Guards the write in case POSITION has moved past the end of
                                    // the list.
                                    if (POSITION < daysList.size()) {
                                        daysList.get(POSITION).setTimeList(timeList);
                                    }
                                    // With three days, POSITION goes from 0 to 1 and 2, requesting
                                    // the second and third days. When it reaches 3, which equals
                                    // the size, the adapter is set.
                                    POSITION++;
                                    if (POSITION < daysList.size()) {
                                        getAvailableTimeForSelectedDay(daysList.get(POSITION).getDayNo());
                                    } else {
                                        if (workTimeRc != null) {
                                            workTimeRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                            // The adapter is set only after every day has its
                                            // slots, so the list never shows partly filled days.
                                            workTimeRc.setAdapter(new WorkTimeDayAdapter(context, daysList));
                                        }
                                    }
                                } else if (!response.body().getSuccess().equals("-99")) {
                                    App.ToastMessage(context, getString(R.string.something_error));
                                }
                            }
                        }
                        // Stops the loader after each day's response. The next request in the
                        // chain starts it again.
                        if (rotateLoading != null)
                            rotateLoading.stop();
                    }

                    @Override
                    public void onFailure(Call<AvailableCoachDayRespomnseModel> call, Throwable t) {
                        // A failed request ends the chain without setting the adapter.
                        if (context != null)
                            App.ToastMessage(context, getString(R.string.no_net));
                        rotateLoading.stop();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, before the request that needs it.
        loginSP = getSharedPreferences("LOGIN", MODE_PRIVATE);
        // Reloading on every resume shows entries added on the add screen once the user comes
        // back.
        getAvailableDay();
    }

    //************************************ Change Language ****************************************//
    private Locale myLocale;


    /**
     * Load App locale
     */
    private void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        // Falls back to the device language when no language has been saved.
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, preferences);
    }

    /**
     * @param lang set App Language
     */
    private void changeLang(String lang, SharedPreferences preferences) {
        // An empty language leaves the configuration unchanged and saves nothing.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Sets the JVM default locale and the base context's resources, so both formatting and
        // string lookups use the chosen language.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = preferences.edit();
        // Saves the language that was applied, so a device default picked on first run stays in
        // use on later launches.
        editor.putString("language", lang);
        editor.apply();
    }
}
