package obtator.veldaren.effect;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * The hover effect of the flat buttons: the text takes the hover color while the mouse is over the
 * button, and its own color again when it leaves.
 */
public final class ButtonEffects {

    private static final Color DEFAULT_HOVER = new Color(0x3875D7);

    private ButtonEffects() {
    }

    /** Gives the button the effect, in the hover color; the default color where none is given. */
    public static void apply(final AbstractButton button, Color hover) {
        final Color hoverColor = hover == null ? DEFAULT_HOVER : hover;
        button.addMouseListener(new MouseAdapter() {
            private Color normal;

            @Override
            public void mouseEntered(MouseEvent e) {
                normal = button.getForeground();
                button.setForeground(hoverColor);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                if (normal != null) {
                    button.setForeground(normal);
                }
            }
        });
    }
}
