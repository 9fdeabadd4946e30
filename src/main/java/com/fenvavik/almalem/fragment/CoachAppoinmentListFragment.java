/*
 * Lists the logged-in coach's appointments for the day given in the "date" argument. On each
 * resume it starts the spinner, loads the reason list, then loads the appointments and hands both
 * lists to MalemAppoinmentAdapter. A failed reasons call still goes on, with a null reason list.
 * Both calls share the api and auth header built in onCreateView, so onCreateView must run before
 * onResume.
 */
package com.fenvavik.almalem.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.MalemAppoinmentAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coach's appointments on the calendar day in the "date" argument ("y-m-d"), with accept and
 * cancel as in MalemAppoinment. Reloads each time it shows, so a cancellation made meanwhile is
 * seen.
 */
public class CoachAppoinmentListFragment extends Fragment {

    private RecyclerView appointmentRc;
    private RotateLoading rotateLoading;
    private View noDataLayout;
    private API api;
    /**
     * Basic auth header built from fixed credentials, once per created view.
     */
    private String auth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_malem_appoinment, container, false);
        appointmentRc = view.findViewById(R.id.appointment_rc);
        rotateLoading = view.findViewById(R.id.rotate_loading);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        // NO_WRAP keeps the encoded credentials on one line; a line break would corrupt the
        // header.
        auth = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        rotateLoading.start();
        // Reasons come first because the adapter takes them; the appointment call starts only
        // inside this callback, so one resume's two requests run one after the other.
        api.getReason(auth, "getAllReason").enqueue(new Callback<GetAllReasonModel>() {
            @Override
            public void onResponse(Call<GetAllReasonModel> call, Response<GetAllReasonModel> response) {
                // An empty or unparsed body passes null reasons instead of stopping the load.
                getAppoinmentList(response.body() != null ? response.body().getResult() : null);
            }

            @Override
            public void onFailure(Call<GetAllReasonModel> call, Throwable t) {
                getAppoinmentList(null);
            }
        });
    }

    private void getAppoinmentList(final List<GetAllReasonModel.Result> reasonList) {
        String coachId = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).getString("userId", "");
        // The day sent is the "date" argument string, unchanged.
        api.getAppoinment(auth, "getAllAppointment", coachId, "-99", getArguments().getString("date")).enqueue(new Callback<AllApoinmentResponseModel>() {
            @Override
            public void onResponse(Call<AllApoinmentResponseModel> call, Response<AllApoinmentResponseModel> response) {
                // The fragment may have been detached while the call ran, so the result is dropped
                // instead of touching its views.
                if (getActivity() == null) {
                    return;
                }
                rotateLoading.stop();
                // Only success "1" fills the list; any other value or an empty body shows the
                // no-data view.
                if (response.body() != null && response.body().getSuccess().equals("1")) {
                    noDataLayout.setVisibility(View.GONE);
                    appointmentRc.setLayoutManager(new LinearLayoutManager(getActivity()));
                    appointmentRc.setAdapter(new MalemAppoinmentAdapter(getActivity(), response.body().getResult(), reasonList));
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AllApoinmentResponseModel> call, Throwable t) {
                if (getActivity() != null) {
                    rotateLoading.stop();
                    noDataLayout.setVisibility(View.VISIBLE);
                    // A network failure shows the no-data view and a toast, with the spinner
                    // stopped.
                    App.ToastMessage(getActivity(), getString(R.string.no_net));
                }
            }
        });
    }
}
