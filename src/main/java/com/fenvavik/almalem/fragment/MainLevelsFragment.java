/*
 * Fetches all specialities from the server in the language stored under "LANGUAGE" and lists them
 * vertically through a LevelsCategoryAdapter. onCreateView binds the views, reads the preferences
 * and starts the request. The callback fills the list only for success code "1" and stops the
 * spinner whenever the views are still bound.
 */
package com.fenvavik.almalem.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.LevelsCategoryAdapter;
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

public class MainLevelsFragment extends Fragment {

    Unbinder unbinder;
    private SharedPreferences languageSP;
    @BindView(R.id.category_rc)
    RecyclerView categoryRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View mainLvlFragView = inflater.inflate(R.layout.fragment_evaluation, container, false);
        unbinder = ButterKnife.bind(this, mainLvlFragView);

        // Read in getCategory to choose the request language, so it must be set before that call.
        languageSP = getActivity().getSharedPreferences("LANGUAGE",Context.MODE_PRIVATE);
        getCategory();
        return mainLvlFragView;
    }


    /**
     * Sends the speciality request with a Basic auth header and the chosen language code; needs
     * the views bound and languageSP set.
     */
    private void getCategory() {

        rotateLoading.start();
        String credentials = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        // Only one of these two calls is built and the other stays null; the same language test
        // below then picks the one that was built.
        Call<GetCategoryResponseModel> call_ar = null;
        Call<GetCategoryResponseModel> call_en = null;


        // With nothing stored, the device language is used; for example, a stored "ar" asks for
        // Arabic, while a stored or device "fr" falls to the "en" branch.
        String lang = languageSP.getString("language", Locale.getDefault().getLanguage());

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
                        // Any code other than "1", or a null body, leaves the list empty and shows
                        // no message.
                        if (responseModel.getSuccess().equals("1")) {
                            List<GetCategoryResponseModel.result> list = responseModel.getResult();
                            if (categoryRc != null) {
                                // A vertical list that is not reversed.
                                categoryRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                categoryRc.setAdapter(new LevelsCategoryAdapter(getActivity(), list));
                            }

                        }
                    }
                }
                // Stops the spinner on every response as long as the views are still bound, even
                // when the activity is gone.
                if (rotateLoading != null)
                    rotateLoading.stop();
            }

            @Override
            public void onFailure(Call<GetCategoryResponseModel> call, Throwable t) {
                // On failure the toast and the spinner stop both require an attached activity.
                if (getActivity() != null) {
                    App.ToastMessage(getActivity(),getString(R.string.no_net));
                    if (rotateLoading != null)
                        rotateLoading.stop();

                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the callback checks before using them.
        unbinder.unbind();
    }
}
