package com.evnenex.dol.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> frags;
    String titles[];

    public FragmentTabAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> frgs, String titles[]) {
        super(fm);
        this.frags = frgs;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return frags==null?0: frags.size();
    }

    @Override
    public Fragment getItem(int i) {
        return frags==null?null: frags.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles==null?"":titles[position];
    }

    // Fragments are kept alive instead of being destroyed
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
