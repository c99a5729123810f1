/*
 * Holds the curve type code that HistoryCurveBuilder reads to choose titles, Y indices and legend
 * labels.
 */
package com.dorrovex.msmart.device.history;

/**
 * 历史曲线
 */
public class CurveParam {
    private String curveType;

    public String getCurveType() {
        return curveType;
    }

    public void setCurveType(String curveType) {
        this.curveType = curveType;
    }
}
