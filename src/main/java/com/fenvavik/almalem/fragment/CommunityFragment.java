/*
 * Shows the community list: on each view creation it binds the RecyclerView, then fetches all
 * posts from the server and, once they arrive, attaches a vertical list adapter holding them. The
 * request runs asynchronously, so its callback may land after the view is destroyed. onDestroyView
 * unbinds, which nulls communityRc, and the callback checks that field and the activity before
 * touching either.
 */
package com.fenvavik.almalem.fragment;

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
import com.fenvavik.almalem.adapter.CommunityListAdapter;
import com.fenvavik.almalem.api.API;
import com.fenvavik.almalem.calsses.App;
import com.fenvavik.almalem.calsses.Constants;
import com.fenvavik.almalem.model.CommunityListResponseMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The community tab of both homes: lists the posts from getAllCommunity.
 */
public class CommunityFragment extends Fragment {

    @BindView(R.id.community_rc)
    RecyclerView communityRc;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        unbinder = ButterKnife.bind(this, view);
        getCommunity();
        return view;
    }

    private void getCommunity() {
        // Builds an HTTP Basic Authorization value from the user and password joined by a colon,
        // then Base64-encoded. NO_WRAP keeps the result free of line breaks so the header stays on
        // one line.
        String auth = "Basic " + Base64.encodeToString((Constants.USER_NAME + ":" + Constants.PASSWORD).getBytes(), Base64.NO_WRAP);
        API api = new App(getActivity()).creatRetrofit(Constants.BASE_REGISTER_URL).create(API.class);
        api.getCommunity(auth, "getAllCommunity").enqueue(new Callback<CommunityListResponseMode>() {
            @Override
            public void onResponse(Call<CommunityListResponseMode> call, Response<CommunityListResponseMode> response) {
                if (getActivity() != null && communityRc != null && response.body() != null) {
                    // Success "1" fills the list, and any other code except "-99" shows a generic
                    // error toast, while "-99" shows nothing. A null body, as on an HTTP error,
                    // also leaves the list empty with no message.
                    if (response.body().getSuccess().equals("1")) {
                        communityRc.setLayoutManager(new LinearLayoutManager(getActivity()));
                        communityRc.setAdapter(new CommunityListAdapter(getActivity(), response.body().getResult()));
                    } else if (!response.body().getSuccess().equals("-99")) {
                        App.ToastMessage(getActivity(), getString(R.string.something_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommunityListResponseMode> call, Throwable t) {
                // A failed call, with no response or one that could not be read, shows the
                // no-connection toast only while the fragment is still attached.
                if (getActivity() != null) {
                    App.ToastMessage(getActivity(), getString(R.string.no_net));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
