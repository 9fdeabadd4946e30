/*
 * Loads every level of a speciality from the server and shows the questions of the level at the
 * "selectedPosition" extra in a list. It then sends each question's checked state to the server
 * one request at a time, and finally opens the result screen. onCreate applies the stored language
 * before inflating the layout, binds the views, then fetches. If any question already has
 * userAnswer "1", the level counts as answered: the send layout stays hidden and the saved score
 * is shown. Otherwise a click on ok_layout walks POSITION through questionList, and each
 * successful response starts the next request. POSITION and questionList are shared by the click
 * handler, the request chain and calculatePercentage.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.QuestionAdapter;
import com.fenvavik.almalem.adapter.ShowResultActivity;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.model.CheckAvailableResponseMode;
import com.fenvavik.almalem.model.LevelsResponseModel;
import com.fenvavik.almalem.model.answerByUserAndLevelResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizActivity extends AppCompatActivity {

    private Context context = this;

    @BindView(R.id.title)
    BoldTextView title;

    /**
     * levelsList is replaced by the server's result list. questionList becomes the selected
     * level's question list, which the adapter displays and the send chain and calculatePercentage
     * read.
     */
    private List<LevelsResponseModel.Result> levelsList = new ArrayList<>();
    private List<LevelsResponseModel.Result.Question> questionList = new ArrayList<>();
    private List<answerByUserAndLevelResponseModel.Result> answeredList;
    @BindView(R.id.questions_rc)
    RecyclerView questionsRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.ok_rotate_loading)
    RotateLoading okRotateLoading;
    @BindView(R.id.boldTextView)
    BoldTextView boldTextView;
    @BindView(R.id.ok_layout)
    LinearLayout okLayout;
    @BindView(R.id.result_text)
    BoldTextView resultText;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    private SharedPreferences languageSP;
    private SharedPreferences loginSP;
    private QuestionAdapter adapter;
    /**
     * POSITION is the index of the next question to send. It only advances after a successful
     * response, so a click after a failed request resends the same question.
     */
    private int POSITION = 0;
    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout and strings use the
        // stored language.
        loadLocale();
        setContentView(R.layout.activity_quiz);
        ButterKnife.bind(this);
        languageSP = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // The "userId" stored under LOGIN is sent with both requests; if it is missing, an empty
        // string is sent.
        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        getQuestion();
    }

    private void getQuestion() {

        // The send layout stays hidden until the response decides whether this level still needs
        // answering.
        okLayout.setVisibility(View.GONE);

        if (rotateLoading != null) {
            rotateLoading.start();
        }

        // The Basic auth value is Base64 of "user:password". NO_WRAP keeps the encoder from adding
        // a line break, which would corrupt the header.
        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        // Retrofit delivers enqueue callbacks on the Android main thread, so the callbacks below
        // can touch views directly.
        new App(context).<API>creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class).getLevels(authHeader,
                "getAllLevel",
                getIntent().getStringExtra("specialityId"),
                loginSP.getString("userId", ""))
                .enqueue(new Callback<LevelsResponseModel>() {
                    @Override
                    public void onResponse(Call<LevelsResponseModel> call, Response<LevelsResponseModel> response) {
                        if (context != null && response.body() != null) {
                            // "1" means success. "-99" is ignored silently, and any other code
                            // shows a generic error toast.
                            if (response.body().getSuccess().equals("1")) {
                                levelsList = response.body().getResult();
                                questionList = levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getQuestion();
                                // The Arabic level name is used when the stored language, or the
                                // device language when none is stored, is "ar".
                                if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {
                                    title.setText(levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getArName());

                                } else {
                                    title.setText(levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getEnName());
                                }


                                if (levelsList != null && levelsList.size() != 0) {
                                    if (questionsRc != null) {
                                        // This first adapter passes true as its third argument. It
                                        // is replaced further down once isAllWrong is known.
                                        adapter = new QuestionAdapter(context, questionList, true);
                                        questionsRc.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                                        questionsRc.setAdapter(adapter);
                                    }
                                }

                                // isAllWrong stays true unless some question's userAnswer is "1".
                                // The loop also copies userAnswer into the checked flag so
                                // calculatePercentage counts the stored answers. For example,
                                // answers 1,0,1,0 give two checked questions, isAllWrong false and
                                // a score of 50%.
                                boolean isAllWrong = true;
                                for (int x = 0; x < questionList.size(); x++) {
                                    if (questionList.get(x).getUserAnswer().equals("1")) {
                                        questionList.get(x).setChecked(true);
                                        adapter.notifyDataSetChanged();
                                        isAllWrong = false;
                                    } else {
                                        questionList.get(x).setChecked(false);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                if (isAllWrong) {
                                    okLayout.setVisibility(View.VISIBLE);
                                    resultText.setVisibility(View.GONE);
                                } else {
                                    okLayout.setVisibility(View.GONE);
                                    // The int cast truncates: 2 checked out of 3 gives 66.66…,
                                    // shown as 66%.
                                    resultText.setText("you already answered this level\nyour score is  " + ((int) calculatePercentage()) + "%");
                                    resultText.setVisibility(View.VISIBLE);
                                }

                                if (levelsList != null && levelsList.size() != 0) {
                                    if (questionsRc != null) {
                                        // The list is rebuilt with isAllWrong as the third
                                        // argument, so an already-answered level gets false here.
                                        adapter = new QuestionAdapter(context, questionList, isAllWrong);
                                        questionsRc.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                                        questionsRc.setAdapter(adapter);
                                    }
                                }


                            } else if (!response.body().getSuccess().equals("-99")) {
                                App.ToastMessage(context, getString(R.string.something_error));

                            }
                        }

                        // The spinner stops after every response, including error codes and an
                        // empty body.
                        if (rotateLoading != null) {
                            rotateLoading.stop();
                        }
                    }

                    @Override
                    public void onFailure(Call<LevelsResponseModel> call, Throwable t) {
                        if (context != null) {
                            App.ToastMessage(context, getString(R.string.no_net));
                        }

                        if (rotateLoading != null) {
                            rotateLoading.stop();
                        }


                    }
                });
    }

    @OnClick(R.id.ok_layout)
    public void onViewClicked() {

        // This guard makes clicks do nothing once every question has been sent.
        if (POSITION < questionList.size())
            addAnswers(POSITION);

    }

    /**
     * Sends the answer for questionList[position] and, through the success callback, calls itself
     * for the next index until the list is exhausted. The caller must pass an index below
     * questionList.size().
     */
    private void addAnswers(int position) {

        okRotateLoading.start();
        // The send button is made non-clickable while the answers are sent. Both callbacks set it
        // clickable again once the chain stops.
        okLayout.setClickable(false);

        // The checked flag is sent as "1" or "0".
        String answer = questionList.get(position).isChecked() ? "1" : "0";

        if (okRotateLoading != null) {
            okRotateLoading.start();
        }

        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);

        new App(context).<API>creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class).addAnswers(authHeader,
                "addAnswer",
                loginSP.getString("userId", ""),
                questionList.get(position).getId(),
                answer).enqueue(new Callback<CheckAvailableResponseMode>() {
            @Override
            public void onResponse(Call<CheckAvailableResponseMode> call, Response<CheckAvailableResponseMode> response) {
                if (context != null && response.body() != null) {
                    if (response.body().getSuccess().equals("1")) {
                        Toast.makeText(QuizActivity.this, "OK", Toast.LENGTH_SHORT).show();
                        // On success POSITION advances. Returning straight after starting the next
                        // request leaves the spinner running and the button disabled for the rest
                        // of the chain.
                        POSITION = POSITION + 1;
                        if (POSITION < questionList.size()) {
                            addAnswers(POSITION);
                            return;
                        } else {
                            // After the last question, ShowResultActivity receives the level name
                            // in the current language, the level id, the speciality name passed
                            // in, the int percentage and the icon.
                            if (languageSP.getString("language", Locale.getDefault().getLanguage()).equals("ar")) {
                                startActivity(new Intent(context, ShowResultActivity.class)
                                        .putExtra("levelName", levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getArName())
                                        .putExtra("levelId", levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getSpecialityLevelsId())
                                        .putExtra("specialityName", getIntent().getStringExtra("specialityName"))
                                        .putExtra("percentage", ((int) calculatePercentage()))
                                        .putExtra("icon", levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getIcon()));

                            } else {
                                startActivity(new Intent(context, ShowResultActivity.class)
                                        .putExtra("levelName", levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getEnName())
                                        .putExtra("levelId", levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getSpecialityLevelsId())
                                        .putExtra("specialityName", getIntent().getStringExtra("specialityName"))
                                        .putExtra("percentage", ((int) calculatePercentage()))
                                        .putExtra("icon", levelsList.get(getIntent().getIntExtra("selectedPosition", -1)).getIcon()));

                            }

                            // finish removes the quiz from the back stack, so Back from the result
                            // screen does not return to it.
                            finish();
                        }
                    } else if (!response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }
                }

                if (okRotateLoading != null) {
                    okRotateLoading.stop();
                }


                // Clickability is restored after every response that ends the chain, including
                // error codes.
                okLayout.setClickable(true);
            }

            @Override
            public void onFailure(Call<CheckAvailableResponseMode> call, Throwable t) {
                // On failure POSITION is unchanged, so the next click restarts from the question
                // that failed.
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));

                    if (okRotateLoading != null) {
                        okRotateLoading.stop();
                    }
                    okLayout.setClickable(true);

                }

            }
        });
    }

    /**
     * Returns checked questions divided by all questions, times 100; 3 checked out of 5 gives
     * 60.0. An empty list gives 0/0 = NaN, which the callers' int cast turns into 0.
     */
    private double calculatePercentage() {

        double count = 0.0;
        for (int x = 0; x < questionList.size(); x++) {

            if (questionList.get(x).isChecked()) {
                count = count + 1;
            }
        }

        double percentage = (count / questionList.size()) * 100;
        return percentage;
    }

    /**
     * An empty language code is skipped. Otherwise the code is saved, made the JVM default locale,
     * and pushed into the base context's resource configuration so that later lookups use it.
     */
    private void changeLang(String lang, SharedPreferences preferences) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang, preferences);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }


    private void saveLocale(String lang, SharedPreferences preferences) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", lang);
        // apply writes to storage in the background, while the in-memory preferences are updated
        // at once.
        editor.apply();
    }

    /**
     * The default for "language" is the device language, and changeLang saves whatever it applies.
     * So the first launch stores the device language.
     */
    private void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, preferences);

    }
}
