/*
 * Read-only car entry. CarAssignActivity shows num in its confirm prompt and sends id to
 * assignCar.
 */
package com.dorvolio.app.improve.daguanjia.dto;

import java.io.Serializable;

/**
 * 单位的车辆：车牌号和名称
 */
public class CompanyRecord implements Serializable {
    private Long id;
    private String num;
    private String name;

    public Long getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
