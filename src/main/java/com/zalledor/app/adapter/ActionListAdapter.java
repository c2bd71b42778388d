/*
 * Supplies a two-page tab pager. Position 0 builds an ActionNoFinishFragment and position 1 builds
 * an ActionFinishFragment, and each gets the child id and a status as arguments. Page titles and
 * the page count come from the title array passed in.
 */
package com.zalledor.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalledor.app.fragment.ActionFinishFragment;
import com.zalledor.app.fragment.ActionNoFinishFragment;

public class ActionListAdapter extends FragmentPagerAdapter {
    private Fragment fragment;
    private String[] title;

    private Bundle bundle;
    private String childId;

    public ActionListAdapter(FragmentManager fm, String[] title, String childId) {
        super(fm);
        this.title = title;
        this.childId = childId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                fragment = new ActionNoFinishFragment();
                bundle = new Bundle();
                bundle.putString("childId", childId);
                // Status is position plus one, so the first page gets 1 and the second page gets
                // 2.
                bundle.putInt("status", position + 1);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                fragment = new ActionFinishFragment();
                bundle = new Bundle();
                bundle.putString("childId", childId);
                bundle.putInt("status", position + 1);
                fragment.setArguments(bundle);
                return fragment;
        }
        // Any position other than 0 or 1 yields no fragment.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the index into the array, so with two titles position 3 reads title[1].
        return title[position % title.length];
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
