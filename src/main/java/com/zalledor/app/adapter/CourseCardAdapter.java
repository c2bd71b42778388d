/*
 * Supplies a view pager with one course-card fragment per title, each given the child id and its
 * tab's status number, and labels the tabs from the same title array.
 */
package com.zalledor.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalledor.app.fragment.CourseCardFragment;

public class CourseCardAdapter extends FragmentPagerAdapter {
    private String[] mTitleList;
    private String childId;

    public CourseCardAdapter(FragmentManager fm, String[] titleList, String childId) {
        super(fm);
        this.mTitleList = titleList;
        this.childId=childId;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; the pager asks only when it holds no fragment for
        // that position yet, and position 0 gets status 1.
        Fragment fragment = new CourseCardFragment();
        Bundle bundle = new Bundle();
        // status is the 1-based tab position
        bundle.putString("childId", childId);
        bundle.putInt("status", position + 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int index = position % mTitleList.length;
        return mTitleList[index];
    }
}
