/*
 * A Swing button in the sidecar style: white text, the sidecar font, a SidecarButtonUI and a small
 * empty border. It also holds a toggled flag and its own set of listeners, kept apart from
 * JButton's action listeners. The flag changes through setToggled or the static storeToggled.
 * dispatchActions passes an event to every listener registered with addListener.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public class ActionToggleButton extends JButton {
    private boolean selected;
    /**
     * Being a HashSet, each listener is stored once and fireActions calls them in no fixed order.
     */
    private Set<ActionListener> actionListeners = new HashSet<>();

    public boolean isToggled() {
        return selected;
    }

    public void setToggled(boolean selected) {
        this.selected = selected;
    }

    /**
     * Delegates with a null listener so that no plain listener is added, then attaches
     * ToggleOnListener when isCascadeOn is true and ToggleOffListener otherwise.
     */
    public ActionToggleButton(String text, boolean isCascadeOn) {
        this(text, (ActionListener) null);
        this.addActionListener(isCascadeOn ? new ToggleOnListener(this) :
                new ToggleOffListener(this));
    }

    public ActionToggleButton(String text, ActionListener actionListener) {
        super(text);
        this.setForeground(Color.WHITE);
        setFont(SidecarDialog.FONT);
        setUI(new SidecarButtonUI(this));
        setBorder(new EmptyBorder(0, 5, 1, 5));
        if (actionListener != null)
            addActionListener(actionListener);
    }
public void addListener(ActionListener actionListener) {
    actionListeners.add(actionListener);
}

    private void fireActions(ActionEvent e) {
        for (ActionListener actionListener : actionListeners) {
            actionListener.actionPerformed(e);
        }
    }

    /**
     * Returns the value it stores, so a caller can set the flag and use the result in one
     * expression.
     */
    static boolean storeToggled(ActionToggleButton button, boolean selected) {
        button.selected = selected;
        return selected;
    }

    static boolean readToggled(ActionToggleButton button) {
        return button.selected;
    }

    static void dispatchActions(ActionToggleButton button, ActionEvent e) {
        button.fireActions(e);
    }
}
