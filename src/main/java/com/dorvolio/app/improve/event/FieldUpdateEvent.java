/*
 * Event carrying an input result back to the screen named by tag. The constructor fixes tag,
 * viewId and value, and setters add the input type, selection and view name afterwards.
 */
package com.dorvolio.app.improve.event;

/**
 * InputDataActivity 输入或选择的结果。tag 为打开输入页的页面标识，viewId 为要填写的控件。
 */
public class FieldUpdateEvent {
    private final String tag;
    private final Integer viewId;
    private final String value;
    private String inputType;
    private String selectedNames;
    private String selectedValues;
    private String viewName;

    public FieldUpdateEvent(String tag, Integer viewId, String value) {
        this.tag = tag;
        this.viewId = viewId;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public Integer getViewId() {
        return viewId;
    }

    public String getValue() {
        return value;
    }

    /**
     * The setter's name differs from its field, but it fills the value that getInputType returns.
     */
    public void setType(String inputType) {
        this.inputType = inputType;
    }

    /**
     * String、Integer、Long、Double 或 Select
     */
    public String getInputType() {
        return inputType;
    }

    /**
     * Select 时选中项的描述，逗号分隔
     */
    public void setDescription(String selectedNames) {
        // This is stored as selectedNames and read back through getSelectedNames.
        this.selectedNames = selectedNames;
    }

    public String getSelectedNames() {
        return selectedNames;
    }

    /**
     * Select 时选中项的 id，逗号分隔
     */
    public void setIds(String selectedValues) {
        // This is stored as selectedValues, separately from the names, and read back through
        // getSelectedValues.
        this.selectedValues = selectedValues;
    }

    public String getSelectedValues() {
        return selectedValues;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
