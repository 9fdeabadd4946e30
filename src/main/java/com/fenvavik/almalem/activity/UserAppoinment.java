/*
 * Reuses MalemAppoinment's appointment list for a user, querying with the logged-in user's id and
 * showing the rows through UserAppoinmentAdapter.
 */
package com.fenvavik.almalem.activity;

import android.support.v7.widget.RecyclerView;

import com.fenvavik.almalem.adapter.UserAppoinmentAdapter;
import com.fenvavik.almalem.model.AllApoinmentResponseModel;
import com.fenvavik.almalem.model.GetAllReasonModel;

import java.util.List;

/**
 * The user's side of MalemAppoinment: the logged-in user's appointments with any coach.
 */
public class UserAppoinment extends MalemAppoinment {

    @Override
    protected String providerId() {
        // A fixed "-99" goes in the provider slot for every user query.
        return "-99";
    }

    @Override
    protected String clientId() {
        // An empty string is used when no user id is stored.
        return getSharedPreferences("LOGIN", MODE_PRIVATE).getString("userId", "");
    }

    @Override
    protected RecyclerView.Adapter createAdapter(List<AllApoinmentResponseModel.Result> result, List<GetAllReasonModel.Result> reasons) {
        return new UserAppoinmentAdapter(this, result, reasons);
    }
}
