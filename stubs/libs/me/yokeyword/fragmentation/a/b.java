// Stand-in for Fragmentation's fragment animator class, obfuscated as me.yokeyword.fragmentation.a.b (not on Maven Central): called members only.
package me.yokeyword.fragmentation.a;

/**
 * The animator a fragment reports for its transitions. The stand-in runs its transactions without
 * animations, and the app only passes the object along, so it carries nothing.
 */
public class b {
}
