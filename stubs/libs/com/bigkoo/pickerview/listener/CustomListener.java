// Stand-in for Android-PickerView's CustomListener (not on Maven Central): called members only.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the picker's custom layout, once inflated, so the caller can wire its own views. */
public interface CustomListener {
    void customLayout(View v);
}
