/*
 * Builds the coach's calendar for the current and next month, marking each day that has at least
 * one appointment. onCreateView starts one request for the coach's appointments; on any outcome
 * showCalender runs monthDays for both months and shows them in a horizontal list through
 * CalenderMainAdapter in "coachDisplay" mode. A failed request or an unsuccessful reply still
 * draws both months, with no day marked.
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
import com.fenvavik.almalem.adapter.CalenderMainAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.DateModel;
import com.victor.loading.rotate.RotateLoading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coach's calendar tab: this month and the next as the two pages of CalenderMainAdapter, the
 * days with appointments selected. A selected day opens that day's appointments.
 */
public class CoachCalenderFragment extends Fragment {

    private RecyclerView calenderRc;
    private RotateLoading rotateLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach_calender, container, false);
        calenderRc = view.findViewById(R.id.calender_rc);
        rotateLoading = view.findViewById(R.id.rotate_loading);
        // The request starts before the view is returned; Retrofit runs the callback later on the
        // main thread, by which time calenderRc is set.
        getAppoinmentDays();
        return view;
    }

    private void getAppoinmentDays() {
        rotateLoading.start();
        String auth = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        String coachId = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE).getString("userId", "");
        // An empty day string is sent, unlike the single-day list, and monthDays ignores any
        // returned day outside the two months.
        api.getAppoinment(auth, "getAllAppointment", coachId, "-99", "").enqueue(new Callback<AllApoinmentResponseModel>() {
            @Override
            public void onResponse(Call<AllApoinmentResponseModel> call, Response<AllApoinmentResponseModel> response) {
                List<AllApoinmentResponseModel.Result> appointments = new ArrayList<>();
                // Anything but success "1" leaves the list empty, so the calendar still shows with
                // no day marked.
                if (response.body() != null && response.body().getSuccess().equals("1")) {
                    appointments = response.body().getResult();
                }
                showCalender(appointments);
            }

            @Override
            public void onFailure(Call<AllApoinmentResponseModel> call, Throwable t) {
                if (getActivity() != null) {
                    App.ToastMessage(getActivity(), getString(R.string.no_net));
                    showCalender(new ArrayList<AllApoinmentResponseModel.Result>());
                }
            }
        });
    }

    private void showCalender(List<AllApoinmentResponseModel.Result> appointments) {
        // The reply can arrive after the fragment has left its activity, in which case nothing is
        // drawn.
        if (getActivity() == null || calenderRc == null) {
            return;
        }
        rotateLoading.stop();
        Calendar next = Calendar.getInstance();
        // Adding one month clamps the day, e.g. the 31st becomes the 30th of a 30-day month, so
        // next always lands in the following month.
        next.add(Calendar.MONTH, 1);
        calenderRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        calenderRc.setAdapter(new CalenderMainAdapter(getActivity(), monthDays(Calendar.getInstance(), appointments),
                monthDays(next, appointments), "coachDisplay"));
    }

    /**
     * The days of the given date's month, months counted from 1 as the calendar adapters expect.
     */
    private List<DateModel> monthDays(Calendar date, List<AllApoinmentResponseModel.Result> appointments) {
        Calendar today = Calendar.getInstance();
        // Works on a copy so setting days doesn't move the caller's calendar.
        Calendar day = (Calendar) date.clone();
        int year = day.get(Calendar.YEAR);
        // Calendar months count from 0, so January's 0 becomes 1 to match the month part of an
        // appointment's day string.
        int month = day.get(Calendar.MONTH) + 1;
        // Day names are always formatted in US English, whatever the app language.
        SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE", Locale.US);
        List<DateModel> list = new ArrayList<>();
        for (int i = 1; i <= day.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            boolean selected = false;
            for (AllApoinmentResponseModel.Result appointment : appointments) {
                // Each appointment day is split on '-' into year, month and day numbers, with the
                // day part trimmed so trailing whitespace still parses. A day is marked when any
                // appointment matches it, e.g. a day part of 7 marks entry 7 when its year and
                // month parts also match.
                String[] parts = appointment.getA_day().split("-");
                selected |= Integer.parseInt(parts[0]) == year && Integer.parseInt(parts[1]) == month && Integer.parseInt(parts[2].trim()) == i;
            }
            // Today is matched by year and day of year, so at most one entry across both months is
            // flagged.
            boolean thisDay = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            list.add(new DateModel(i, dayNameFormat.format(day.getTime()), selected, thisDay, month, year));
        }
        return list;
    }
}
