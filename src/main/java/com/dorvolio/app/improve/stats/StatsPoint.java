package com.dorvolio.app.improve.stats;

public class StatsPoint {

    /**
     * Maps JSON "x" to date and "y" to count. The chart code reads date's digits as a label.
     */
    @com.b.a.a.c_2(a = "x")
    private Integer date;

    @com.b.a.a.c_2(a = "y")
    private Integer count;

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
