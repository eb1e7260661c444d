/*
 * Bundles the data for a user's own page: the UserBean, a set of activity counts, a friendship
 * flag, experience needed for the next level, badge strings and label beans. Every accessor stores
 * or returns the value unchanged. All numbers are boxed Integers, so any count that is never set
 * stays null instead of 0.
 */
package com.elvaren.community.bean.user;

import java.util.List;

public class MineOwnPageDataBean {
    private UserBean userInfo;
    /**
     * All the count fields can be null. Display or arithmetic code must treat null separately from
     * 0 before unboxing.
     */
    private Integer countFriendNum;
    private Integer countFansNum;
    private Integer countFollowNum;
    private Integer countBlackUserNum;
    private Integer countArticleNum;
    private Integer countBecollectNum;
    /**
     * The lowercase "u" carries into getCountupvoteNum and setCountupvoteNum. Renaming the field
     * or its accessors changes the bean property name that reflective readers see.
     */
    private Integer countupvoteNum;
    private Integer countBelikeNum;
    private Integer countCollectNum;
    /**
     * A boxed Integer flag whose meaning is not defined here. Null is possible when it is never
     * set.
     */
    private Integer isFriends;
    private Integer nextLvExp;
    /**
     * userBadge and userLabelList are kept and returned by reference, so changing a returned list
     * changes this bean's contents.
     */
    private List<String> userBadge;
    private List<UserLabelBean> userLabelList;

    public Integer getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(Integer isFriends) {
        this.isFriends = isFriends;
    }

    public Integer getNextLvExp() {
        return nextLvExp;
    }

    public void setNextLvExp(Integer nextLvExp) {
        this.nextLvExp = nextLvExp;
    }

    public Integer getCountCollectNum() {
        return countCollectNum;
    }

    public void setCountCollectNum(Integer countCollectNum) {
        this.countCollectNum = countCollectNum;
    }

    public List<String> getUserBadge() {
        return userBadge;
    }

    public void setUserBadge(List<String> userBadge) {
        this.userBadge = userBadge;
    }

    public List<UserLabelBean> getUserLabelList() {
        return userLabelList;
    }

    public void setUserLabelList(List<UserLabelBean> userLabelList) {
        this.userLabelList = userLabelList;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getCountFriendNum() {
        return countFriendNum;
    }

    public void setCountFriendNum(Integer countFriendNum) {
        this.countFriendNum = countFriendNum;
    }

    public Integer getCountFansNum() {
        return countFansNum;
    }

    public void setCountFansNum(Integer countFansNum) {
        this.countFansNum = countFansNum;
    }

    public Integer getCountFollowNum() {
        return countFollowNum;
    }

    public void setCountFollowNum(Integer countFollowNum) {
        this.countFollowNum = countFollowNum;
    }

    public Integer getCountBlackUserNum() {
        return countBlackUserNum;
    }

    public void setCountBlackUserNum(Integer countBlackUserNum) {
        this.countBlackUserNum = countBlackUserNum;
    }

    public Integer getCountArticleNum() {
        return countArticleNum;
    }

    public void setCountArticleNum(Integer countArticleNum) {
        this.countArticleNum = countArticleNum;
    }

    public Integer getCountBecollectNum() {
        return countBecollectNum;
    }

    public void setCountBecollectNum(Integer countBecollectNum) {
        this.countBecollectNum = countBecollectNum;
    }

    public Integer getCountupvoteNum() {
        return countupvoteNum;
    }

    public void setCountupvoteNum(Integer countupvoteNum) {
        this.countupvoteNum = countupvoteNum;
    }

    public Integer getCountBelikeNum() {
        return countBelikeNum;
    }

    public void setCountBelikeNum(Integer countBelikeNum) {
        this.countBelikeNum = countBelikeNum;
    }
}
