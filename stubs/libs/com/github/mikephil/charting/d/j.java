// Stand-in for MPAndroidChart's LineData (not on Maven Central), under the obfuscated name d.j the app calls: holds the line sets to draw.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.g.b.e;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<e> dataSets;

    public j(List<e> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<e>() : new ArrayList<>(dataSets);
    }

    public List<e> getDataSets() {
        return dataSets;
    }
}
