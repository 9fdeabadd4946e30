/*
 * Shows an activity styled as a dialog with a rating bar and sends the chosen rating for the "id"
 * and "userId" extras to the server. onCreate applies the stored language, stretches the window to
 * full width with a transparent background, and flips the content card into view. A tap on the
 * rating bar or on okay_layout sends the rating, and cancel closes the screen. Every HTTP response
 * ends with finish, while a network failure only shows a toast and leaves the dialog open.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.viewanimator.ViewAnimator;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.EditProfileResponseModel;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingDialogActivity extends Activity {

    private Context context = this;

    @BindView(R.id.dialog_rating_bar)
    RatingBar dialogRatingBar;
    @BindView(R.id.cancel)
    NormalTextView cancel;
    @BindView(R.id.okay_layout)
    LinearLayout okayLayout;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;

    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLocale();
        setContentView(R.layout.activity_rating_dialog);
        ButterKnife.bind(this);

        // The soft keyboard is kept hidden, since nothing on this screen takes text input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Full width with wrapped height lets the card span the screen width while only its own
        // height is drawn over the previous screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // itemLayout flips horizontally over 1000 ms.
        ViewAnimator
                .animate(itemLayout)
                .flipHorizontal()
                .duration(1000)
                .start()
                .start();
        itemLayout.setVisibility(View.VISIBLE);

    }


    /**
     * item_layout is listed here but has no case in the switch, so a tap on the card reaches this
     * method and does nothing.
     */
    @OnClick({R.id.cancel, R.id.dialog_rating_bar, R.id.okay_layout, R.id.item_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;

            case R.id.dialog_rating_bar:
            // Tapping the rating bar itself sends the rating at once, just as the okay button
            // does.
            case R.id.okay_layout:
                addRating();
                break;
        }
    }

    private void addRating() {

        // Same Basic auth construction as the other screens: Base64 of "user:password" without
        // line breaks.
        String authHeader = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);


        // getRating returns a float, so half-star values pass through unchanged.
        new App(context).<API>creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class).addRating(authHeader,
                "addRating",
                getIntent().getStringExtra("id"),
                getIntent().getStringExtra("userId"),
                dialogRatingBar.getRating()).enqueue(new Callback<EditProfileResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {


                // "1" shows a success toast. "-99" shows the server's own message, and any other
                // code or an empty body shows the generic error.
                if (response.body() != null && response.body().getSuccess().equals("1")) {
                    App.ToastMessage(context, "The evaluation done successfully");

                } else {
                    if (response.body() != null && response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, response.body().getMessage());
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }
                }

                // The dialog closes after any HTTP response, whatever the result.
                finish();

            }

            @Override
            public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {

                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                }

            }
        });
    }


    /**
     * An empty language code is skipped. Otherwise the code is saved, made the default locale, and
     * applied to the base context's resources.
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
        editor.apply();
    }

    /**
     * Reads the stored language, falling back to the device language, and applies it before
     * setContentView so the dialog's strings match.
     */
    private void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, preferences);

    }
}
