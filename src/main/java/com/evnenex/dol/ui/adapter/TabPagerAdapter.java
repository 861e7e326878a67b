/*
 * Backs a ViewPager with a fixed list of fragments and an optional list of tab titles. A null
 * fragment list gives zero pages, and null titles give empty tab labels. The override of
 * destroyItem does nothing, so pages that leave the screen keep their fragments.
 */
package com.evnenex.dol.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> frags;
    List<String> titles;

    public TabPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> frgs, String titles[]) {
        // Turns the array into a list with Arrays.asList, and a null array stays null so the tabs
        // show empty labels.
        this(fm, frgs, titles == null ? null : Arrays.asList(titles));
    }

    public TabPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> frgs, List<String> titles) {
        super(fm);
        this.frags = frgs;
        this.titles = titles;
    }

    /**
     * This form sets no titles, so every page title is "".
     */
    public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> frgs) {
        super(fm);
        this.frags = frgs;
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
        // When titles are set, they need at least as many entries as there are fragments, or this
        // lookup throws for the later pages.
        return titles==null?"":titles.get(position);
    }

    // Fragments are kept alive instead of being destroyed
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
