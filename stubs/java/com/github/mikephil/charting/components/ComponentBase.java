/*
 * Stand-in for the charting library MPAndroidChart (not served by any registry): a chart part that
 * can be switched off; a switched-off part is not drawn.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {

    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
