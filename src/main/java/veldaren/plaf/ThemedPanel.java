package veldaren.plaf;

import javax.swing.JPanel;

/**
 * A panel in the background color of the color theme in use.
 */
public class ThemedPanel extends JPanel {

    public ThemedPanel() {
        setBackground(ColorTheme.current().getBackground());
    }
}
