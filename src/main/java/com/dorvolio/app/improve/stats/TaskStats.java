package com.dorvolio.app.improve.stats;

import java.util.Date;

import com.b.a.a.c_2;

/**
 * Plain holder of per-task figures. The boxed Long fields stay null until set, so callers must
 * check them before unboxing.
 */
public class TaskStats {

    @c_2(a = "name")
    private String name;
    @c_2(a = "taskType")
    private String taskType;
    @c_2(a = "sum")
    private Long sum;
    @c_2(a = "num")
    private Long num;
    @c_2(a = "startDate")
    private Date startDate;
    @c_2(a = "endDate")
    private Date endDate;
    @c_2(a = "speed")
    private Long speed;
    @c_2(a = "duration")
    private Long duration;
    /**
     * rate is kept as text, unlike the numeric Long fields beside it.
     */
    @c_2(a = "rate")
    private String rate;

    /**
     * This is the only field without a c_2 annotation. It starts false and changes only through
     * setChecked.
     */
    private boolean checked;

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
