/*
 * Shows the levels of one speciality in a three-column grid and opens QuizActivity for the chosen
 * level only when the level before it has answers. onCreate applies the saved language before
 * inflating the layout. onResume loads login preferences, points the static detail views at this
 * layout, hides them, and refetches the levels on every resume. A tap on the take-quiz view reads
 * the static selectedPosition, which this class never assigns, and checks the previous level's
 * answers over a second request. Both requests read loginSP and the second indexes levelsList, so
 * they depend on onResume and a finished levels load having run first.
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.LevelsImageAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.LevelsResponseModel;
import com.fenvavik.almalem.model.answerByUserAndLevelResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class QuestionLevelsActivity extends AppCompatActivity {


    /**
     * -1 marks no selection; it is public and static so other classes can write it.
     */
    public static int selectedPosition = -1;

    @BindView(R.id.levels_rc)
    RecyclerView levelsRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.take_quiz_layout)
    LinearLayout takeQuizLayout;
    private Context context = this;
    private List<LevelsResponseModel.Result> levelsList = new ArrayList<>();
    private SharedPreferences loginSP;
    private SharedPreferences languageSP;
    private Locale myLocale;

    /**
     * These static views are reassigned from the current layout in every onResume.
     */
    public static TextView levelName;
    public static TextView levelDescription;
    public static LinearLayout detailsLayout;

    /**
     * Holds the answers from the last check request and is replaced on each check.
     */
    private List<answerByUserAndLevelResponseModel.Result> answeredList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLocale();
        setContentView(R.layout.activity_question_levels);
        ButterKnife.bind(this);
        languageSP = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);

    }

    /**
     * Starts the spinner and asynchronously fetches the speciality's levels for the logged-in
     * user. The grid's adapter is set from the response.
     */
    private void getLevels() {
        rotateLoading.start();
        // Builds an HTTP Basic header from "user:password". NO_WRAP keeps the Base64 output on one
        // line, since a line break would corrupt the header.
        String base = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String basic = "Basic " + Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);

        String specialityId = getIntent().getStringExtra("specialityId");
        String studentId = loginSP.getString("userId", "");
        // enqueue returns at once. Retrofit delivers the callbacks on the main thread, so they can
        // touch views directly.
        new App(context).
                creatRetrofit(Constants.BASE_REGISTER_URL).
                create(API.class).
                getLevels(basic,
                        "getAllLevel",
                        getIntent().getStringExtra("specialityId"),
                        loginSP.getString("userId", "")).
                enqueue(new retrofit2.Callback<LevelsResponseModel>() {

                    @Override
                    public void onResponse(@NonNull Call<LevelsResponseModel> call,
                                           @NonNull Response<LevelsResponseModel> response) {
                        if (context != null) {
                            if (response.body() != null) {
                                // Only "1" replaces levelsList. An empty or null result leaves the
                                // grid as it was, with no adapter change.
                                if (response.body().getSuccess().equals("1")) {

                                    levelsList = response.body().getResult();

                                    if (levelsList != null &&
                                            levelsList.size() != 0 &&
                                            levelsRc != null) {
                                        levelsRc.setLayoutManager(new GridLayoutManager(context, 3));
                                        levelsRc.setAdapter(new LevelsImageAdapter(context, levelsList));

                                    }

                                } else if (!response.body().getSuccess().equals("-99")) {

                                    // Any other code shows a generic error, except "-99", which is
                                    // silently ignored.
                                    App.ToastMessage(context,
                                            getString(R.string.something_error));

                                }
                            }
                        }
                        // The spinner stops whether or not the body was usable. The null check
                        // covers the view having been unbound.
                        if (rotateLoading != null) {
                            rotateLoading.stop();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LevelsResponseModel> call,
                                          @NonNull Throwable t) {
                        if (context != null) {
                            App.ToastMessage(context,
                                    getString(R.string.no_net));
                        }
                        if (rotateLoading != null) {
                            rotateLoading.stop();
                        }
                    }
                });

    }

    @OnClick(R.id.take_quiz_layout)
    public void onViewClicked() {
        // A level may be taken once the previous level has answers
        if ((selectedPosition - 1) != -1) {
            // For example, selectedPosition 3 checks the answers of level 2.
            checkIsLevelOpen((selectedPosition - 1));

        } else {
            // selectedPosition 0 gives 0 - 1 = -1, so level 0 is checked against itself. That
            // makes i equal selectedPosition, which lets the quiz open with no answers.
            checkIsLevelOpen(selectedPosition);
        }

    }

    /**
     * Queries the answers for level i, the level before the selected one (or the first level
     * itself). Any answer, or the first level being selected, starts QuizActivity with
     * selectedPosition rather than i. Otherwise it shows a toast. i must index a loaded
     * levelsList.
     */
    private void checkIsLevelOpen(int i) {
        String base = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String basic = "Basic " + Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);
        // Resetting before the request means a failed call leaves an empty list, not a previous
        // level's answers.
        answeredList = new ArrayList<>();
        new App(context).
                creatRetrofit(Constants.BASE_REGISTER_URL).
                create(API.class).
                getAnswerssByUserAndLevel(basic,
                        "getAllAnswer",
                        loginSP.getString("userId", ""),
                        levelsList.get(i).getSpecialityLevelsId()).
                enqueue(new retrofit2.Callback<answerByUserAndLevelResponseModel>() {

                    @Override
                    public void onResponse(@NonNull Call<answerByUserAndLevelResponseModel> call,
                                           @NonNull Response<answerByUserAndLevelResponseModel> response) {

                        if (context != null) {
                            // Retrofit gives a null body for non-2xx responses. In that case
                            // nothing happens: no quiz and no toast.
                            if (response.body() != null) {
                                answeredList = response.body().getResult();
                                if (answeredList != null &&
                                        answeredList.size() > 0) {
                                    // Passes the selected level and forwards the speciality id and
                                    // name received by this activity.
                                    startActivity(new Intent(context, QuizActivity.class)
                                            .putExtra("selectedPosition", selectedPosition)
                                            .putExtra("specialityId", getIntent().getStringExtra("specialityId"))
                                            .putExtra("specialityName", getIntent().getStringExtra("specialityName")));
                                } else {
                                    if (i == selectedPosition) {
                                        startActivity(new Intent(context, QuizActivity.class)
                                                .putExtra("selectedPosition", selectedPosition)
                                                .putExtra("specialityId", getIntent().getStringExtra("specialityId"))
                                                .putExtra("specialityName", getIntent().getStringExtra("specialityName")));
                                    } else {
                                        // Reached only when the previous level has no answers and
                                        // is a different level from the selected one.
                                        App.ToastMessage(context, "you have to pass previous level first");
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<answerByUserAndLevelResponseModel> call,
                                          @NonNull Throwable t) {
                        // Unlike getLevels, no spinner is running here, so only the toast is
                        // shown.
                        if (context != null) {
                            App.ToastMessage(context,
                                    getString(R.string.no_net));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loginSP is set here rather than in onCreate. Both network calls read the user id from
        // it, so they must not run before the first onResume.
        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        // The static fields are refreshed every resume so they point at this instance's current
        // views.
        levelName = findViewById(R.id.level_name);
        levelDescription = findViewById(R.id.level_description);
        detailsLayout = findViewById(R.id.details_layout);
        detailsLayout.setVisibility(View.GONE);

        // Refetching on every resume reloads the levels after returning from a quiz.
        getLevels();
    }

    private void loadLocale() {
        SharedPreferences sp = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);

        // Falls back to the device language when none is stored.
        String lang = sp.getString("language", Locale.getDefault().getLanguage());

        changeLang(lang, sp);

    }

    private void changeLang(String lang, SharedPreferences sp) {
        // An empty language leaves the locale and the stored value unchanged.
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        // Sets both the JVM default and the base context's resources, so strings resolve in the
        // chosen language. This must happen before setContentView to affect the inflated layout.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Writing the value back means the first run stores the device language, so later runs
        // keep it even if the device setting changes.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("language", lang);
        editor.apply();
    }

}
