/*
 * Runs phone-number login as two server calls around an SMS check. A tap on login asks the server
 * whether the number exists. If it does, LoginVerificationCodeActivity is opened, and once it sets
 * the static isPhoneConfirmed flag and finishes, onResume sees the flag and sends the login
 * request. A successful login stores the session in the LOGIN preferences and opens
 * MainCoachActivity or MainUserActivity, clearing the task. The locale saved in the LANGUAGE
 * preferences is applied before the layout is inflated, and the spinner replaces the login button
 * while a request is in flight.
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.MyEditText;
import com.fenvavik.almalem.model.CheckUserResponseModel;
import com.fenvavik.almalem.model.LoginResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {

    private Context context = this;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.password)
    MyEditText password;
    @BindView(R.id.create_account)
    TextView createAccount;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.phone_edit_text)
    MyEditText phoneEditText;
    /**
     * Shared through the class rather than an Intent result: the verification screen sets it, and
     * onResume reads and clears it.
     */
    public static boolean isPhoneConfirmed = false;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;

    private Locale myLocale;
    /**
     * Holds the stored session written by saveUserData (login, phone, type, userId); its type is
     * also read when choosing which group to check.
     */
    private SharedPreferences loginSP;
    private SharedPreferences.Editor editorSP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView so the layout's strings load in the chosen language.
        loadLocale();
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drop a leading zero; the number is stored and sent with its own prefix
                if (phoneEditText.getText().toString().length() > 4 && phoneEditText.getText().toString().substring(0, 1).equals("0")) {
                    String text = phoneEditText.getText().toString().substring(1);
                    phoneEditText.setText(text);
                    phoneEditText.setSelection(phoneEditText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.create_account, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_account:
                // Passes on the type extra this screen was started with, so sign-up uses the same
                // kind of account.
                startActivity(new Intent(context, SignUpActivity.class)
                        .putExtra("type", getIntent().getStringExtra("type")));
                break;
            case R.id.login:
                if (phoneEditText.getText().toString().isEmpty()) {
                    phoneEditText.setError(getString(R.string.required));
                } else {
                    // Only a stored type of serviceProvider checks that group; any other stored
                    // value, or none, checks users.
                    if (loginSP.getString("type","").equals("serviceProvider")) {
                        checkUserIfExist("serviceProvider");
                    }else{
                    checkUserIfExist("users");
                    }
                }
                break;
        }
    }

    private void goToServer() {
        rotateLoading.start();
        login.setVisibility(View.GONE);

        // HTTP Basic credentials: NO_WRAP keeps Base64 from adding a line break inside the header
        // value.
        String authToken = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String encodedAuthToken = "Basic " + Base64.encodeToString(authToken.getBytes(), Base64.NO_WRAP);
        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        // The field holds the number without its leading zero, so 0 is prepended; a field holding
        // 12345 is sent as 012345.
        api.login(encodedAuthToken, "loginUser", getIntent().getStringExtra("type"), "0" + phoneEditText.getText().toString()).enqueue(new Callback<LoginResponseModel>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (context != null && login != null) {
                    LoginResponseModel loginResponseModel = response.body();
                    // Success is the string 1; -99 carries a server message shown on the phone
                    // field; any other code or an empty body gives a generic toast. Only the
                    // failure branches restore the button here, because saveUserData does it on
                    // success.
                    if (loginResponseModel != null && loginResponseModel.getSuccess().equals("1")) {
                        saveUserData(loginResponseModel.getResult());
                    }
                    else if(loginResponseModel != null && loginResponseModel.getSuccess().equals("-99")){
                        phoneEditText.setError(loginResponseModel.getMessage());
                        rotateLoading.stop();
                        login.setVisibility(View.VISIBLE);
                    }
                    else {
                        App.ToastMessage(context, getString(R.string.something_error));
                        rotateLoading.stop();
                        login.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                if (context != null && login != null) {
                    App.ToastMessage(context, context.getString(R.string.no_net));
                    rotateLoading.stop();
                    login.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void saveUserData(LoginResponseModel.Result result) {
        rotateLoading.stop();
        login.setVisibility(View.VISIBLE);
        editorSP = loginSP.edit();
        editorSP.putString("login", "1");
        // Stored with the same leading 0 that was sent to the server.
        editorSP.putString("phone", "0" + phoneEditText.getText().toString());
        editorSP.putString("type", getIntent().getStringExtra("type"));
        editorSP.putString("userId", result.getId());
        editorSP.apply();
        Intent intent;
        // Requires the type extra, since it is compared here directly; whoever opened this screen
        // must set it.
        if (getIntent().getStringExtra("type").equals("serviceProvider")) {
            intent = new Intent(context, MainCoachActivity.class);
            startActivity(intent);
            finishAffinity();
        } else {
            intent = new Intent(context, MainUserActivity.class);
            startActivity(intent);
            finishAffinity();
        }
    }

    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        // With nothing saved, the device's current language is used, and changeLang writes it back
        // so later launches read the same value.
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty code leaves both the locale and the stored value untouched.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);

        Locale.setDefault(myLocale);
        // A fresh Configuration carrying only the locale is applied to the base context's
        // resources, so later lookups in this activity use that language.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", lang);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button and spinner are reset on every return, since the screen may come back from
        // sign-up or verification with the spinner still running.
        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        login.setVisibility(View.VISIBLE);
        rotateLoading.stop();

        // Set by LoginVerificationCodeActivity once the phone number has been verified
        if (isPhoneConfirmed) {
            goToServer();
            // Cleared right after the call, which only queues the request, so a later resume does
            // not log in a second time.
            isPhoneConfirmed = false;
        }
    }


    private void checkUserIfExist(String type) {
        login.setVisibility(View.GONE);
        rotateLoading.start();
        String authToken = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String encodedAuthToken = "Basic " + Base64.encodeToString(authToken.getBytes(), Base64.NO_WRAP);
        String phoneNo = "0" + phoneEditText.getText().toString();
        Retrofit retrofit = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        api.checkUserIfExist(encodedAuthToken, "checkuser", type, phoneNo).enqueue(new Callback<CheckUserResponseModel>() {
            @Override
            public void onResponse(Call<CheckUserResponseModel> call, Response<CheckUserResponseModel> response) {
                if (context != null && rotateLoading != null) {
                    // Needs success 1 plus a message: not Found shows a toast, Found opens
                    // verification, and anything else ends silently. In every case the button
                    // comes back so the user can try again.
                    if (response.body() != null && response.body().getSuccess().equals("1")) {
                        if (response.body().getMessage().equals("not Found")) {
                            App.ToastMessage(context, getString(R.string.account_not_exist));
                        } else if (response.body().getMessage().equals("Found")) {
                            startActivity(new Intent(context, LoginVerificationCodeActivity.class)
                                    .putExtra("phoneNo", "+962" + phoneEditText.getText().toString()));
                        }
                    }
                    login.setVisibility(View.VISIBLE);
                    rotateLoading.stop();
                }
            }

            @Override
            public void onFailure(Call<CheckUserResponseModel> call, Throwable t) {
                if (context != null && login != null) {
                    App.ToastMessage(context, context.getString(R.string.no_net));
                    login.setVisibility(View.VISIBLE);
                    rotateLoading.stop();
                }
            }
        });
    }

}
