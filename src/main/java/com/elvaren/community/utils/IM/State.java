package com.elvaren.community.utils.IM;

/**
 * A value that is read with val() and replaced with setValue().
 */
public class State<T> {

    private T value;

    public State(T value) {
        this.value = value;
    }

    public T val() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
