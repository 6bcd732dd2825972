/*
 * Small transparent button drawn by CloseButtonUI, preferring 11 by 12 pixels, with 8 pixels of
 * empty border above and 5 below.
 */
package veldaren.sidecar;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public class NarrowButton extends JButton {
    private static final int width = 11;

    public NarrowButton( ) {
        setUI(new CloseButtonUI(this, null));
        setPreferredSize(new Dimension(width, width + 1));
        setBorder(new EmptyBorder(8, 0, 5, 0));
        setOpaque(false);
    }

}
