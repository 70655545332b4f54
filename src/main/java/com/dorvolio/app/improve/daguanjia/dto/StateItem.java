/*
 * Selectable person. The id and name are fixed at construction, and state is the only field that
 * can change, through setState.
 */
package com.dorvolio.app.improve.daguanjia.dto;

/**
 * 可选的人员：state 为 1 时已选
 */
public class StateItem {
    private final Long id;
    private final String name;
    private Integer state;

    /**
     * state is stored as given, so a null stays null; RotaItemAdapter later unboxes it.
     */
    public StateItem(Long id, String name, Integer state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
