// Stand-in for Fragmentation's SupportFragmentDelegate (not on Maven Central): called members only.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Drives the visibility callbacks of one {@link ISupportFragment}, which must be a support
 * {@link Fragment}. The fragment forwards onAttach, onHiddenChanged, onResume and onPause here:
 * <ul>
 *   <li>it is visible while it is resumed and not hidden;</li>
 *   <li>on becoming visible it gets {@link ISupportFragment#onLazyInitView} (the first time only, with
 *       the savedInstanceState its onCreate got), then {@link ISupportFragment#onSupportVisible};</li>
 *   <li>on being hidden or paused while visible it gets {@link ISupportFragment#onSupportInvisible}.</li>
 * </ul>
 * A fragment shown when added thus becomes visible at its first onResume, after its view exists.
 */
public class SupportFragmentDelegate {

    private final ISupportFragment supportFragment;
    private final Fragment fragment;

    private boolean visible;
    private boolean lazyInitDone;
    private Bundle savedInstanceState;

    private FragmentManager callbacksManager;
    private final FragmentManager.FragmentLifecycleCallbacks savedStateCatcher =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                    if (f == fragment) {
                        savedInstanceState = state;
                    }
                }

                @Override
                public void onFragmentDetached(FragmentManager fm, Fragment f) {
                    if (f == fragment) {
                        unregisterCallbacks();
                    }
                }
            };

    public SupportFragmentDelegate(ISupportFragment supportFragment) {
        if (!(supportFragment instanceof Fragment)) {
            throw new IllegalArgumentException("ISupportFragment must be a android.support.v4.app.Fragment");
        }
        this.supportFragment = supportFragment;
        this.fragment = (Fragment) supportFragment;
    }

    /** Called from the fragment's onAttach: starts listening for its onCreate to keep savedInstanceState. */
    public void onAttach(Activity activity) {
        unregisterCallbacks();
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null) {
            fm.registerFragmentLifecycleCallbacks(savedStateCatcher, false);
            callbacksManager = fm;
        }
    }

    /**
     * Visibility follows only hide and show, resume and pause, and hidden parents, and this
     * delegate has no setUserVisibleHint, which Fragmentation also uses for fragments paged in a
     * ViewPager.
     */
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            setVisible(false);
        } else if (fragment.isResumed() && !isParentHidden()) {
            setVisible(true);
        }
    }

    public void onResume() {
        if (!fragment.isHidden() && !isParentHidden()) {
            setVisible(true);
        }
    }

    public void onPause() {
        setVisible(false);
    }

    /** Enter animation finished: the delegate has nothing to do. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** The delegate's own part of onLazyInitView: nothing to do. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** The delegate's own part of onSupportVisible: nothing to do. */
    public void onSupportVisible() {
    }

    /** The delegate's own part of onSupportInvisible: nothing to do. */
    public void onSupportInvisible() {
    }

    /** Whether the fragment is visible to the user now. */
    public boolean isSupportVisible() {
        return visible;
    }

    /** The fragment's transition animator; transitions here are not animated. */
    public me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator() {
        // A new empty animator is returned on every call, whereas Fragmentation by default hands
        // back a copy of the activity's animator.
        return new me.yokeyword.fragmentation.anim.FragmentAnimator();
    }

    /** A result delivered to the fragment: the delegate keeps none. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Back press offered to the fragment: not consumed. */
    public boolean onBackPressedSupport() {
        return false;
    }

    private void setVisible(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                supportFragment.onLazyInitView(savedInstanceState);
            }
            supportFragment.onSupportVisible();
        } else {
            supportFragment.onSupportInvisible();
        }
    }

    private boolean isParentHidden() {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent.isHidden()) {
                return true;
            }
        }
        return false;
    }

    private void unregisterCallbacks() {
        if (callbacksManager != null) {
            callbacksManager.unregisterFragmentLifecycleCallbacks(savedStateCatcher);
            callbacksManager = null;
        }
    }
}
