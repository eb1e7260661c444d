/*
 * Holds a user's profile as data: identity, photos, texts, follow state, fan count, level and
 * experience, VIP end time and three separate balances.
 */
package com.elvaren.community.bean.user;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;

/**
 * A user profile. Both userName and username are sent: lists use username, the profile userName.
 * fastjson reads its fields too: it travels in a ShareBean (ArticleShareBottomPopView, ShareActivity).
 */
@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class UserBean {

    /**
     * Because of SupportNonPublicField on the class, fastjson can write these private fields
     * directly while parsing. That lets fields with no setter still be filled when fastjson builds
     * a UserBean.
     */
    private String id;
    /**
     * userName and username are two separate fields, because Java names are case-sensitive. Each
     * getter returns only its own field, so reading the one that was not sent gives null.
     */
    private String userName;
    private String username;
    private String profilePhoto;
    private String backgroundImg;
    private String personalSignature;
    private String intro;
    private String phonenumber;
    private String remark;//备注
    private int isFollow;
    private int countFans;
    private int level;
    private int userExp;
    private String vipEndTime;
    /**
     * The three balances are separate BigDecimal values and nothing here adds them, so any total
     * has to be computed by the caller.
     */
    private BigDecimal moneyNum;//余额
    private BigDecimal coinNum;//充值币
    private BigDecimal giftCoinNum;//赠币

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getCountFans() {
        return countFans;
    }

    public int getLevel() {
        return level;
    }

    public int getUserExp() {
        return userExp;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public BigDecimal getMoneyNum() {
        return moneyNum;
    }

    public BigDecimal getCoinNum() {
        return coinNum;
    }

    public BigDecimal getGiftCoinNum() {
        return giftCoinNum;
    }
}
