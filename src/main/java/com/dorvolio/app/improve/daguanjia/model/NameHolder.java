/*
 * Wraps a single String that is set by the constructor and can be read or replaced later.
 */
package com.dorvolio.app.improve.daguanjia.model;

public class NameHolder {
    private String value;

    public NameHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
