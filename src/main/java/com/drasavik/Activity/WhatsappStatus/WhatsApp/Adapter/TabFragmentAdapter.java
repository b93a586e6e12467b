/*
 * Keeps two parallel lists that addFragment fills in step, so page i shows fragments[i] under
 * titles[i], and getCount follows the fragment list. Add all pages before the adapter reaches a
 * ViewPager. Changing the count afterwards without notifyDataSetChanged makes ViewPager throw.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the status screens, one fragment and tab title each.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the page on screen to RESUMED; the
        // other pages stop at STARTED. Per-page onResume work therefore runs when a page becomes
        // current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
