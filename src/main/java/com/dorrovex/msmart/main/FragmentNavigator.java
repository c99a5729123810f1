/*
 * Keeps one process-wide navigator that adds the four tab fragments to a single container once,
 * then switches tabs by hiding all of them and showing the chosen one. The order of the list fixes
 * the positions 0-3 used by select and getFragment. reset drops the instance so the next activity
 * gets new fragments bound to its own FragmentManager.
 */
package com.dorrovex.msmart.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrovex.msmart.fragment.DiscoverFragment;
import com.dorrovex.msmart.fragment.MessageFragment;
import com.dorrovex.msmart.main.index.IndexFragment;
import com.dorrovex.msmart.main.me.ProfileFragment2;

import java.util.ArrayList;
import java.util.List;

public class FragmentNavigator {

    private static FragmentNavigator instance;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private int containerId;

    private List<Fragment> fragments;

    private FragmentNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
        initFragments();
    }

    /**
     * Later calls ignore both arguments and return the existing navigator, which stays tied to the
     * first activity's FragmentManager until reset is called.
     */
    public static FragmentNavigator getInstance(FragmentActivity activity, int containerId) {
        if (instance == null)
            instance = new FragmentNavigator(activity, containerId);
        return instance;
    }

    public void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new MessageFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new ProfileFragment2());

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerId, fragment);
        }
        // Allowing state loss lets the commit go through even after the activity has saved its
        // state, but the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    //0-3
    public void select(int position) {
        // Hiding and showing run as two separate transactions, which leaves exactly one fragment
        // visible. A position outside 0-3 throws from get after everything has already been
        // hidden.
        hideAll();
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();

    }

    private void hideAll() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (null != fragment) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public Fragment getFragment(int index) {
        return fragments.get(index);
    }

    public static void reset() {
        instance = null;
    }
}
