package jtable.overline;

/**
 * The overline that a model shows above one row; it can be switched off and on.
 */
public class OverlineRow<R> {

    private final R row;
    private final OverlineModel<R> model;
    private final OverlineComponent component;
    private boolean enabled = true;

    public OverlineRow(R row, OverlineModel<R> model) {
        this.row = row;
        this.model = model;
        this.component = model.createComponent(row);
    }

    public R getRow() {
        return row;
    }

    /** The component over the row, or null when the model shows none for it. */
    public OverlineComponent getComponent() {
        return component;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (component instanceof java.awt.Component) {
            ((java.awt.Component) component).setVisible(enabled);
        }
        if (component != null) {
            if (enabled) {
                component.onShown();
            } else {
                component.onHidden();
            }
        }
    }

    /** The component goes from the table that shows it. */
    public void dispose() {
        if (component == null) {
            return;
        }
        component.dispose();
        if (component instanceof java.awt.Component) {
            java.awt.Component c = (java.awt.Component) component;
            java.awt.Container parent = c.getParent();
            if (parent != null) {
                parent.remove(c);
                parent.repaint();
            }
        }
    }
}
