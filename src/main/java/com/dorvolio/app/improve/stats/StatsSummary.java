package com.dorvolio.app.improve.stats;

import java.io.Serializable;

import com.b.a.a.c_2;

/**
 * One summary row. num is a Long while total and statsDate are Integers, and all of them stay null
 * until set.
 */
public class StatsSummary implements Serializable {
    @c_2(a = "name")
    private String name;
    @c_2(a = "taskType")
    private String taskType;
    @c_2(a = "num")
    private Long num;
    @c_2(a = "total")
    private Integer total;

    /**
     * The statistics date is held as an Integer, not as a Date.
     */
    @c_2(a = "statsDate")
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
