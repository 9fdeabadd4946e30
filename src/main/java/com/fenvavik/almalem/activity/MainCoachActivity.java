/*
 * Hosts the main screen: a header with a profile icon and search field over a frame whose content
 * a three-tab bottom bar switches between explore, community and calendar fragments. Each tab
 * change builds a new fragment and replaces the frame's content; the explore fragment is shown at
 * creation. Tapping search hides the header and puts a search screen in the frame on the back
 * stack. onResume shows the header again unless SearchActivity.isInSearch is set, and then fetches
 * the user record through the login API to load the profile picture. onStart opens
 * CoachMainProfileActivity once, when the "FirstLogin" flag reads "yes".
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.fragment.CoachCalenderFragment;
import com.fenvavik.almalem.fragment.CommunityFragment;
import com.fenvavik.almalem.fragment.UserCategoryFragment;
import com.fenvavik.almalem.model.LoginResponseModel;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainCoachActivity extends FragmentActivity {

    @BindView(R.id.bottom_navigation_view)
    AHBottomNavigation bottomNavigationView;
    @BindView(R.id.coach_main_frame)
    FrameLayout coachMainFrame;
    private Context context = this;
    private Fragment fragment;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    @BindView(R.id.profileImage)
    CircleImageView profileImage;
    @BindView(R.id.image_loading)
    RotateLoading imageLoading;
    private SharedPreferences firstTimeSP;
    private SharedPreferences.Editor firstTimeEditor;
    private SharedPreferences loginSp;
    /**
     * Public and static so code outside this activity can show or hide the header; it holds the
     * header of the most recently created instance.
     */
    public static LinearLayout header;
    private AHBottomNavigationItem item1, item2, item3;
    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the tab titles and layout use the saved language.
        loadLocale();
        setContentView(R.layout.activity_main_coach);
        ButterKnife.bind(this);
        header = findViewById(R.id.header);
        loginSp = getSharedPreferences("LOGIN", MODE_PRIVATE);
        fragmentManager = getSupportFragmentManager();
        // The order the items are added fixes their positions 0, 1 and 2 used in the tab switch
        // below.
        item1 = new AHBottomNavigationItem(getString(R.string.explore), R.drawable.explore_icon, R.color.app_color);
        item2 = new AHBottomNavigationItem(getString(R.string.community), R.drawable.community_icon, R.color.app_color);
        item3 = new AHBottomNavigationItem(getString(R.string.Calender), R.drawable.calender_icon, R.color.app_color);

        bottomNavigationView.addItem(item1);
        bottomNavigationView.addItem(item2);
        bottomNavigationView.addItem(item3);
        // Transparent bar background, a grey for inactive tabs, the app colour for the active one,
        // and titles shown on every tab.
        bottomNavigationView.setDefaultBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        bottomNavigationView.setInactiveColor(Color.parseColor("#CACACC"));
        bottomNavigationView.setAccentColor(ContextCompat.getColor(context, R.color.app_color));
        bottomNavigationView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigationView.setTranslucentNavigationEnabled(true);
        bottomNavigationView.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // getCurrentItem is compared with the tapped position so that tapping the tab
                // already shown builds no new fragment.
                switch (position) {
                    case 0:
                        if (bottomNavigationView.getCurrentItem() != 0)
                            showCoachesListFragment();
                        break;
                    case 1:
                        if (bottomNavigationView.getCurrentItem() != 1)
                            showComunityFragment();

                        break;
                    case 2:
                        if (bottomNavigationView.getCurrentItem() != 2)
                            showCoachCalenderFragment();

                        break;
                }

                // Returning true accepts the selection, so the bar moves its highlight to the
                // tapped tab.
                return true;
            }

        });

        // The first tab's content is shown at start without animation, matching the bar's default
        // selection of item 0.
        showCoachesListFragment();
    }

    private void showComunityFragment() {
        // Each call makes a fresh fragment; replace removes the old one, and since tab switches
        // skip the back stack, Back leaves the activity.
        fragment = new CommunityFragment();
        transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, and the pop enter and pop exit used if the change
        // is reversed.
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.coach_main_frame, fragment).commit();
    }

    private void showCoachesListFragment() {
        fragment = new UserCategoryFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.coach_main_frame, fragment).commit();
    }

    private void showCoachCalenderFragment() {
        fragment = new CoachCalenderFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.coach_main_frame, fragment).commit();
    }

    @OnClick({R.id.profile_icon, R.id.search_edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_icon:
                startActivity(new Intent(context, MainProfileActivity.class));
                break;
            case R.id.search_edit_text:
                // The header is hidden while search is shown; onResume keeps it hidden while
                // SearchActivity.isInSearch is true.
                header.setVisibility(View.GONE);
                fragment = new SearchActivity();
                transaction = fragmentManager.beginTransaction();
                // Added to the back stack so Back returns to the tab fragment that was showing.
                transaction.replace(R.id.coach_main_frame, fragment).addToBackStack(null).commit();
                break;
        }
    }

    private void getUserInformation() {
        // The spinner runs until a reply or failure arrives; both callbacks stop it.
        imageLoading.start();
        // An HTTP Basic Authorization value built from the constant user name and password;
        // NO_WRAP keeps line breaks out of the header value.
        String basic = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);
        new App(context).creatRetrofit(Constants.BASE_REGISTER_URL)
                .create(API.class)
                .login(basic, "loginUser", loginSp.getString("type", ""), loginSp.getString("phone", "")).enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {

                // The reply can arrive after the screen is gone, so views are null-checked before
                // use, and a destroyed screen takes no image.
                if (context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) && response.body() != null) {
                    // "1" loads the picture, "-99" shows the server's own message, and any other
                    // code shows a general error toast.
                    if (response.body().getSuccess().equals("1")) {
                        LoginResponseModel.Result result = response.body().getResult();

                        // An empty picture address skips the load, leaving whatever image the view
                        // already shows.
                        if (!result.getProfilePicture().isEmpty() && profileImage != null) {
                            Glide.with(context).load(result.getProfilePicture()).into(profileImage);
                        }
                    } else if (response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(context, response.body().getMessage());
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                    }

                }
                // Stopped whether or not a body arrived, so a null body still ends the spinner.
                if (imageLoading != null) imageLoading.stop();

            }

            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // Any transport failure is reported as a lost connection.
                if (context != null) App.ToastMessage(context, getString(R.string.no_net));
                if (imageLoading != null) imageLoading.stop();


            }
        });
    }

    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        String lang = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(lang, prefs);
    }

    private void changeLang(String lang, SharedPreferences prefs) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", lang);
        editor.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first-login flag lives in its own "FirstLogin" preferences file.
        firstTimeSP = getSharedPreferences("FirstLogin", MODE_PRIVATE);
        firstTimeEditor = firstTimeSP.edit();

        // Only the exact value "yes" opens the profile screen; it is switched to "no" at once, so
        // later starts skip it, and a missing flag does nothing.
        if (firstTimeSP.getString("isFirstLogin", "").equals("yes")) {
            startActivity(new Intent(context, CoachMainProfileActivity.class));
            firstTimeEditor.putString("isFirstLogin", "no");
            firstTimeEditor.apply();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means a picture changed in a profile screen shows on return;
        // while search is open neither the header nor the fetch happens.
        if (SearchActivity.isInSearch)
            header.setVisibility(View.GONE);
        else {
            header.setVisibility(View.VISIBLE);
            getUserInformation();

        }
    }
}
