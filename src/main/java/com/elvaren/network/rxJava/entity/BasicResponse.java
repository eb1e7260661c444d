package com.elvaren.network.rxJava.entity;

import java.util.List;

/**
 * Envelope of every answer: data for a single value, rows with total and totalPage for a list.
 */
public class BasicResponse<T> {

    private String code;//200 成功 401 登录失效 500 失败
    private String msg;
    private T data;
    private List<T> rows;
    private int total;
    private String totalPage;

    public boolean isSuccess() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public List<T> getRows() {
        return rows;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /** Whether page is totalPage or past it; false while totalPage is missing or not a number. */
    public boolean isLastPage(int page) {
        try {
            return totalPage != null && page >= Integer.parseInt(totalPage.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
