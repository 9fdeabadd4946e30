/*
 * Shows, in a two-column grid, the coaches of one sub-speciality, taken from
 * SubCategoryFragment.subList at the index held in the static position, without any network call.
 * SubCategoryFragment writes position and the list before it creates each instance, and
 * onCreateView reads both. The static view fields are overwritten by every new instance and
 * cleared in onDestroyView.
 */
package com.fenvavik.almalem.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.adapter.CoachesListAdapter;
import com.fenvavik.almalem.model.GetCategoryResponseModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class SubDataFragment extends Fragment {

    /**
     * Index into SubCategoryFragment.subList, written by SubCategoryFragment and read when the
     * view is created; a value past the end of the list would throw in onCreateView.
     */
    public static int position;
    /**
     * Being static, these fields point to the views of whichever instance created its view last,
     * and the views are reachable without an instance.
     */
    public static RecyclerView coachRc;
    public static RotateLoading rotateLoading;
    private List<GetCategoryResponseModel.result.supSpeciality.SPData> SPList = new ArrayList<>();
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Fragment fragment;
    private CoachesListAdapter adapter;

    Unbinder unbinder;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View subView = inflater.inflate(R.layout.fragment_sub_data, container, false);
        unbinder = ButterKnife.bind(this, subView);
        // Looked up by hand because the ButterKnife binding here covers only noDataLayout.
        coachRc = (RecyclerView) subView.findViewById(R.id.coach_rc);
        rotateLoading = (RotateLoading) subView.findViewById(R.id.rotate_loading);
        manager = getActivity().getSupportFragmentManager();
        // An empty or missing list shows the no-data layout instead of the grid.
        if (SubCategoryFragment.subList != null && SubCategoryFragment.subList.size() > 0 && coachRc != null) {
            SPList = new ArrayList<>();
            // For example, position 1 shows the coach data of the second sub-speciality.
            SPList = SubCategoryFragment.subList.get(position).getSPData();
            coachRc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            adapter = new CoachesListAdapter(getActivity(), SPList);
            coachRc.setAdapter(adapter);
            coachRc.setVisibility(View.VISIBLE);
        } else {
            if (noDataLayout != null) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        return subView;
    }

    /**
     * Releases the binding and the views held in the static fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        coachRc = null;
        rotateLoading = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, the adapter redraws from its current list; the adapter
        // stays null if the view was never created.
        if (isVisibleToUser) {
            Log.d("", "setUserVisibleHint: " + position);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }


        }
    }


}
