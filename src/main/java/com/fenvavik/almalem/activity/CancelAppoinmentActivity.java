/*
 * Shows a dialog-style list of cancellation reasons passed in by the caller and, on submit, sends
 * the chosen reason for an appointment to the server. onCreate applies the saved language, parses
 * the "reasonList" extra into resultList and shows it through CanelMessageAdapter. The chosen
 * reason and the submit layout sit in public static fields, so other classes can set
 * selectedReasonModel and reach submitLayout; sendReasonToServer reads selectedReasonModel and the
 * "appointmentId" extra. A success reply sets MalemAppoinment.isUpdate and closes the screen,
 * while replies and failures alike hide the spinner and re-enable submit.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.CanelMessageAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.NormalTextView;
import com.fenvavik.almalem.model.EditProfileResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;
import com.victor.loading.rotate.RotateLoading;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CancelAppoinmentActivity extends Activity {
    @BindView(R.id.title)
    NormalTextView title;
    @BindView(R.id.speciality_recycler_view)
    RecyclerView specialityRecyclerView;
    @BindView(R.id.submit)
    NormalTextView submit;
    private Locale myLocale;

    private Context context = this;
    @BindView(R.id.date_rotate_loading)
    RotateLoading dateRotateLoading;
    public static LinearLayout submitLayout;
    private List<GetAllReasonModel.Result> resultList;

    /**
     * Holds the reason to send; sendReasonToServer calls getId on it, so it has to be set before
     * submit is clicked.
     */
    public static GetAllReasonModel.Result selectedReasonModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout picks up the stored language's resources.
        loadLocale();
        setContentView(R.layout.activity_cancel_appoinment);
        ButterKnife.bind(this);
        submitLayout = findViewById(R.id.submit_layout);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Gson gson = new Gson();
        Type type = new TypeToken<List<GetAllReasonModel.Result>>() {
        }.getType();
        // Expected to be a JSON array of GetAllReasonModel.Result; the adapter shows it as given,
        // in the same order.
        resultList = gson.fromJson(getIntent().getStringExtra("reasonList"), type);


        specialityRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CanelMessageAdapter countriesAdapter = new CanelMessageAdapter(context, resultList);
        specialityRecyclerView.setAdapter(countriesAdapter);
        specialityRecyclerView.setNestedScrollingEnabled(false);
        // The spinner stays hidden until a request starts.
        dateRotateLoading.setVisibility(View.GONE);
    }


    @OnClick(R.id.submit_layout)
    public void onViewClicked() {
        sendReasonToServer();
    }

    /**
     * Shows and starts the spinner and disables submit so another tap cannot send a second cancel
     * while this one runs, then posts the call asynchronously.
     */
    private void sendReasonToServer() {
        dateRotateLoading.setVisibility(View.VISIBLE);
        dateRotateLoading.start();
        submitLayout.setClickable(false);

        // HTTP Basic header built from the app's constant user name and password; NO_WRAP keeps
        // the Base64 text on one line as a header value needs.
        String auth = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);
        String reasonId = selectedReasonModel.getId();
        String oldAppointmentId = getIntent().getStringExtra("appointmentId");

        App app1 = new App(context);
        Retrofit retrofit = app1.creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        // Arguments in order: auth header, the action string, the appointment id from the intent,
        // the chosen reason's id, and an empty final value.
        Call<EditProfileResponseModel> myCall1 = api.cancelAppoinment(auth, "cancleAppointment", getIntent().getStringExtra("appointmentId"), selectedReasonModel.getId(), "");
        myCall1.enqueue(new Callback<EditProfileResponseModel>() {
            @Override
            public void onResponse(Call<EditProfileResponseModel> call, Response<EditProfileResponseModel> response) {
                if (context != null) {
                    if (response.body() != null) {

                        // Code "1" closes the screen after setting MalemAppoinment.isUpdate; "-99"
                        // shows the server's own message; any other code, or an empty body, shows
                        // the generic error text.
                        if (response.body().getSuccess().equals("1")) {
                            App.ToastMessage(context, "appointment deleted successfully");
                            MalemAppoinment.isUpdate = true;
                            finish();

                        } else if (response.body().getSuccess().equals("-99")) {
                            App.ToastMessage(context, response.body().getMessage());

                        } else {
                            App.ToastMessage(context, getString(R.string.something_error));
                        }
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }
                    // Runs for every response, including success after finish(), so the spinner
                    // always stops and submit is re-enabled.
                    if (dateRotateLoading != null) {
                        dateRotateLoading.setVisibility(View.GONE);
                        dateRotateLoading.stop();
                        submitLayout.setClickable(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<EditProfileResponseModel> call, Throwable t) {
                // A transport failure such as no connection shows the no-network text and restores
                // the spinner and submit the same way as a reply.
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                    if (dateRotateLoading != null) {
                        dateRotateLoading.setVisibility(View.GONE);
                        dateRotateLoading.stop();
                        submitLayout.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * Same stored-language lookup as the other dialog screens, defaulting to the device language.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Activity.MODE_PRIVATE);
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    /**
     * Sets the default and resource locale to lang and saves it; an empty lang leaves everything
     * unchanged.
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
        editor.apply();
    }
}
