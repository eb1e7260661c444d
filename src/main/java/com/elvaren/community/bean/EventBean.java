/*
 * A mutable event payload carrying one float, one int and one String value plus an int type. The
 * fields are public, so the getters and setters are only a second way to reach the same values.
 */
package com.elvaren.community.bean;

public class EventBean {

    public float floatMsg;
    public int intMsg;
    public String StringMsg;
    public int type;

    public float getFloatMsg() {
        return floatMsg;
    }

    public void setFloatMsg(float floatMsg) {
        this.floatMsg = floatMsg;
    }

    public int getIntMsg() {
        return intMsg;
    }

    public void setIntMsg(int intMsg) {
        this.intMsg = intMsg;
    }

    public String getStringMsg() {
        return StringMsg;
    }

    public void setStringMsg(String stringMsg) {
        StringMsg = stringMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
