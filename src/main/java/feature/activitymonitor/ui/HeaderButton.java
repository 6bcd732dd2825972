package feature.activitymonitor.ui;

import javax.swing.JButton;

/**
 * The text button of a column header panel; it is enabled only while its panel is.
 */
class HeaderButton extends JButton {
    final ColumnHeaderPanel owner;

    HeaderButton(ColumnHeaderPanel owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        // The owner is still null while the JButton constructor runs.
        return super.isEnabled() && (owner == null || owner.isEnabled());
    }
}
