package veldaren;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.tag.ChainTags;

/**
 * A panel with a button that puts the settings back to their defaults (see
 * {@link ResetActionListener}).
 */
class ResetPanel extends JPanel {

    ResetPanel() {
        JButton reset = new JButton(ChainTags.RESET_LABEL.getText());
        reset.addActionListener(new ResetActionListener(this));
        add(reset);
    }
}
