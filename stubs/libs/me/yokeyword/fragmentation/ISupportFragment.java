// Stand-in for Fragmentation's ISupportFragment (not on Maven Central): called members only.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that takes part in the stand-in's visibility callbacks. Its {@link SupportFragmentDelegate}
 * (from {@link #getSupportDelegate()}) calls {@link #onLazyInitView}, {@link #onSupportVisible} and
 * {@link #onSupportInvisible} on it. Members the app knows only by their obfuscated names keep them.
 */
public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /** Enter animation finished (obfuscated name; the stand-in plays no animations and never calls it). */
    void j(Bundle savedInstanceState);

    /** Called once, the first time the fragment becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** The fragment is now shown to the user (shown, or its activity resumed while it is shown). */
    void onSupportVisible();

    /** The fragment is no longer shown to the user (hidden, or its activity paused). */
    void onSupportInvisible();

    /** Whether the fragment is currently visible to the user (obfuscated name). */
    boolean vb();

    /** The animator for the fragment's transitions (obfuscated name). */
    me.yokeyword.fragmentation.a.b vc();

    /** A result delivered to this fragment. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Back press offered to the fragment; true when it consumed it (obfuscated name). */
    boolean vd();
}
