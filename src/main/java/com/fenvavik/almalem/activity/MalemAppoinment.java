/*
 * Lists the logged-in user's appointments in a RecyclerView, and gives the adapter a list of
 * reasons fetched separately. onCreate starts the appointment request and the reason request
 * together; when the reasons arrive successfully, the appointments are requested again, so the
 * adapter is rebuilt with reasonlist filled in. providerId, clientId and createAdapter are
 * protected hooks that shape the query and the adapter, and a subclass can override them. The
 * static isUpdate flag triggers a reload on the next resume.
 */
package com.fenvavik.almalem.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.MalemAppoinmentAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.font.BoldTextView;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MalemAppoinment extends AppCompatActivity {

    @BindView(R.id.speciality_text)
    BoldTextView specialityText;
    @BindView(R.id.appointment_rc)
    RecyclerView appointmentRc;
    @BindView(R.id.rotate_loading)
    RotateLoading rotateLoading;
    @BindView(R.id.calender_icon)
    ImageView calenderIcon;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    private Context context = this;
    private SharedPreferences loginSP;
    /**
     * Null until getAllReason succeeds, so an appointment response that arrives first builds its
     * adapter with null reasons.
     */
    private List<GetAllReasonModel.Result> reasonlist;
    /**
     * Static, so it outlives any single instance; onResume clears it after reloading.
     */
    public static boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malem_appoinment);
        ButterKnife.bind(this);
        loginSP = context.getSharedPreferences("LOGIN", MODE_PRIVATE);
        calenderIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_color));
        // Both requests run asynchronously, and the order in which they return is not fixed.
        getAppoinmentList();
        getAllReason();
    }

    /**
     * Uses the same Basic auth header as the appointment request. This method never starts the
     * spinner itself; on "-99", on other codes and on failure it stops the spinner and shows the
     * empty-state layout, and only the last two also show a toast.
     */
    private void getAllReason() {
        String USER_CREDENTIALS = Constants.USER_NAME + ":" + Constants.PASSWORD;
        String AUTH = "Basic " + Base64.encodeToString(USER_CREDENTIALS.getBytes(), Base64.NO_WRAP);
        API service = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        Call<GetAllReasonModel> call = service.getReason(AUTH, "getAllReason");
        call.enqueue(new Callback<GetAllReasonModel>() {
            @Override
            public void onResponse(Call<GetAllReasonModel> call, Response<GetAllReasonModel> response) {
                // A null body is ignored, so the spinner is left to the appointment request.
                if (context != null
                        && response.body() != null) {
                    if (response.body().getSuccess().equals("1")) {
                        reasonlist = response.body().getResult();
                        getAppoinmentList();
                    } else if (response.body().getSuccess().equals("-99")) {
                        if (rotateLoading != null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            rotateLoading.stop();
                        }
                    } else {
                        App.ToastMessage(context, getString(R.string.something_error));
                        if (rotateLoading != null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            rotateLoading.stop();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllReasonModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                    if (rotateLoading != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        rotateLoading.stop();
                    }
                }
            }
        });
    }

    /**
     * Sends the action name with the ids from providerId and clientId and an empty last argument.
     * It may run more than once per screen, from onCreate, from getAllReason and from onResume.
     */
    private void getAppoinmentList() {
        rotateLoading.start();
        API service = new App(context).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        String userId = loginSP.getString("userId", "");
        Call<AllApoinmentResponseModel> call = service.getAppoinment("Basic " +
                        Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP)
                , "getAllAppointment", providerId(), clientId(), "");
        call.enqueue(new Callback<AllApoinmentResponseModel>() {
            @Override
            public void onResponse(Call<AllApoinmentResponseModel> call, Response<AllApoinmentResponseModel> response) {
                // Success needs a non-null body whose code is "1"; the result then replaces any
                // earlier adapter. A null body falls through to the last branch and shows the
                // generic error.
                if (context != null && response.body() != null && response.body().getSuccess().equals("1")) {
                    List<AllApoinmentResponseModel.Result> result = response.body().getResult();
                    appointmentRc.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    appointmentRc.setAdapter(createAdapter(result, reasonlist));
                    rotateLoading.stop();
                } else if (response.body() != null && response.body().getSuccess().equals("-99")) {
                    if (rotateLoading != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        rotateLoading.stop();
                    }
                } else {
                    App.ToastMessage(context, getString(R.string.something_error));
                    if (rotateLoading != null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        rotateLoading.stop();
                    }
                }
            }

            @Override
            public void onFailure(Call<AllApoinmentResponseModel> call, Throwable t) {
                if (context != null) {
                    App.ToastMessage(context, getString(R.string.no_net));
                }
                if (rotateLoading != null) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    rotateLoading.stop();
                }
            }
        });
    }

    /**
     * The coach's side: appointments made with the logged-in provider, from any client.
     */
    protected String providerId() {
        return loginSP.getString("userId", "");
    }

    /**
     * Sent as the client filter next to providerId; a subclass overrides the two together to
     * change which appointments are requested.
     */
    protected String clientId() {
        return "-99";
    }

    /**
     * Called on each successful load, so the adapter receives whatever reasonlist holds at that
     * moment, which may be null.
     */
    protected RecyclerView.Adapter createAdapter(List<AllApoinmentResponseModel.Result> result, List<GetAllReasonModel.Result> reasons) {
        return new MalemAppoinmentAdapter(context, result, reasons);
    }

    /**
     * Reloads only while isUpdate is set and then clears it, so later resumes keep the list
     * already shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isUpdate) {
            getAppoinmentList();
            isUpdate = false;
        }
    }
}
