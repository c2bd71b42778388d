package com.zalledor.app.adapter;

import android.support.v4.app.FragmentManager;

import com.zalledor.app.fragment.ChildFragment;

import java.util.List;

/**
 * HomeFragment's pager: one ChildFragment page per child, no titles.
 */
public class ChildFragmentAdapter extends VPAdapter {

    public ChildFragmentAdapter(FragmentManager fm, List<ChildFragment> fragments) {
        super(fm, fragments, null);
    }
}
