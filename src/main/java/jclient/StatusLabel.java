package jclient;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A label that shows the status of an order: the text of the contract it holds, with the
 * details of the order as its tool tip.
 */
class StatusLabel extends JLabel {
    private volatile Article value;

    /** Shows the value for the order, later on the event thread. */
    void show(Article order, Article value) {
        this.value = value;
        SwingUtilities.invokeLater(new OrderLabelUpdater(this, order));
    }

    static Article getValue(StatusLabel label) {
        return label.value;
    }

    static void applyText(StatusLabel label, String text) {
        label.getAccessibleContext().setAccessibleName(text);
    }

    static void applyDetails(StatusLabel label, String source, Article order, Article value) {
        label.setToolTipText(Article.isBlank(value) ? null : source + ": " + order.getSymbol() + " " + value.toDisplayText());
    }
}
