package veldaren.workspacecombo;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.ListModel;
import javax.swing.border.Border;

/**
 * Combo box choosing the workspace to show.
 */
public class WorkspaceCombo extends JComboBox<Object> {

    private WorkspaceCombo(ComboBoxModel<Object> model) {
        super(model);
    }

    /**
     * A combo of the workspaces: the source is a combo box model, which the combo then shares, or
     * a list model or an iterable whose items it copies.
     */
    @SuppressWarnings("unchecked")
    public static WorkspaceCombo create(Object workspaces, Color background, Color foreground, Font font, Border border) {
        ComboBoxModel<Object> model;
        if (workspaces instanceof ComboBoxModel) {
            model = (ComboBoxModel<Object>) workspaces;
        } else {
            DefaultComboBoxModel<Object> copy = new DefaultComboBoxModel<Object>();
            if (workspaces instanceof ListModel) {
                ListModel<?> list = (ListModel<?>) workspaces;
                for (int i = 0; i < list.getSize(); i++) {
                    copy.addElement(list.getElementAt(i));
                }
            } else if (workspaces instanceof Iterable) {
                for (Object o : (Iterable<?>) workspaces) {
                    copy.addElement(o);
                }
            }
            model = copy;
        }
        WorkspaceCombo combo = new WorkspaceCombo(model);
        combo.setBackground(background);
        combo.setForeground(foreground);
        combo.setFont(font);
        if (border != null) {
            combo.setBorder(border);
        }
        return combo;
    }

    /** Lets go of the workspaces and the listeners. */
    public void destroy() {
        setModel(new DefaultComboBoxModel<Object>());
        for (java.awt.event.ActionListener l : getActionListeners()) {
            removeActionListener(l);
        }
    }
}
