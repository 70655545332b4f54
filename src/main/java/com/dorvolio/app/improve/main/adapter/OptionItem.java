/*
 * Fixed description and id with a mutable selection flag; Serializable, so it can travel in an
 * Intent or Bundle. selected starts at 0, so new items are unselected until set to 1.
 */
package com.dorvolio.app.improve.main.adapter;

import java.io.Serializable;

/**
 * 选择项：显示的描述和提交的 id，selected 为 1 时选中
 */
public class OptionItem implements Serializable {
    private final String description;
    private final String id;
    private int selected;

    public OptionItem(String description, String id) {
        this.description = description;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
