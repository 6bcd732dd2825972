package jcolumn.spreadscanner;

import javax.swing.JComponent;

/**
 * A named click action of a part of a spread scanner cell; it puts itself on the part's component.
 */
abstract class NamedClickHandler implements ClickActionHandler {

    private final String name;

    NamedClickHandler(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Makes clicks on the component run this action, with the action's name as its tooltip. */
    void attachTo(JComponent component) {
        component.putClientProperty(ClickActionHandler.class, this);
        component.setToolTipText(name);
    }
}
