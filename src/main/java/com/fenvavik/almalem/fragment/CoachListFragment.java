/*
 * Fetches coaches from the server for the speciality id in the fragment arguments and shows them
 * in a two-column grid. onCreateView binds the views and then starts the request. The asynchronous
 * callback either fills the RecyclerView through a SearchCoachesListAdapter or reveals the no-data
 * layout, and it stops the loading spinner on each path. The callback checks the host activity and
 * the bound views for null because it can arrive after onDestroyView has unbound them. onResume
 * makes the shared headers of both main activities visible.
 */
package com.fenvavik.almalem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.adapter.CoachesListAdapter;
import com.fenvavik.almalem.adapter.SearchCoachesListAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.CoachesListResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoachListFragment extends Fragment {

    /**
     * Replaced by the server's result list when a response carries success code "1".
     */
    private List<CoachesListResponseModel.Result> list = new ArrayList<>();
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Fragment fragment;
    private CoachesListAdapter adapter;
    Unbinder unbinder;

    @BindView(R.id.coach_rc)
    RecyclerView coachRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View coachFragView = inflater.inflate(R.layout.fragment_coach, container, false);
        // Binding must come before getCoachesList, which starts rotateLoading at once; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, coachFragView);

        manager = getActivity().getSupportFragmentManager();
        getCoachesList();
        return coachFragView;
    }

    /**
     * Needs fragment arguments holding "specialityId" and views already bound; the request runs
     * asynchronously and its result reaches the views only through the callback below.
     */
    private void getCoachesList() {
        rotateLoading.start();
        String credentials = Constants.USER_NAME + ":" + Constants.PASSWORD;
        // The header value is "Basic " plus the Base64 of "user:password"; NO_WRAP keeps the
        // encoding free of line breaks, which would not be valid inside a header value.
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        String specialityID = getArguments().getString("specialityId");
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        // The action "searchInServiceProvider" and the speciality id select the search; the last
        // query argument is sent as an empty string.
        Call<CoachesListResponseModel> call = api.getCoachesList(auth,"searchInServiceProvider",getArguments().getString("specialityId"),"");
        call.enqueue(new Callback<CoachesListResponseModel>() {
            @Override
            public void onResponse(Call<CoachesListResponseModel> call, Response<CoachesListResponseModel> response) {
                // A null activity means the fragment is detached, so no view or toast work is done
                // and only the spinner is handled below.
                if (getActivity() != null) {
                    if (response.body() != null) {
                        // Code "1" carries data, "-99" means no results, and any other code shows
                        // the no-data layout plus an error toast.
                        if (response.body().getSuccess().equals("1")) {
                            list = response.body().getResult();
                            // A null or empty result counts as no data, as does a view that has
                            // already been unbound.
                            if (list != null && list.size() > 0 && coachRc != null) {
                                coachRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                coachRc.setAdapter(new SearchCoachesListAdapter(getActivity(), list));
                            } else {
                                if (noDataLayout != null) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (response.body().getSuccess().equals("-99")) {
                            if (noDataLayout != null) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                rotateLoading.stop();
                            }
                        } else {
                            if (noDataLayout != null) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                rotateLoading.stop();
                            }
                            App.ToastMessage(getActivity(), getString(R.string.something_error));

                        }
                    }
                }

                // Runs after every response, including a null body or a detached activity, so the
                // spinner never stays running while the view is bound.
                if (rotateLoading != null) {
                    rotateLoading.stop();
                }
            }

            @Override
            public void onFailure(Call<CoachesListResponseModel> call, Throwable t) {

                if (getActivity() != null) {
                    App.ToastMessage(getActivity(), getString(R.string.no_net));
                }
                if (rotateLoading != null) {
                    rotateLoading.stop();
                }

                // The no-data layout is shown on failure even when no toast could be posted
                // because the activity was gone.
                if (noDataLayout != null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which the pending callbacks check before they
        // touch them.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainUserActivity.header != null) {
            MainUserActivity.header.setVisibility(View.VISIBLE);
        }

        if (MainCoachActivity.header != null){
            MainCoachActivity.header.setVisibility(View.VISIBLE);
        }
    }
}
