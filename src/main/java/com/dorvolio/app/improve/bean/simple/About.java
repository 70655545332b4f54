/*
 * Neither About nor its nested Share has fields or methods.
 */
package com.dorvolio.app.improve.bean.simple;

import java.io.Serializable;

/**
 * 分享所关于的内容；ShareContract 只用到它的类型
 */
public class About implements Serializable {

    public static class Share implements Serializable {
    }
}
