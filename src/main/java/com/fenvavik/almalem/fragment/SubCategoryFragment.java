/*
 * Shows the sub-specialities of one speciality as tabs, parsed from the JSON passed in the
 * "subList" argument. The parsed list is kept in the static subList, and SubDataFragment reads it
 * together with the static SubDataFragment.position to pick which sub-speciality's coaches to
 * display. The first entry is shown at once; each tab click stores the chosen id in the
 * "SPECIALITY_ID" preferences, updates position, and swaps a new SubDataFragment into pager_frame.
 * onResume makes the headers of both main activities visible.
 */
package com.fenvavik.almalem.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;
import com.fenvavik.almalem.adapter.TabAdapter;
import com.fenvavik.almalem.model.GetCategoryResponseModel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubCategoryFragment extends Fragment {
    /**
     * Shared with SubDataFragment and replaced each time this view is created, so it always holds
     * the most recently parsed list.
     */
    public static List<GetCategoryResponseModel.result.supSpeciality> subList = new ArrayList<>();
    private TabAdapter adapter;
    private SharedPreferences specialityIdSP;
    private SharedPreferences.Editor specialityIdEditor;

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.pager_frame)
    FrameLayout pagerFrame;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);

        unbinder = ButterKnife.bind(this, view);

        specialityIdSP = getActivity().getSharedPreferences("SPECIALITY_ID", Context.MODE_PRIVATE);
        specialityIdEditor = specialityIdSP.edit();

        // The adapter receives the position left from the previous screen, before it is reset to 0
        // further down.
        adapter = new TabAdapter(getActivity().getSupportFragmentManager(), SubDataFragment.position);

        Gson gson = new Gson();
        String subListStr = getArguments().getString("subList");
        Type listType = new TypeToken<List<GetCategoryResponseModel.result.supSpeciality>>() {
        }.getType();
        subList = new ArrayList<>();
        subList.clear();
        // The TypeToken keeps the generic element type, so Gson builds supSpeciality objects
        // rather than plain maps.
        subList = gson.fromJson(subListStr, listType);
        // Adds one tab per sub-speciality, titled with its speciality name; for three entries the
        // pager gets three SubDataFragment pages.
        for (int i = 0; i < subList.size(); i++) {
            adapter.addFragment(new SubDataFragment(), subList.get(i).getSpeciality());
        }


        // Reset before the first SubDataFragment is created, so that fragment shows entry 0.
        SubDataFragment.position = 0;
        // The first tab shows without a click, so its id is stored as a tab click stores it.
        if (subList.size() > 0) {
            specialityIdEditor.putString("specialityId", subList.get(0).getSpecialityId()).apply();
        }

        // The coaches are shown in pager_frame, which is replaced separately from the ViewPager
        // pages.
        Fragment fragment = new SubDataFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager_frame, fragment).commit();

        viewPager.setAdapter(adapter);
        viewpagertab.setViewPager(viewPager);

        viewpagertab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {

                // The tab index maps directly onto subList; for example, the third tab (position
                // 2) stores the id of subList.get(2).
                specialityIdEditor.putString("specialityId", subList.get(position).getSpecialityId());
                specialityIdEditor.apply();
                Fragment fragment = new SubDataFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.pager_frame, fragment).commit();
                // Setting position after commit still works because commit runs the transaction
                // later on the main thread, so the new fragment reads the updated value when its
                // view is created.
                SubDataFragment.position = position;
            }
        });

        return view;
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
