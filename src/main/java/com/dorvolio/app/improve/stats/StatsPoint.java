/*
 * Holds one chart point parsed by Gson, where JSON key "x" fills date and "y" fills count.
 * StatsLineActivity plots count at the point's list position and turns date into a month/day axis
 * label.
 */
package com.dorvolio.app.improve.stats;

public class StatsPoint {

    @com.google.gson.annotations.SerializedName(value = "x")
    private Integer date;

    @com.google.gson.annotations.SerializedName(value = "y")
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
