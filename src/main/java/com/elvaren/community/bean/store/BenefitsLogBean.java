/*
 * Holds one benefit log record as plain fields with no logic of their own. Each setter stores its
 * argument unchanged, and each getter returns it unchanged. Nothing links the count fields:
 * nowNum, endNum and useNum are independent values that the caller must fill consistently. The
 * only nested type is receiverMsgJSON, and its own getters pass stored URLs through UrlUtils when
 * they are read.
 */
package com.elvaren.community.bean.store;

public class BenefitsLogBean {
    private Long id;
    private Long userId;
    private Long benefitsId;//当前福利id
    private Integer benefitsType;//福利类型
    private Integer nowNum;//当前余量
    private Integer endNum;//结束余量
    /**
     * Declared as Object, so this field and useBenefits accept any value. Readers must check the
     * runtime type and cast before using it.
     */
    private Object aiUserBenefits;
    private Object useBenefits;
    private Integer useNum;//使用数量
    private String useType;//使用类型
    private String sendMsg;//赠送留言
    private String receiverMsg;//接收留言
    /**
     * Kept apart from the receiverMsg String. No setter converts between the two, so assigning one
     * leaves the other as it was.
     */
    private BenefitsLogJsonBean receiverMsgJSON;
    private String useModel;//使用形式
    private String createTime;
    private String createBy;
    /**
     * isUseNum and isBuyTwo are boxed Integer flags whose values are not defined here. They stay
     * null until set, and unboxing a null into an int throws NullPointerException.
     */
    private Integer isUseNum;
    private Integer isBuyTwo;

    public Integer getIsUseNum() {
        return isUseNum;
    }

    public void setIsUseNum(Integer isUseNum) {
        this.isUseNum = isUseNum;
    }

    public BenefitsLogJsonBean getReceiverMsgJSON() {
        return receiverMsgJSON;
    }

    public void setReceiverMsgJSON(BenefitsLogJsonBean receiverMsgJSON) {
        this.receiverMsgJSON = receiverMsgJSON;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getBenefitsId() {
        return benefitsId;
    }

    public void setBenefitsId(Long benefitsId) {
        this.benefitsId = benefitsId;
    }

    public Integer getBenefitsType() {
        return benefitsType;
    }

    public void setBenefitsType(Integer benefitsType) {
        this.benefitsType = benefitsType;
    }

    public Integer getNowNum() {
        return nowNum;
    }

    public void setNowNum(Integer nowNum) {
        this.nowNum = nowNum;
    }

    public Object getUseBenefits() {
        return useBenefits;
    }

    public void setUseBenefits(Object useBenefits) {
        this.useBenefits = useBenefits;
    }

    public Integer getEndNum() {
        return endNum;
    }

    public void setEndNum(Integer endNum) {
        this.endNum = endNum;
    }

    public Integer getUseNum() {
        return useNum;
    }

    public void setUseNum(Integer useNum) {
        this.useNum = useNum;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public String getReceiverMsg() {
        return receiverMsg;
    }

    public void setReceiverMsg(String receiverMsg) {
        this.receiverMsg = receiverMsg;
    }

    public String getUseModel() {
        return useModel;
    }

    public void setUseModel(String useModel) {
        this.useModel = useModel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Object getAiUserBenefits() {
        return aiUserBenefits;
    }

    public void setAiUserBenefits(Object aiUserBenefits) {
        this.aiUserBenefits = aiUserBenefits;
    }

    public Integer getIsBuyTwo() {
        return isBuyTwo;
    }

    public void setIsBuyTwo(Integer isBuyTwo) {
        this.isBuyTwo = isBuyTwo;
    }
}
