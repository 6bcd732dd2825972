package veldaren;

import feature.selector.Selectable;

/**
 * A check item of the activity monitor: its label, whether it is shown and enabled, and the
 * selected state that the user toggles.
 */
public interface ActivityMonitorController {

    boolean isEnabled();

    String getLabel();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isVisible();

    /** The selector that the item's state follows; null when it follows none. */
    Selectable getSelector();
}
