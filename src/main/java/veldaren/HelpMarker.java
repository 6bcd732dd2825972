package veldaren;

import javax.swing.JLabel;

/**
 * A small question mark whose tooltip explains the component beside it.
 */
public final class HelpMarker extends JLabel {

    private HelpMarker(String help) {
        super("?");
        setToolTipText(help);
    }

    public static HelpMarker create(String help) {
        return new HelpMarker(help);
    }
}
