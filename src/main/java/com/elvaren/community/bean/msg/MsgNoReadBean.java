/*
 * Holds the unread counts for a messages view, all five set together through the constructor.
 */
package com.elvaren.community.bean.msg;

/**
 * Unread message counts per kind and in all.
 */
public class MsgNoReadBean {

    private int commentCount;//评论
    private int careCount;//关注
    private int likeCount;//点赞
    private int collectCount;//收藏
    private int allCount;//全部

    /**
     * Stores the counts exactly as given and checks nothing. For example, new MsgNoReadBean(2, 1,
     * 3, 0, 0) reports 6 unread across the kinds but 0 in all, until setAllCount(6) is called.
     */
    public MsgNoReadBean(int commentCount, int careCount, int likeCount, int collectCount, int allCount) {
        this.commentCount = commentCount;
        this.careCount = careCount;
        this.likeCount = likeCount;
        this.collectCount = collectCount;
        this.allCount = allCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCareCount() {
        return careCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }
}
