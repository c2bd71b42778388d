package com.zalledor.app.model;

/**
 * Envelope every answer carries: status 0 is success, errorMsg says why not.
 */
public class BaseBeanModel {
    private int status;
    private String errorMsg;

    public int getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
