/*
 * Carries one message-list row as plain data: the sender's id, name and photo, the time, the kind
 * in msgType with its text in details, and, for content messages, the linked article and comment
 * beans. The fields are private, and only isFollow has a setter, so setIsFollow is the one way to
 * change a row's data through this class once it has been filled.
 */
package com.elvaren.community.bean.msg;

import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.comment.CommentBean;

/**
 * A message row: comment, follow, like, collect or system notice.
 */
public class MsgListItemBean {

    private String id;
    private String sender;//发送者ID
    private String username;
    private String profilePhoto;
    private String createTime;
    private int isFollow;
    private String msgType;
    private String details;
    private ArticleBean aiArticle;
    private CommentBean aiArticleComment;
    private int isDelete;
    private String otherType;
    /**
     * isRead is text while countIsRead is an int, so they are read and compared in different ways.
     * An unset countIsRead reads 0, and an unset isRead reads null.
     */
    private String isRead;
    private int countIsRead;//未读数

    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getDetails() {
        return details;
    }

    public ArticleBean getAiArticle() {
        return aiArticle;
    }

    public CommentBean getAiArticleComment() {
        return aiArticleComment;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getOtherType() {
        return otherType;
    }

    public String getIsRead() {
        return isRead;
    }

    public int getCountIsRead() {
        return countIsRead;
    }
}
