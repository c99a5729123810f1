// Stand-in for Fragmentation's FragmentAnimator (not on Maven Central): called members only.
package me.yokeyword.fragmentation.anim;

/**
 * The animator a fragment reports for its transitions. The stand-in runs its transactions without
 * animations, and the app only passes the object along, so it carries nothing.
 */
public class FragmentAnimator {
}
