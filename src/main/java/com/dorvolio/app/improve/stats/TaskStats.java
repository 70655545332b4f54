/*
 * Carries one task's statistics as Gson maps them from JSON: name, type, sum, count, start and end
 * dates, speed, duration and a rate kept as text. Besides the parsed data it keeps a boolean
 * checked state for the object itself.
 */
package com.dorvolio.app.improve.stats;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class TaskStats {

    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "taskType")
    private String taskType;
    @SerializedName(value = "sum")
    private Long sum;
    @SerializedName(value = "num")
    private Long num;
    /**
     * Gson turns the JSON value into a Date using the date format of the Gson instance that does
     * the parsing.
     */
    @SerializedName(value = "startDate")
    private Date startDate;
    @SerializedName(value = "endDate")
    private Date endDate;
    @SerializedName(value = "speed")
    private Long speed;
    @SerializedName(value = "duration")
    private Long duration;
    /**
     * Unlike the other measures this is a String, so whatever text the JSON sends is kept
     * unchanged, with no numeric parsing.
     */
    @SerializedName(value = "rate")
    private String rate;

    /**
     * This is the only field without a SerializedName annotation. It starts false and changes only through
     * setChecked.
     */
    private boolean checked;

    /**
     * Gson can build instances through this no-argument constructor; the fields then stay null,
     * and checked stays false, until JSON or the setters fill them.
     */
    public TaskStats() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Long getSpeed() {
        return speed;
    }

    public void setSpeed(Long speed) {
        this.speed = speed;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
