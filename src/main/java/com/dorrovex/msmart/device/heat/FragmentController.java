/*
 * Keeps one process-wide set of Bell137Fragment pages, one per device, inside a single container
 * of a host activity, and switches which page is visible. init builds the set only on the first
 * call; later calls return the same instance and ignore their arguments until release clears it.
 * showFragment hides every page in one transaction, shows the chosen page in a second, and records
 * the position in currentIndex.
 */
package com.dorrovex.msmart.device.heat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrovex.msmart.net.response.DeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class FragmentController {
    /**
     * The shared instance keeps the host activity and its fragment manager until release is
     * called.
     */
    private static FragmentController instance;
    private int containerId;
    private FragmentManager fragmentManager;
    private FragmentActivity activity;
    private List<Fragment> fragments;
    /**
     * It is static and is not reset by release; only showFragment changes it.
     */
    public static int currentIndex = 0;

    private FragmentController(FragmentActivity activity, int containerId, List<DeviceListResponse.ListEquipment> devices) {
        this.activity = activity;
        this.containerId = containerId;
        fragmentManager = activity.getSupportFragmentManager();
        createFragments(devices);
    }

    public static FragmentController init(FragmentActivity activity, int containerId, List<DeviceListResponse.ListEquipment> devices) {
        // The arguments of later calls are ignored while an instance exists.
        if (instance == null) {
            instance = new FragmentController(activity, containerId, devices);
        }
        return instance;
    }

    public static FragmentController getInstance() {
        if (instance == null) {
            // Throws an unchecked exception if called before init or after release.
            throw new RuntimeException("FragmentController is not init ...");
        }
        return instance;
    }

    public void createFragments(List<DeviceListResponse.ListEquipment> devices) {
        fragments = new ArrayList<>();
        // Each fragment receives its device record under "data"; an empty list adds nothing.
        for (int i = 0; i < devices.size(); i++) {
            Fragment heatTypeFragment = new Bell137Fragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", devices.get(i));
            heatTypeFragment.setArguments(bundle);
            fragments.add(heatTypeFragment);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerId, fragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state. All pages are added visible, and none is hidden until showFragment runs.
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(int position) {
        hideFragments();
        // The position must be a valid index into the device list, or List.get throws. By then the
        // hide transaction has already been committed.
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        currentIndex = position;
    }

    private void hideFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (null != fragment) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public static void release() {
        instance = null;
    }
}
