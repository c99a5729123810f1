/*
 * Carries one report query, set once in the constructor; the periodType argument is stored in the
 * field period_type.
 */
package com.dorrovex.msmart.net.request;

public class ReportRequestBody extends BaseRequest {

    /**
     * 设备 innerid，period_type：1 日 2 周 3 月 4 年，date：区间开始日期 yyyy-MM-dd
     */
    private String innerid;
    private int period_type;
    private String date;

    public ReportRequestBody(String innerid, int periodType, String date) {
        this.innerid = innerid;
        this.period_type = periodType;
        this.date = date;
    }
}
