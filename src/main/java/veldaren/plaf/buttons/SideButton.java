package veldaren.plaf.buttons;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import feature.font.FontType;

/**
 * A button that picks one side of an order; the side in use is active and drawn bold. Its text
 * leans to the side of the row of buttons it stands on.
 */
public class SideButton extends JButton {

    private boolean active;

    public SideButton(Action action, FontType fontType) {
        this(action, SwingConstants.CENTER, fontType);
    }

    /** @param position SwingConstants.LEFT, CENTER or RIGHT */
    public SideButton(Action action, int position, FontType fontType) {
        super(action);
        setHorizontalAlignment(position);
        setFocusable(false);
        setFont(fontType.font());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        getModel().setSelected(active);
        Font f = getFont();
        if (f != null) {
            setFont(f.deriveFont(active ? Font.BOLD : Font.PLAIN));
        }
    }
}
