package feature.activitymonitor.ui;

import javax.swing.JButton;

/**
 * The text button of a column header panel. It stays enabled while the panel is disabled, so
 * that the panel's disabled colour shows in its text.
 */
class HeaderButton extends JButton {
    final ColumnHeaderPanel owner;

    HeaderButton(ColumnHeaderPanel owner, String text) {
        super(text);
        this.owner = owner;
    }
}
