package veldaren;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog that fits itself to its content (see {@link PackAndUpdateTask}): packed, then kept on
 * the screen.
 */
class ResizableDialog extends JDialog {

    ResizableDialog(Window owner) {
        super(owner);
    }

    /** Moves the dialog back on its screen, and shrinks it to the screen where it is larger. */
    void updateBounds() {
        Rectangle screen = getGraphicsConfiguration().getBounds();
        Rectangle b = getBounds();
        b.width = Math.min(b.width, screen.width);
        b.height = Math.min(b.height, screen.height);
        b.x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
        b.y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
        setBounds(b);
    }
}
