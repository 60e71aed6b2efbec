/*
 * Supplies a ViewPager with a fixed five pages of emoji, each a new EmojFragment that is given the
 * shared click listener and its page index under the "page" argument.
 */
package com.jaldeza.zhuangbi.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jaldeza.zhuangbi.fragment.EmojFragment;

/**
 * @类描述：表情viewpager适配器
 */
public class EmojAdapter extends FragmentPagerAdapter {
    private View.OnClickListener mOnClickListener;

    public EmojAdapter(FragmentManager fm, View.OnClickListener listener) {
        super(fm);
        this.mOnClickListener = listener;
    }

    @Override
    public int getCount() {
        // The page count is fixed, so getItem is asked only for positions 0 to 4.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        EmojFragment fragment = new EmojFragment(mOnClickListener);
        Bundle bundle = new Bundle();
        bundle.putInt("page", position);
        fragment.setArguments(bundle);
        return fragment;
    }

}
