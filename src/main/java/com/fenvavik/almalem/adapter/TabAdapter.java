/*
 * Feeds a ViewPager with fragments and tab titles that are added in pairs through addFragment().
 * Index k in both lists describes the same page, and the count comes from the fragment list.
 * getItemPosition reports the fixed position given at construction.
 */
package com.fenvavik.almalem.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TabAdapter extends FragmentStatePagerAdapter {

    /**
     * Returned for every fragment by getItemPosition; it stays 0 when the three-argument
     * constructor is used.
     */
    int position;
    private Context context;
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private final ArrayList<String> mTitleList = new ArrayList<>();

    public TabAdapter(FragmentManager fm, int position) {
        super(fm);
        this.position = position;
    }

    /**
     * The list arguments are not stored here; pages exist only once addFragment() is called.
     */
    public TabAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> list, ArrayList<String> mTitleList) {
        super(supportFragmentManager);
    }

    /**
     * Both lists grow together, which keeps getPageTitle(k) paired with getItem(k).
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Calls notifyDataSetChanged() on every position query before returning the stored
        // position.
        notifyDataSetChanged();
        return position;
    }
}
