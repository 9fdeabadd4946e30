/*
 * Fetches all specialities in the language stored under "LANGUAGE" and shows them in a
 * three-column grid through a CategoryAdapter. onCreateView binds the views, reads the preferences
 * and starts the request. The callback fills the grid for success code "1" and shows an error
 * toast for any other code or a null body. onResume makes the headers of both main activities
 * visible.
 */
package com.fenvavik.almalem.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.adapter.CategoryAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.GetCategoryResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCategoryFragment extends Fragment {

    @BindView(R.id.category_rc)
    RecyclerView categoryRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;

    Unbinder unbinder;
    private SharedPreferences languageSP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assigns the same category_rc view that the binding has already set.
        categoryRc = (RecyclerView) view.findViewById(R.id.category_rc);
        // Must be read before getCategory, which takes the request language from it.
        languageSP = getActivity().getSharedPreferences("LANGUAGE",Context.MODE_PRIVATE);
        getCategory();
        return view;
    }

    /**
     * Sends the speciality request with a Basic auth header and a language code; needs the views
     * bound and languageSP set.
     */
    private void getCategory() {

        rotateLoading.start();
        String credentials = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<GetCategoryResponseModel> call_ar = null;
        Call<GetCategoryResponseModel> call_en = null;


        // Falls back to the device language when nothing is stored; only "ar" selects Arabic, and
        // every other value requests "en".
        String lang = languageSP.getString("language", Locale.getDefault().getLanguage());

        // Only one call is built, and the repeated test below selects that same call, so the
        // enqueued call is never null.
        if (lang.equals("ar"))
            call_ar = api.getAllCategory(auth, "getAllspeciality", "", "ar");
        else
            call_en = api.getAllCategory(auth, "getAllspeciality", "", "en");


        Call<GetCategoryResponseModel> call;

        if (lang.equals("ar"))
            call = call_ar;

        else
            call = call_en;

        call.enqueue(new Callback<GetCategoryResponseModel>() {
            @Override
            public void onResponse(Call<GetCategoryResponseModel> call, Response<GetCategoryResponseModel> response) {
                if (getActivity() != null) {
                    if (response.body() != null) {
                        GetCategoryResponseModel responseModel = response.body();
                        if (responseModel.getSuccess().equals("1")) {
                            List<GetCategoryResponseModel.result> list = responseModel.getResult();
                            if (categoryRc != null) {
                                // Three columns, unlike the vertical list on the levels screen.
                                categoryRc.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                categoryRc.setAdapter(new CategoryAdapter(getActivity(), list));
                            }
                        } else {
                            // Any code other than "1" reports an error, while the grid stays
                            // empty.
                            App.ToastMessage(getActivity(), getString(R.string.something_error));
                        }
                    } else {
                        // A null body, for example from an error status, also shows the error
                        // toast.
                        App.ToastMessage(getActivity(), getString(R.string.something_error));
                    }
                }
                // The spinner stops on every answer, while the views are bound.
                if (rotateLoading != null)
                    rotateLoading.stop();

            }

            @Override
            public void onFailure(Call<GetCategoryResponseModel> call, Throwable t) {
                // On failure, both the toast and the spinner stop depend on the views still being
                // bound.
                if (rotateLoading != null) {
                    App.ToastMessage(getActivity(), getActivity().getString(R.string.no_net));
                    rotateLoading.stop();

                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls categoryRc and rotateLoading, which the callbacks check before use.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainUserActivity.header != null) {
            MainUserActivity.header.setVisibility(View.VISIBLE);
        }

        if (MainCoachActivity.header != null) {
            MainCoachActivity.header.setVisibility(View.VISIBLE);
        }
    }
}
