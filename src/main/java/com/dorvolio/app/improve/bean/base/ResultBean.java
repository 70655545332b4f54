/*
 * Server envelope read by Gson. isOk compares code with 1, so a missing code reads 0 and counts as
 * a failure. time is boxed and may be null.
 */
package com.dorvolio.app.improve.bean.base;

/**
 * 服务器的应答：code 为 1 表示成功，message 为提示，result 为数据，time 为服务器时间（毫秒）。
 */
public class ResultBean<T> {
    private int code;
    private String message;
    private T result;
    private Long time;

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

    public Long getTime() {
        return time;
    }
}
