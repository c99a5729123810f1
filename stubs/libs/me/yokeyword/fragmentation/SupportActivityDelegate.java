// Stand-in for Fragmentation's SupportActivityDelegate, what SupportActivity.getSupportDelegate() returns (not on Maven Central): called members only.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions for a {@link SupportActivity}, done with its support FragmentManager. The
 * fragments' own {@link SupportFragmentDelegate}s turn the resulting show/hide, resume and pause into
 * onLazyInitView / onSupportVisible / onSupportInvisible.
 */
public class SupportActivityDelegate {

    private final FragmentActivity activity;

    public SupportActivityDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds all {@code fragments} to the container {@code containerId}, shows the one at
     * {@code showPosition} and hides the others, in one transaction. Fragments the FragmentManager
     * restored into that container (activity re-created) are removed in the same transaction, so the
     * container holds exactly the given fragments.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if (old != null && old.getId() == containerId && !contains(fragments, old)) {
                transaction.remove(old);
            }
        }
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = asFragment(fragments[i]);
            if (!fragment.isAdded()) {
                // Each tag is the class name plus "#" and the position, whereas Fragmentation tags
                // a fragment by its class name alone.
                transaction.add(containerId, fragment, fragment.getClass().getName() + "#" + i);
            }
            if (i == showPosition) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        commit(fm, transaction, false);
    }

    /**
     * Shows {@code showFragment} and hides {@code hideFragment} (nothing is hidden when both are the
     * same fragment or {@code hideFragment} is null). Runs at once, so the fragments' visibility
     * callbacks have fired when this returns.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = asFragment(showFragment);
        Fragment hide = hideFragment == null ? null : asFragment(hideFragment);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hide first, so the old fragment reports invisible before the new one reports visible.
        if (hide != null && hide != show) {
            transaction.hide(hide);
        }
        transaction.show(show);
        commit(fm, transaction, true);
    }

    private static void commit(FragmentManager fm, FragmentTransaction transaction, boolean now) {
        if (fm.isDestroyed()) {
            return;
        }
        transaction.commitAllowingStateLoss();
        if (now) {
            try {
                // Runs this and any earlier pending transaction (e.g. the load) in order.
                fm.executePendingTransactions();
            } catch (IllegalStateException alreadyExecuting) {
                // Called from inside a transaction: the manager runs this one right after it.
            }
        }
    }

    private static Fragment asFragment(ISupportFragment supportFragment) {
        if (!(supportFragment instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a android.support.v4.app.Fragment: " + supportFragment);
        }
        return (Fragment) supportFragment;
    }

    private static boolean contains(ISupportFragment[] fragments, Fragment fragment) {
        for (ISupportFragment f : fragments) {
            if (f == fragment) {
                return true;
            }
        }
        return false;
    }
}
