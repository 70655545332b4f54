package com.dorvolio.app.improve.bean.base;

/**
 * 服务器的应答：code 为 1 表示成功，message 为提示，result 为数据。
 */
public class ResultBean<T> {
    private int code;
    private String message;
    private T result;

    public boolean isOk() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
