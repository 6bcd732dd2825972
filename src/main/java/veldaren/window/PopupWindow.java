package veldaren.window;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Undecorated window that pops up over its owner and shows one content panel.
 */
public class PopupWindow extends JWindow {

    public PopupWindow(Window owner) {
        super(owner);
        getContentPane().setLayout(new BorderLayout());
    }

    /** Replaces whatever the window showed with the given panel. */
    public void setContent(JPanel content) {
        getContentPane().removeAll();
        getContentPane().add(content, BorderLayout.CENTER);
        validate();
    }
}
