package jcolumn;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Dresses a component of a contract cell in the style the cell's contract is shown in.
 */
public abstract class ComponentAdapter {

    private final JComponent component;

    protected ComponentAdapter(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }

    /** The style the contract is shown in now. */
    protected abstract ContractStyle getContractStyle();

    /** Gives the component the font of the style: plain for the default style. */
    public void adapt() {
        if (getContractStyle() == ContractStyle.DEFAULT) {
            component.setFont(component.getFont().deriveFont(Font.PLAIN));
        }
    }
}
