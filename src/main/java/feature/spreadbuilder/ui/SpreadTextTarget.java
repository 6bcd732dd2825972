package feature.spreadbuilder.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The line of a spread builder panel that names its order: a label in a panel, its text after a
 * prefix.
 */
class SpreadTextTarget {

    private final JPanel panel;
    private final JLabel label;
    private final String prefix;

    SpreadTextTarget(JPanel panel, JLabel label, String prefix) {
        this.panel = panel;
        this.label = label;
        this.prefix = prefix;
    }

    static JLabel getLabel(SpreadTextTarget target) {
        return target.label;
    }

    static JPanel getPanel(SpreadTextTarget target) {
        return target.panel;
    }

    static String formatText(SpreadTextTarget target, String text) {
        return target.prefix == null ? text : target.prefix + text;
    }
}
