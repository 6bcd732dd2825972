/*
 * Small transparent button drawn by IconButtonUI, preferring 12 by 12 pixels with 8 pixels of
 * empty border above and 5 below, built with ColorScheme.ACCENT.value() as its constructor
 * argument.
 */
package veldaren.sidecar;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

import trader.common.ColorScheme;

public class SidecarButton extends JButton {
    public SidecarButton( ) {
        super(ColorScheme.ACCENT.value());
        setUI(new IconButtonUI(this, null));
        setPreferredSize(new Dimension(12, 12));
        setBorder(new EmptyBorder(8, 0, 5, 0));
        setBorder(new EmptyBorder(8, 0, 5, 0));
        setOpaque(false);
    }
}
