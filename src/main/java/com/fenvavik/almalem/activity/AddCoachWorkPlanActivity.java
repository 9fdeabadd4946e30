/*
 * Lets a coach pick weekdays and one or two daily time ranges, then saves them to the server with
 * one request per day and range. The chosen days come back from a separate screen as JSON and fill
 * dayList. The time fields are public static, and status records which of them was tapped.
 * Pressing Save validates the form and starts a chain: each success response advances
 * DayPositionDuration1 or DayPositionDuration2 and sends the next request, so the calls run one
 * after another. The activity closes when the chain ends, and an error response or a failed call
 * stops the chain and re-enables Save.
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.calsses.TimePickerFragment;
import com.fenvavik.almalem.font.MyEditText;
import com.fenvavik.almalem.model.DayModel;
import com.fenvavik.almalem.model.NewWorkTimeResponse;
import com.victor.loading.rotate.RotateLoading;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class AddCoachWorkPlanActivity extends AppCompatActivity {

    /**
     * Public static, so the picked time can be written into them from outside this instance.
     * onCreate rebinds them to the current layout's views on every creation.
     */
    public static MyEditText startTime1, endTime1, startTime2, endTime2;
    /**
     * Start and end values sent in the save chain; this class only reads them. Fields here without
     * an initializer start as null.
     */
    public static String firstStartTime, firstEndTime, secondStartTime, secondEndTime = "";
    /**
     * Set just before a time picker is shown, naming which of the four time fields was tapped.
     */
    public static String status = "";
    /**
     * Days to save, in the order the day picker returned them. Each entry costs one request per
     * time range.
     */
    private List<DayModel> dayList = new ArrayList<>();
    public static LinearLayout secondDurationLaout;
    private Context context = this;
    private DialogFragment timePicker;
    private SharedPreferences loginSP, firstTimeSP;
    private SharedPreferences.Editor firstTimeEditor;

    @BindView(R.id.days)
    MyEditText days;
    @BindView(R.id.time_rotate_loading)
    RotateLoading timeRotateLoading;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.help_icon)
    ImageView helpIcon;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment fragment;
    /**
     * Index in dayList of the next day to send for the first and second range. Both start at 0 and
     * only grow on a success response.
     */
    private int DayPositionDuration1, DayPositionDuration2 = 0;

    Unbinder unbinder;

    private Locale myLocale;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout and its strings inflate in the
        // chosen language.
        loadLocale();
        setContentView(R.layout.activity_add_coach_work_plan);
        ButterKnife.bind(this);
        firstTimeSP = getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        firstTimeEditor = firstTimeSP.edit();

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The help message opens by itself only on the first visit. The flag is a string that
        // reads yes when unset and is stored as no right after.
        if (firstTimeSP.getString("isFirstTime", "yes").equals("yes")) {
            context.startActivity(new Intent(context, MessageDialogActivity.class).putExtra("message", getString(R.string.what_work_description)).putExtra("case", "workPlan"));
            firstTimeEditor.putString("isFirstTime", "no");
            firstTimeEditor.apply();

        }
        // Holds the signed-in user's id, which is read on every request.
        loginSP = context.getSharedPreferences("LOGIN", Context.MODE_PRIVATE);


        // ButterKnife cannot bind static fields, so these are looked up by id. Each new instance
        // replaces the references left by an earlier one.
        startTime1 = findViewById(R.id.start_time1);
        endTime1 = findViewById(R.id.end_time1);
        startTime2 = findViewById(R.id.start_time2);
        endTime2 = findViewById(R.id.end_time2);
        secondDurationLaout = findViewById(R.id.second_duration_layout);


    }


    @OnClick({R.id.start_time1, R.id.end_time1, R.id.end_time2, R.id.start_time2, R.id.days, R.id.help_icon})
    public void onViewClicked(View view) {
        // Day selection returns through onActivityResult with request code 3. Each time field sets
        // status and then opens a new picker dialog under the same tag.
        switch (view.getId()) {
            case R.id.days:
                startActivityForResult(new Intent(context, SelectDaysActivity.class), 3);

                break;
            case R.id.start_time1:
                status = "firstStartTime";
                timePicker = new TimePickerFragment();
                timePicker.show(getSupportFragmentManager(), "time picker");
                break;
            case R.id.end_time1:
                status = "firstEndTime";
                timePicker = new TimePickerFragment();
                timePicker.show(getSupportFragmentManager(), "time picker");
                break;
            case R.id.start_time2:
                status = "secondStartTime";
                timePicker = new TimePickerFragment();
                timePicker.show(getSupportFragmentManager(), "time picker");
                break;
            case R.id.end_time2:
                status = "secondEndTime";
                timePicker = new TimePickerFragment();
                timePicker.show(getSupportFragmentManager(), "time picker");
                break;
            case R.id.help_icon:
                context.startActivity(new Intent(context, MessageDialogActivity.class).putExtra("message", getString(R.string.what_work_description)).putExtra("case", "workPlan"));

                break;
        }
    }


    /**
     * Checks run in this order: days, first start, first end. The second pair must then be both
     * filled or both empty. Only then does the chain start, at the current DayPositionDuration1,
     * or, once the first range is sent for every day, at the current DayPositionDuration2. Neither
     * index is reset here, so pressing Save again resumes where the chain stopped.
     */
    @OnClick(R.id.save_btn)
    public void onViewClicked() {


        if (days.getText().toString().isEmpty()) {
            App.ToastMessage(context, "please select day/days");
        } else if (startTime1.getText().toString().equals("")) {
            App.ToastMessage(context, "please fill the start time");

        } else if (endTime1.getText().toString().equals("")) {
            App.ToastMessage(context, "please fill the end time");

        } else if (!startTime2.getText().toString().isEmpty() && endTime2.getText().toString().isEmpty()) {
            App.ToastMessage(context, "please fill the end time");

        } else if (startTime2.getText().toString().isEmpty() && !endTime2.getText().toString().isEmpty()) {
            App.ToastMessage(context, "please fill the start time");

        } else if (DayPositionDuration1 < dayList.size()) {

            // Example with two days and both ranges filled: requests go (first range, day 0),
            // (first, day 1), then DayPositionDuration1 is 2 and (second, day 0), (second, day 1),
            // then the activity finishes, for four calls in all.
            sendTimeToServer(firstStartTime, firstEndTime, dayList.get(DayPositionDuration1).getDayNumber());
        } else {
            sendTimeToServer(secondStartTime, secondEndTime, dayList.get(DayPositionDuration2).getDayNumber());
        }
    }

    private void sendTimeToServer(final String startTime, final String endTime, final String dayNumber) {
        // The spinner keeps running and Save stays disabled for the whole chain, because each
        // success calls this method again instead of stopping them.
        timeRotateLoading.start();
        saveBtn.setClickable(false);


        // Basic auth header built from user:password in Base64. NO_WRAP stops the encoder from
        // adding a line break, which would corrupt the header.
        String auth = Constants.USER_NAME + ":" + Constants.PASSWORD;
        final String authorizationHeader = "Basic " +
                Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

        // Each call builds a new Retrofit client for the register base URL. The user id falls back
        // to an empty string if LOGIN has none. Retrofit runs the callback on the main thread, so
        // it can touch views directly.
        new App(context).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class)
                .addNewWorkTime(authorizationHeader,"addServiceProviderWorkTime", loginSP.getString("userId", ""), dayNumber, startTime, endTime).
                enqueue(new retrofit2.Callback<NewWorkTimeResponse>() {
                    @Override
                    public void onResponse(Call<NewWorkTimeResponse> call, Response<NewWorkTimeResponse> response) {
                        if (context != null) {

                            if (response.body() != null) {
                                // "1" means this day was saved, so the chain moves on to the next
                                // day of the range that was sent.
                                if (response.body().getSuccess().equals("1")) {
                                    // This is the same test the save handler uses, so the index
                                    // that advances belongs to the range that was just sent.
                                    if (DayPositionDuration1 < dayList.size()) {
                                        DayPositionDuration1++;
                                    } else {
                                        DayPositionDuration2++;
                                    }

                                    // More first-range days remain, so the first-range fields are
                                    // checked again before the next day is sent.
                                    if (DayPositionDuration1 < dayList.size()) {

                                        if (days.getText().toString().isEmpty()) {
                                            App.ToastMessage(context, "please select day/days");
                                        } else if (startTime1.getText().toString().equals("")) {
                                            App.ToastMessage(context, "please fill the start time");

                                        } else if (endTime1.getText().toString().equals("")) {
                                            App.ToastMessage(context, "please fill the end time");

                                        } else {

                                            sendTimeToServer(firstStartTime, firstEndTime, dayList.get(DayPositionDuration1).getDayNumber());
                                        }

                                    } else if (DayPositionDuration2 == 0) {

                                        // Reached right after the last first-range day is saved.
                                        // If either second field is empty, only one range was
                                        // chosen and the activity closes. Otherwise the first day
                                        // of the second range is sent.
                                        if (days.getText().toString().isEmpty()) {
                                            App.ToastMessage(context, "please select day/days");
                                        } else if (startTime1.getText().toString().equals("")) {
                                            App.ToastMessage(context, "please fill the start time");

                                        } else if (endTime1.getText().toString().equals("")) {
                                            App.ToastMessage(context, "please fill the end time");

                                        } else if (startTime2.getText().toString().equals("") || endTime2.getText().toString().equals("")) {
                                            finish();

                                        } else if (!startTime2.getText().toString().equals("") && endTime2.getText().toString().equals("")) {
                                            App.ToastMessage(context, "please fill the end time");

                                        } else if (startTime2.getText().toString().equals("") && !endTime2.getText().toString().equals("")) {
                                            App.ToastMessage(context, "please fill the start time");

                                        } else {

                                            sendTimeToServer(secondStartTime, secondEndTime, dayList.get(DayPositionDuration2).getDayNumber());
                                        }

                                    } else if (DayPositionDuration2 < dayList.size()) {

                                        // The second range is in progress. DayPositionDuration1
                                        // stays at dayList.size(), so every later success advances
                                        // only DayPositionDuration2.
                                        sendTimeToServer(secondStartTime, secondEndTime, dayList.get(DayPositionDuration2).getDayNumber());


                                    } else {
                                        // Both ranges have been sent for every day.
                                        if (timeRotateLoading != null && saveBtn != null) {
                                            timeRotateLoading.stop();
                                            saveBtn.setClickable(true);

                                        }
                                        finish();
                                    }


                                } else if (response.body().getSuccess().equals("-99")) {
                                    // A -99 reply carries a server message, which is shown as is.
                                    // The index is not advanced, so the next Save resends the same
                                    // day.
                                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    if (timeRotateLoading != null && saveBtn != null) {
                                        timeRotateLoading.stop();
                                        saveBtn.setClickable(true);

                                    }
                                } else {
                                    // Any other success code, and a missing body below, stops the
                                    // chain in the same way.
                                    App.ToastMessage(context, getString(R.string.something_error));
                                    if (timeRotateLoading != null && saveBtn != null) {
                                        timeRotateLoading.stop();
                                        saveBtn.setClickable(true);

                                    }
                                }

                            } else {
                                App.ToastMessage(context, getString(R.string.something_error));
                                if (timeRotateLoading != null && saveBtn != null) {
                                    timeRotateLoading.stop();
                                    saveBtn.setClickable(true);
                                }
                            }

                        }
                    }


                    @Override
                    public void onFailure(Call<NewWorkTimeResponse> call, Throwable t) {
                        if (context != null) {

                            // The call failed and no index moved, so pressing Save again retries
                            // the same day. The button is restored whether or not context is set.
                            App.ToastMessage(context, getString(R.string.no_net));
                        }
                        if (timeRotateLoading != null && saveBtn != null) {
                            timeRotateLoading.stop();
                            saveBtn.setClickable(true);

                        }
                    }
                });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 belongs to the day picker. A cancelled picker keeps the previous
        // selection.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {

            Gson gson = new Gson();
            // TypeToken keeps the List<DayModel> element type that erasure would lose, so Gson
            // builds DayModel objects rather than maps.
            Type listType = new TypeToken<List<DayModel>>() {
            }.getType();
            dayList = gson.fromJson(data.getStringExtra("dayList"), listType);
            StringBuilder days_list = new StringBuilder();
            // Names are joined with commas and no trailing comma, so Sun, Mon, Tue become
            // "Sun,Mon,Tue". An empty list leaves the field empty, which the save check then
            // rejects.
            for (int i = 0; i < dayList.size(); i++) {
                if (i + 1 == dayList.size()) {
                    days_list.append(dayList.get(i).getDayName());

                } else {
                    days_list.append(dayList.get(i).getDayName() + ",");
                }
            }

            days.setText(days_list.toString());


        }
    }

    private void loadLocale(){
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // A stored language wins, and the device language is the fallback.
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty code leaves the current locale and the stored value unchanged.
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        // Setting both the default locale and the resources configuration makes later getString
        // calls use the chosen language.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        // save
        SharedPreferences.Editor editor = prefs.edit();
        // Writes back the applied language, so the next load finds it stored even when it came
        // from the device default.
        editor.putString("language", lang);
        editor.apply();
    }

}
