/*
 * Searches service providers by free text inside a fragment. The keyboard's search action and the
 * search button both pass the same empty-text check before calling search(). search() sends one
 * Retrofit call with a Basic authorization header and the speciality id stored in the "COACH_ID"
 * preferences. The asynchronous response fills a two-column grid, shows a "no result" label, or
 * raises a toast, then hides the keyboard and stops the spinner. ButterKnife binds the views in
 * onCreateView and nulls them in onDestroyView, which is why the callbacks check for missing
 * views.
 */
package com.fenvavik.almalem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.SearchCoachesListAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.model.CoachesListResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchActivity extends Fragment {
    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.search_btn)
    ImageView searchBtn;
    @BindView(R.id.search_rc)
    RecyclerView searchRc;
    @BindView(R.id.date_rotate_loading)
    RotateLoading dateRotateLoading;
    @BindView(R.id.search_text)
    BoldTextView searchText;

    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    private List<CoachesListResponseModel.Result> list = new ArrayList<>();
    /**
     * Preferences file "COACH_ID"; search() reads its "specialityId" key on every request, so a
     * speciality chosen elsewhere narrows later searches.
     */
    private SharedPreferences coachIdSp;
    private SharedPreferences.Editor coachEditor;
    private SearchCoachesListAdapter adapter;
    private Locale myLocale;
    /**
     * Static, so it is shared by every instance and outlives any single fragment; it is true from
     * onCreateView until onDestroyView.
     */
    public static boolean isInSearch;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_search, container, false);


        unbinder = ButterKnife.bind(this, v);
        isInSearch = true;

        coachIdSp = getActivity().getSharedPreferences("COACH_ID", Context.MODE_PRIVATE);
        coachEditor = coachIdSp.edit();

        // Returning true for IME_ACTION_SEARCH consumes the action; any other editor action
        // returns false and is left to the default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (!searchEditText.getText().toString().isEmpty()) {
                        search();
                    } else {
                        App.ToastMessage(getActivity(), "Please, enter something to search");
                    }
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    /**
     * Same check as the keyboard path, so both entry points treat blank text alike; text made only
     * of spaces is not empty and is still sent.
     */
    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        if (!searchEditText.getText().toString().isEmpty()) {
            search();
        } else {
            App.ToastMessage(getActivity(), "Please, enter something to search");
        }
    }

    private void search() {
        // The spinner starts and the label hides before the request, so an earlier "there is no
        // result" message is not left showing while waiting.
        dateRotateLoading.start();
        searchText.setVisibility(View.GONE);
        String credentials = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // NO_WRAP keeps the encoded credentials on one line, as a header value needs; getBytes()
        // uses the platform default charset.
        final String basic =
                "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        // A new Retrofit instance and service proxy are created for each search.
        Retrofit retrofit1 = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL);
        API service1 = retrofit1.create(API.class);

        // "-99" searches across all specialities when none is selected
        Call<CoachesListResponseModel> coachesListResponseModelCall;
        if (!coachIdSp.getString("specialityId", "").isEmpty()) {
            coachesListResponseModelCall = service1.search(basic, "searchInServiceProvider",
                    coachIdSp.getString("specialityId", ""), searchEditText.getText().toString());
        } else {
            coachesListResponseModelCall = service1.search(basic, "searchInServiceProvider",
                    "-99", searchEditText.getText().toString());
        }

        coachesListResponseModelCall.enqueue(new Callback<CoachesListResponseModel>() {
            @Override
            public void onResponse(Call<CoachesListResponseModel> call, Response<CoachesListResponseModel> response) {
                // Checks that the fragment is still attached and its views bound before touching
                // getActivity() or the views, since the response can arrive after the user has left.
                if (getActivity() == null || searchRc == null) {
                    return;
                }
                // A non-empty result list replaces the grid with a new adapter. An empty list
                // clears the adapter and shows the label. A null list only hides the label,
                // leaving any earlier results on screen.
                if (response.body() != null) {
                    list = response.body().getResult();
                    if (list != null && list.size() > 0) {
                        adapter = new SearchCoachesListAdapter(getActivity(), list);
                        // Two columns; the layout manager is set again on each search that returns
                        // results.
                        searchRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        searchRc.setAdapter(adapter);
                    } else if (list != null && list.size() == 0) {
                        searchRc.setAdapter(null);
                        searchText.setVisibility(View.VISIBLE);
                        searchText.setText("there is no result");
                    } else {
                        searchText.setVisibility(View.GONE);
                    }
                } else if (response.body() != null && response.body().getSuccess().equals("-99")) {
                    App.ToastMessage(getActivity(), response.body().getMessage());
                } else {
                    // Retrofit leaves body() null for a non-successful HTTP status, so such
                    // responses end up here with a generic error.
                    App.ToastMessage(getActivity(), getString(R.string.something_error));
                }
                // Reached on every path past the attach check, so the keyboard and spinner are
                // reset whatever the outcome.
                hideKeyboard(getActivity());
                dateRotateLoading.stop();
            }

            @Override
            public void onFailure(Call<CoachesListResponseModel> call, Throwable t) {
                // Covers network and conversion failures; when the fragment is detached or
                // unbound, nothing on screen is touched.
                if (getActivity() != null && searchText != null) {
                    App.ToastMessage(getActivity(), getString(R.string.no_net));
                    searchText.setVisibility(View.GONE);
                    hideKeyboard(getActivity());
                    dateRotateLoading.stop();
                }
            }
        });
    }

    /**
     * Static so any Activity can use it; flags 0 asks for the keyboard to be hidden without
     * conditions.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Uses the language saved in the "LANGUAGE" preferences, falling back to the device's current
     * default language.
     */
    private void loadLocale() {
        SharedPreferences prefs = getActivity().getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        String language = prefs.getString("language", Locale.getDefault().getLanguage());
        changeLang(language, prefs);
    }

    /**
     * An empty code leaves everything unchanged. Otherwise it sets the process-wide default Locale
     * and pushes a new Configuration into the activity's resources. It also saves the code, so a
     * device default used as the fallback is persisted on first use.
     */
    private void changeLang(String lang, SharedPreferences prefs) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("language", lang);
        editor.apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views that a late network callback checks before it updates the
        // screen.
        unbinder.unbind();
        isInSearch = false;
    }
}
