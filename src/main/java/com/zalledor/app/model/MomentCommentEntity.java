/*
 * Read-only comment on a post: its id, text, time, and the author's name and picture, plus the
 * name and text of the comment it answers.
 */
package com.zalledor.app.model;

/**
 * Describe:心迹的评论；repliedName is empty for a top-level comment
 */
public class MomentCommentEntity {
    private String commentId;
    private String content;
    private String create_at;
    private String commentatorName;
    private String commentatorImage;
    private String repliedName;
    /**
     * Carries the answered comment's text together with the reply itself.
     */
    private String repliedContent;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getCommentatorName() {
        return commentatorName;
    }

    public String getCommentatorImage() {
        return commentatorImage;
    }

    public String getRepliedName() {
        return repliedName;
    }

    public String getRepliedContent() {
        return repliedContent;
    }
}
