/*
 * Holds one stats row that Gson reads from JSON, with SerializedName keys that match the field
 * names. The numbers are boxed, so a key missing from the JSON leaves null, which StatsAdapter
 * shows as "0"; Serializable lets Java serialization write the whole object.
 */
package com.dorvolio.app.improve.stats;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StatsSummary implements Serializable {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "taskType")
    private String taskType;
    @SerializedName(value = "num")
    private Long num;
    /**
     * This is an Integer, unlike the Long num, so a JSON total beyond Integer range cannot be
     * parsed into it.
     */
    @SerializedName(value = "total")
    private Integer total;

    @SerializedName(value = "statsDate")
    private Integer statsDate;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Integer getStatsDate() {
        return statsDate;
    }

    public void setStatsDate(Integer statsDate) {
        this.statsDate = statsDate;
    }

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
