package veldaren;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/**
 * A toggle button for one side of an order (buy, sell). While active it shows its side's color,
 * otherwise a dark shade of it. Its text leans to the side of the pair of buttons it stands on.
 */
public class SideToggleButton extends JToggleButton {

    private Color inactiveColor;
    private Color activeColor;

    public SideToggleButton(Action action) {
        super(action);
        // A click asks for the side; whether the side becomes active is the action's answer, so the
        // click itself does not toggle the button.
        setModel(new DefaultButtonModel());
        setFocusable(false);
    }

    /** The colors of the button while inactive and while active. */
    public void setColors(Color inactive, Color active) {
        this.inactiveColor = inactive;
        this.activeColor = active;
        updateColor();
    }

    /** @param position SwingConstants.LEFT or RIGHT: the side of the pair the button stands on */
    public void setPosition(int position) {
        setHorizontalAlignment(position);
    }

    public boolean isActive() {
        return isSelected();
    }

    public void setActive(boolean active) {
        setSelected(active);
        updateColor();
    }

    private void updateColor() {
        Color c = isSelected() ? activeColor : inactiveColor;
        if (c != null) {
            setBackground(c);
        }
    }
}
