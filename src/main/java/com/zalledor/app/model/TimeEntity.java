package com.zalledor.app.model;

/**
 * One weekly time slot of a self-added course; the field names are what the server reads.
 */
public class TimeEntity {
    private String week;
    private String startTime;
    private String endTime;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
