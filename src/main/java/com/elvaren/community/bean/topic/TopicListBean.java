/*
 * Holds a topic's id, label name and remark as read-only data, with getters and no setters.
 */
package com.elvaren.community.bean.topic;

/**
 * A topic.
 */
public class TopicListBean {

    private String id;
    private String labelName;
    private String remark;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getRemark() {
        return remark;
    }
}
