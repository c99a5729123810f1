// Stand-in for Fragmentation's ISupportFragment (not on Maven Central): called members only.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that takes part in the stand-in's visibility callbacks. Its {@link SupportFragmentDelegate}
 * (from {@link #getSupportDelegate()}) calls {@link #onLazyInitView}, {@link #onSupportVisible} and
 * {@link #onSupportInvisible} on it.
 */
public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /** Enter animation finished (the stand-in plays no animations and never calls it). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Called once, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** The fragment is now shown to the user (shown, or its activity resumed while it is shown). */
    void onSupportVisible();

    /** The fragment is no longer shown to the user (hidden, or its activity paused). */
    void onSupportInvisible();

    /** Whether the fragment is currently visible to the user. */
    boolean isSupportVisible();

    /** The animator for the fragment's transitions. */
    me.yokeyword.fragmentation.anim.FragmentAnimator onCreateFragmentAnimator();

    /** A result delivered to this fragment. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Back press offered to the fragment; true when it consumed it. */
    boolean onBackPressedSupport();
}
