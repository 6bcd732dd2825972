/*
 * Refreshes a status label from its current value. A blank value clears the text; otherwise the
 * value's display text is shown. The resulting text, and the order's details under EC, are then
 * pushed back through StatusLabel.
 */
package jclient;

/** Updater for the status label of a single order.
 */
class OrderLabelUpdater implements Runnable {
    private final StatusLabel label;
    private final Article         order;

    OrderLabelUpdater(StatusLabel label, Article order) {
        this.label = label;
        this.order = order;
    }

    @Override
    public void run() {
        if (Article.isBlank(StatusLabel.getValue(label))) {
            label.setText(" ");
            label.setText("");       // create different event
        } else {
            label.setText(StatusLabel.getValue(label).toDisplayText());
        }

        StatusLabel.applyText(label, label.getText());
        StatusLabel.applyDetails(label, "EC", order, StatusLabel.getValue(label));
    }
}
