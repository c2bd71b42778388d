/*
 * Supplies one OrgFragment page per title, each given the child id and a status number, with tab
 * labels from the same array.
 */
package com.zalledor.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalledor.app.fragment.OrgFragment;

public class OrgListAdapter extends FragmentPagerAdapter {
    private String[] title;
    private String childId;

    public OrgListAdapter(FragmentManager fm, String[] title, String childId) {
        super(fm);
        this.title = title;
        this.childId = childId;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; the pager base class decides when to call it.
        OrgFragment fragment = new OrgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("childId", childId);
        // Status is one-based: page 0 asks for status 1, page 2 for status 3.
        bundle.putInt("status", position + 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions below getCount give title[position] directly; the modulo only changes
        // positions past the end.
        return title[position % title.length];
    }

    @Override
    public int getCount() {
        return title.length;
    }

}
