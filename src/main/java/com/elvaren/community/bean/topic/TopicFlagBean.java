package com.elvaren.community.bean.topic;

/**
 * A topic marked in an article text from start to end.
 */
public class TopicFlagBean {

    private int start;
    private int end;
    private String labelName;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getLabelName() {
        return labelName;
    }
}
