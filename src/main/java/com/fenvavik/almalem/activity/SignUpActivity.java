/*
 * Runs the sign-up screen for both ordinary users and service providers; the required "type"
 * intent extra picks which. onCreate applies the saved locale, binds the views and, for service
 * providers, loads the speciality categories. Taps on the form go through onViewClicked, which
 * opens the date picker, the map picker (request 99) or the speciality picker (request 55). On
 * submit it validates the form and asks the server whether the phone is already registered, and an
 * unknown phone leads to the verification screen. When this activity resumes with the static
 * isPhoneConfirmed flag set, sendUserInfo posts the full profile on a worker thread, and
 * saveUserData stores the login preferences on the main thread and opens the matching main screen.
 */
package com.fenvavik.almalem.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.MyEditText;
import com.fenvavik.almalem.model.CheckUserResponseModel;
import com.fenvavik.almalem.model.GetCategoryResponseModel;
import com.fenvavik.almalem.model.LoginResponseModel;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.victor.loading.rotate.RotateLoading;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SignUpActivity extends AppCompatActivity {

    @BindView(R.id.country_code)
    MyEditText countryCode;
    @BindView(R.id.phone)
    MyEditText phone;
    @BindView(R.id.email)
    MyEditText email;
    @BindView(R.id.password)
    MyEditText password;
    @BindView(R.id.confirm_pass)
    MyEditText confirmPass;
    @BindView(R.id.name)
    MyEditText name;
    @BindView(R.id.birthday)
    MyEditText birthday;
    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.female_rb)
    RadioButton femaleRb;
    @BindView(R.id.sign_up_btn)
    LinearLayout signUpBtn;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;

    private DatePickerDialog datePickerDialog;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Filled by GetDate with today's date, and used as the picker's starting date only when no
     * birthday has been saved yet.
     */
    private int year, month, day;
    private Context context = this;
    /**
     * Stays empty until a gender radio button is tapped: "1" means male and "2" means female. It
     * is sent unchanged as the "sex" field.
     */
    private String gender = "";
    @BindView(R.id.coach_layout)
    LinearLayout coachLayout;
    private Locale myLocale;
    private SharedPreferences languageSP, firstTimeSP, LastBirthdaySP, loginSP;
    private SharedPreferences.Editor editorSP, firstTimeEditor, lastBirthdayEditor;
    /**
     * Checked in onResume: when true, the profile is posted once and the flag is cleared again.
     * Because it is static, it lives outside any single instance of this activity.
     */
    public static boolean isPhoneConfirmed;
    @BindView(R.id.coach_location)
    MyEditText coachLocation;
    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.location_map)
    MyEditText locationMap;
    MyEditText subSpecility;
    /**
     * Set only from the map picker result (request 99). While it is null, the submit button stops
     * at the location field, so sendUserInfo can read it without a null check.
     */
    private LatLng latLng;
    /**
     * Written by the worker thread in sendUserInfo and read on the main thread by saveUserData
     * through the posted Runnable.
     */
    private JSONObject jsonObject;
    private RequestQueue queue;
    @BindView(R.id.speciality_rotate_loading)
    RotateLoading specialityRotateLoading;
    /**
     * Filled only by a successful getCategories reply. While it is null or empty, tapping the
     * speciality field shows a no-data toast instead of opening the picker.
     */
    private List<GetCategoryResponseModel.result> categoriesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, so the layout is inflated with the resources of the
        // chosen locale.
        loadLocale();
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        // This field is static, so ButterKnife does not bind it and it is looked up by hand. It is
        // reassigned each time an instance is created.
        coachSpeciality = findViewById(R.id.coach_speciality);

        languageSP = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        LastBirthdaySP = getSharedPreferences("LAST_BIRTHDAY", Context.MODE_PRIVATE);

        // Kept as a field so the date listener can save the picked birthday without reopening the
        // preferences.
        lastBirthdayEditor = LastBirthdaySP.edit();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // The "type" extra is required: if it is absent, getStringExtra returns null and this
        // equals call throws. The same holds everywhere else the extra is compared.
        if (getIntent().getStringExtra("type").equals("serviceProvider")) {
            coachLayout.setVisibility(View.VISIBLE);
            // The spinner is stopped only in the success branch of getCategories.
            specialityRotateLoading.start();
            getCategories();
        } else coachLayout.setVisibility(View.GONE);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Drop a leading zero; it is prepended again when the number is sent
                if (phone.getText().toString().length() > 4 && phone.getText().toString().substring(0, 1).equals("0")) {
                    // A worked case: "0712345" is longer than 4 and starts with 0, so it becomes
                    // "712345". Calling setText fires this watcher again, so several leading zeros
                    // are stripped one by one until the text is 4 characters or shorter.
                    String numberTitle = phone.getText().toString().substring(1);
                    phone.setText(numberTitle);
                    // setText moves the cursor back to the start, so it is put at the end again to
                    // keep typing natural.
                    phone.setSelection(phone.getText().length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @OnClick({R.id.male_rb, R.id.female_rb, R.id.sign_up_btn, R.id.birthday, R.id.location_map,R.id.coach_speciality})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.male_rb:
                maleRb.setChecked(true);
                femaleRb.setChecked(false);
                gender = "1";
                break;

            case R.id.female_rb:
                maleRb.setChecked(false);
                femaleRb.setChecked(true);
                gender = "2";
                break;
            case R.id.birthday:
                // A new listener is built on each tap, and GetDate hands it to the dialog it
                // creates. Because of that order, the listener must exist before GetDate runs.
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {


                        // DatePicker months are zero-based, so 1 is added for display. Picking 5
                        // March 1990 gives month 2 and the text "1990-3-5", with no zero padding.
                        String date = year + "-" + (month + 1) + "-" + day;


                        // The zero-based month is stored as it came, so GetDate can pass it
                        // straight back to the dialog.
                        lastBirthdayEditor.putInt("year", year);
                        lastBirthdayEditor.putInt("month", month);
                        lastBirthdayEditor.putInt("day", day);

                        lastBirthdayEditor.apply();

                        birthday.setText(date);

                    }
                };

                GetDate();

                break;

            case R.id.sign_up_btn:
                // The checks stop at the first empty field, which gets the error. Email, password,
                // its confirmation, birthday and gender are not checked on this path.
                if (name.getText().toString().isEmpty()) {
                    name.setError(getString(R.string.required));
                } else if (phone.getText().toString().isEmpty()) {
                    phone.setError(getString(R.string.required));
                } else if (coachLocation.getText().toString().isEmpty()) {
                    coachLocation.setError(getString(R.string.required));
                } else if (latLng == null) {
                    locationMap.setError(getString(R.string.required));
                    locationMap.requestFocus();
                } else {
                    // Service providers must also have picked at least one speciality, which shows
                    // as non-empty text in coachSpeciality.
                    if (getIntent().getStringExtra("type").equals("serviceProvider")) {
                        if (coachSpeciality.getText().toString().isEmpty()) {
                            coachSpeciality.setError(getString(R.string.required));
                        } else checkUserIfExist("serviceProvider");
                    } else {
                        checkUserIfExist("users");
                    }
                }

                break;

            case R.id.location_map:
                // Request code 99 is handled in onActivityResult, where it sets latLng and the
                // shown location name.
                startActivityForResult(new Intent(context, MapCurrentLocationActivity.class)
                        .putExtra("case", "register"), 99);
                break;

            case R.id.coach_speciality:
                if (categoriesList!=null && categoriesList.size()>0)
                {
                    // The categories travel to the picker as one JSON string extra. The picked
                    // result comes back under request code 55.
                    String categoriesJson = new Gson().toJson(categoriesList);
                    startActivityForResult(new Intent(context, SpecialityDialogActivity.class).putExtra("list", categoriesJson).putExtra("case", "register"), 55);

                }else App.ToastMessage(context,getString(R.string.no_data));

                break;
        }
    }

    /**
     * Asks the server whether the phone is already registered for the given user type. Only the
     * reply "not Found" moves on to phone verification, which later leads back here through
     * isPhoneConfirmed.
     */
    private void checkUserIfExist(String userType) {

        // The button is hidden while the request is in flight so it can't be tapped again. Every
        // path that reaches the reply handling shows it again.
        signUpBtn.setVisibility(View.GONE);
        rotateLoading.start();

        // Basic authentication: "user:password" is Base64 encoded. NO_WRAP keeps the result on one
        // line, because a header value cannot hold a line break.
        String usernameAndPassword = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String authorizationHeader = "Basic " + Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);

        App app = new App(context);
        Retrofit retrofit = app.creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        // The "0" restores the leading zero that the phone watcher strips. The server always sees
        // the number with one leading zero.
        Call<CheckUserResponseModel> checkUserResponseModelCall = api.checkUserIfExist(
                authorizationHeader,
                "checkuser",
                userType,
                "0" + phone.getText().toString());

        checkUserResponseModelCall.enqueue(new Callback<CheckUserResponseModel>() {
            @Override
            public void onResponse(Call<CheckUserResponseModel> call, Response<CheckUserResponseModel> response) {

                // The callback can arrive after the screen is gone, so the views are checked
                // before they are touched.
                if (context != null) {
                    if (response.body() != null) {
                        if (rotateLoading != null) {

                            if (response.body().getSuccess().equals("1")) {
                                // A success of "1" with "Found" only shows a toast. Any other
                                // success value or message changes nothing but the button and
                                // spinner state.
                                if (response.body().getMessage().equals("not Found")) {

                                    // The verification screen gets the fixed "+962" prefix in
                                    // place of the leading zero.
                                    startActivity(new Intent(context, VerificationCodeActivity.class)
                                            .putExtra("phoneNo", "+962" + phone.getText().toString()));

                                } else if (response.body().getMessage().equals("Found")) {
                                    App.ToastMessage(context, getString(R.string.account_exiist));
                                }
                            }

                            signUpBtn.setVisibility(View.VISIBLE);
                            rotateLoading.stop();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CheckUserResponseModel> call, Throwable t) {

                if (context != null) {
                    if (signUpBtn != null) {
                        App.ToastMessage(context, context.getString(R.string.no_net));
                        signUpBtn.setVisibility(View.VISIBLE);
                        rotateLoading.stop();
                    }
                }
            }
        });

    }

    /**
     * Builds the registration JSON from the form, posts it with Basic auth on a background thread,
     * and passes the parsed reply to saveUserData on the main thread.
     */
    private void sendUserInfo() {

        rotateLoading.start();
        signUpBtn.setVisibility(View.GONE);

        String usernameAndPassword = Constants.USER_NAME + ":" + Constants.PASSWORD;
        final String authorizationHeader = "Basic " + Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);

        App app = new App(context);
        Retrofit retrofit = app.creatRetrofit("http://server.example/alm3lm/api/");
        API api = retrofit.create(API.class);

        queue = Volley.newRequestQueue(context);

        final JSONObject jsonObj = new JSONObject();

        // Both branches put the same keys; only "userType" differs. "specialityId" takes the
        // static idList, which holds whatever the last picker result stored.
        if (getIntent().getStringExtra("type").equals("serviceProvider")) {
            try {
                jsonObj.put("action", "adduser");
                jsonObj.put("user_token", FirebaseInstanceId.getInstance().getToken());
                jsonObj.put("sex", gender);
                jsonObj.put("birthday", birthday.getText().toString());
                jsonObj.put("email", email.getText().toString());
                jsonObj.put("userType", "serviceProvider");
                jsonObj.put("password", password.getText().toString());
                jsonObj.put("specialityId", idList);
                jsonObj.put("location", coachLocation.getText().toString());
                // latLng is non-null here because submitting requires a map location before the
                // phone check, and that check must pass before this method runs.
                jsonObj.put("lng", latLng.getLongitude());
                jsonObj.put("lat", latLng.getLatitude());
                jsonObj.put("name", name.getText().toString());
                jsonObj.put("telephone", "0" + phone.getText().toString());

            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        } else {

            String telephone = "0" + phone.getText().toString();


            try {
                jsonObj.put("action", "adduser");
                jsonObj.put("user_token", FirebaseInstanceId.getInstance().getToken());
                jsonObj.put("sex", gender);
                jsonObj.put("birthday", birthday.getText().toString());
                jsonObj.put("email", email.getText().toString());
                jsonObj.put("userType", "users");
                jsonObj.put("password", password.getText().toString());
                jsonObj.put("specialityId", idList);
                jsonObj.put("location", coachLocation.getText().toString());
                jsonObj.put("lng", latLng.getLongitude());
                jsonObj.put("lat", latLng.getLatitude());
                jsonObj.put("name", name.getText().toString());
                jsonObj.put("telephone", telephone);

                Log.d("", "sendUserInfo: " + telephone);

            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }


        // Android forbids network calls on the main thread, so the blocking HTTP post runs on its
        // own thread.
        Thread thread = new Thread(new Thread(new Runnable() {
            @Override
            public void run() {
                String backendUrl = Constants.BASE_REGISTER_URL + "index.php";
                HttpPost httpPost = new HttpPost(backendUrl);
                HttpClient httpClient = new DefaultHttpClient();
                try {


                    StringEntity stringEntity = new StringEntity(jsonObj.toString());


                    // The same Basic auth header built above is reused. The body is declared as
                    // JSON to match the serialized jsonObj.
                    httpPost.setHeader("Authorization", authorizationHeader);
                    httpPost.setHeader("Content-Type", "application/json");
                    httpPost.setEntity(stringEntity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    Log.w("myApp", httpResponse.toString());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    if (httpEntity != null) {
                        String jsonString = EntityUtils.toString(httpEntity);
                        System.out.println(jsonString);

                        JSONObject json = null;
                        try {
                            // If the body is not valid JSON, json stays null, and saveUserData
                            // then treats the reply as a failure.
                            json = new JSONObject(jsonString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.d("", "run: " + jsonString);
                        jsonObject = json;


                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {

                    // finally posts saveUserData to the main looper whether the request succeeded
                    // or threw, because it touches views. After a failure, jsonObject keeps its
                    // earlier value, which is null on the first attempt.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            saveUserData(jsonObject);

                        }
                    });

                }
            }
        }));

        thread.start();

    }

    /**
     * Calls the "loginUser" action with the screen's type and the email. Success code "1" does
     * nothing here, "-99" puts the server message on the email field, and any other code shows a
     * generic error.
     */
    private void login() {

        String usernameAndPassword = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String authorizationHeader = "Basic " + Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);

        App app = new App(context);
        Retrofit retrofit = app.creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        Call<LoginResponseModel> responseModelCall = api.login(authorizationHeader,
                "loginUser",
                getIntent().getStringExtra("type"),
                email.getText().toString());

        responseModelCall.enqueue(new Callback<LoginResponseModel>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                if (context != null) {
                    if (response.body() != null) {
                        LoginResponseModel model = response.body();
                        if (model.getSuccess().equals("1")) {

                        } else if (model.getSuccess().equals("-99")) {
                            if (email != null) email.setError(model.getMessage());


                        } else App.ToastMessage(context, getString(R.string.something_error));
                    }
                }

                // The spinner is stopped and the button faded back in whenever the view still
                // exists, whatever the response was.
                if (rotateLoading != null) {
                    rotateLoading.stop();
                    YoYo.with(Techniques.FadeIn)
                            .duration(600)
                            .repeat(0)
                            .playOn(signUpBtn);
                    signUpBtn.setVisibility(View.VISIBLE);
                }
            }

            // On a network failure each view is null-checked separately before it is used.
            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {

                if (context != null)
                    App.ToastMessage(context, context.getString(R.string.no_net));
                if (rotateLoading != null)
                    rotateLoading.stop();
                if (signUpBtn != null)
                    YoYo.with(Techniques.FadeIn)
                            .duration(600)
                            .repeat(0)
                            .playOn(signUpBtn);
                if (signUpBtn != null) {
                    signUpBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Opens the birthday picker at the last saved birthday, or at today's date if none was saved.
     * -99 marks "not saved", and only the month is tested because onDateSet always writes all
     * three values together.
     */
    private void GetDate() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        if (LastBirthdaySP.getInt("month", -99) != -99) {
            // The saved month is already zero-based, which is what the dialog expects.
            datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, LastBirthdaySP.getInt("year", -99), LastBirthdaySP.getInt("month", -99), LastBirthdaySP.getInt("day", -99));

        } else {
            datePickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, year, month, day);

        }

        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        datePickerDialog.show();

    }

    /**
     * Loads the speciality categories for the saved language. Only "ar" requests Arabic; any other
     * value, for example "fr", requests "en".
     */
    private void getCategories() {

        String usernameAndPassword = Constants.USER_NAME + ":" + Constants.PASSWORD;
        final String authorizationHeader = "Basic " + Base64.encodeToString(usernameAndPassword.getBytes(), Base64.NO_WRAP);

        App app = new App(context);
        Retrofit retrofit = app.creatRetrofit(Constants.BASE_REGISTER_URL);
        API api = retrofit.create(API.class);
        Call<GetCategoryResponseModel> call;

        // The default is the device language. loadLocale has already saved a value here, so the
        // default rarely applies.
        String currentLang = languageSP.getString("language", Locale.getDefault().getLanguage());

        if (currentLang.equals("ar")) {
            call = api.getAllCategory(authorizationHeader,
                    "getAllspeciality",
                    "",
                    "ar");
        } else {
            call = api.getAllCategory(authorizationHeader,
                    "getAllspeciality",
                    "",
                    "en");
        }

        call.enqueue(new Callback<GetCategoryResponseModel>() {
            @Override
            public void onResponse(Call<GetCategoryResponseModel> call, Response<GetCategoryResponseModel> response) {
                if (context != null) {
                    if (response.body() != null) {

                        GetCategoryResponseModel model = response.body();
                        // If the success code is not "1", or on failure, categoriesList stays
                        // null, and the speciality field then shows the no-data toast.
                        if (model.getSuccess().equals("1")) {
                            categoriesList = model.getResult();
                            specialityRotateLoading.stop();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCategoryResponseModel> call, Throwable t) {

            }
        });

    }

    /**
     * Reads the saved language, falling back to the device language, and re-applies it. changeLang
     * writes the value back, so after the first run the preference always holds a language.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        // An empty language returns before anything is changed or saved.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // This updates the base context's resources, so only strings and layouts loaded after this
        // call use the new locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", lang);
        editor.apply();
    }

    /**
     * Handles the registration reply on the main thread. State "1" stores the login details and
     * opens the main screen for the type; anything else shows the server message and restores the
     * button.
     */
    private void saveUserData(JSONObject jsonObject) {

        signUpBtn.setVisibility(View.VISIBLE);


        // The first-login flag is set to "yes" on every call, before the reply is checked.
        firstTimeSP = getSharedPreferences("FirstLogin", Context.MODE_PRIVATE);
        firstTimeEditor = firstTimeSP.edit();
        firstTimeEditor.putString("isFirstLogin", "yes");
        firstTimeEditor.apply();

        loginSP = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        editorSP = loginSP.edit();

        String message = "";
        String state = "";
        String userId = "";

        if (jsonObject != null) {
            try {
                // getString throws on a missing key, which skips any later reads. For example, a
                // reply with "state" but no "message" keeps state and leaves message and userId
                // empty.
                state = jsonObject.getString("state");
                message = jsonObject.getString("message");
                userId = jsonObject.getString("userId");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A null or unparsable reply leaves state empty, so it falls to the else branch, which
        // shows an empty toast message.
        if (state.equals("1")) {
            editorSP.putString("login", "1");
            // The phone is stored with its leading zero, in the same form sent to the server.
            editorSP.putString("phone", "0" + phone.getText().toString());
            editorSP.putString("type", getIntent().getStringExtra("type"));
            editorSP.putString("userId", userId);
            editorSP.apply();

            if (getIntent().getStringExtra("type").equals("serviceProvider")) {
                startActivity(new Intent(context,MainCoachActivity.class));
                // finishAffinity closes this activity and the ones below it in the task, so Back
                // cannot return to sign-up after a successful registration.
                finishAffinity();

            }else {
                startActivity(new Intent(context,MainUserActivity.class));
                finishAffinity();
            }

        } else {

            App.ToastMessage(context, message);
            signUpBtn.setVisibility(View.VISIBLE);
            rotateLoading.stop();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button and spinner are reset on every resume, including returning from the
        // verification screen before the post starts.
        signUpBtn.setVisibility(View.VISIBLE);
        rotateLoading.stop();

        // The flag is cleared after the call, so a later resume does not post the profile again.
        if (isPhoneConfirmed) {

            sendUserInfo();
            isPhoneConfirmed = false;
        }
    }

    public static List<GetCategoryResponseModel.result.supSpeciality> subList = new ArrayList<>();
    /**
     * Static, so the chosen speciality ids outlive any one instance. Results 33 and 55 replace it
     * whole, and sendUserInfo reads it.
     */
    public static List<String> idList = new ArrayList<>();
    public static List<Integer> idListInteger = new ArrayList<>();
    public static String SPECIALITY_ID = "";
    public static MyEditText coachSpeciality;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 33 replaces idList with the "subIdList" JSON array of id strings.
        if (requestCode == 33 && resultCode == RESULT_OK) {

            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();

            idList = gson.fromJson(data.getStringExtra("subIdList"), type);

        }

        // Rebuilds the id lists and the shown text from every checked sub-speciality. For example,
        // two categories with A (id "4", checked), B (unchecked) and C (id "", checked) give
        // idList ["4", ""], idListInteger [4] and the text "A\nC\n".
        if (requestCode == 55 && resultCode == RESULT_OK && data != null) {
            Gson gson = new Gson();
            String list = data.getStringExtra("checkedList");

            Type type = new TypeToken<List<GetCategoryResponseModel.result>>() {
            }.getType();

            StringBuilder stringBuilder = new StringBuilder();

            List<GetCategoryResponseModel.result> result = gson.fromJson(list, type);
            idList = new ArrayList<>();
            idListInteger = new ArrayList<>();

            for (int i = 0; i < result.size(); i++) {
                for (int a = 0; a < result.get(i).getSupSpeciality().size(); a++) {
                    if (result.get(i).getSupSpeciality().get(a).isChecked()) {
                        // An empty id is skipped for the integer list, because parseInt would
                        // throw on it. It is still added to idList.
                        if (!result.get(i).getSupSpeciality().get(a).getSpecialityId().isEmpty()) {
                            idListInteger.add(Integer.parseInt(result.get(i).getSupSpeciality().get(a).getSpecialityId()));
                        }
                        idList.add(result.get(i).getSupSpeciality().get(a).getSpecialityId());
                        stringBuilder.append(result.get(i).getSupSpeciality().get(a).getSpeciality() + "\n");
                    }

                }


            }

            coachSpeciality.setText(stringBuilder.toString());
        }

        // Request 99 turns the picker's JSON back into a LatLng with Gson and shows the place
        // name. This is what clears the location requirement on submit.
        if (requestCode == 99 && resultCode == RESULT_OK && data != null) {

            Gson gson = new Gson();
            String list = data.getStringExtra("latLng");

            Type type = new TypeToken<LatLng>() {
            }.getType();

            latLng = gson.fromJson(list, type);

            locationMap.setText(data.getStringExtra("nameLocation"));


        }


    }
}
