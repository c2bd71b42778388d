/*
 * One submitted feedback text with its time, paired with the reply text and reply time, all plain
 * read-only strings.
 */
package com.zalledor.app.model;

/**
 * Describe:我的反馈；time and replyTime come preformatted
 */
public class FeedbackHistoryEntity {
    private String time;
    private String content;
    private String replyTime;
    private String replyContent;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
