// Stand-in for Fragmentation's SupportActivity (not on Maven Central): called members only.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity whose {@link #getSupportDelegate()} adds, shows and hides
 * {@link ISupportFragment}s through the support FragmentManager.
 */
public class SupportActivity extends AppCompatActivity {

    private final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

    public SupportActivityDelegate getSupportDelegate() {
        return supportDelegate;
    }
}
