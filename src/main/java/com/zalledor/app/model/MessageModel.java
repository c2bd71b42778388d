/*
 * Status envelope carrying the message list; data stays null until set, and setData replaces the
 * whole list.
 */
package com.zalledor.app.model;

import java.util.ArrayList;

/**
 * Describe:消息列表
 */
public class MessageModel extends BaseBeanModel {
    private ArrayList<MessageEntity> data;

    public ArrayList<MessageEntity> getData() {
        return data;
    }

    public void setData(ArrayList<MessageEntity> data) {
        this.data = data;
    }
}
