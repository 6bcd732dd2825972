package veldaren;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import trader.common.tag.ChainTags;

/**
 * A panel with a button that refreshes a table model (see {@link RefreshActionListener}).
 */
class RefreshPanel extends JPanel {

    final AbstractTableModel model;

    RefreshPanel(AbstractTableModel model) {
        this.model = model;
        JButton refresh = new JButton(ChainTags.REFRESH.getText());
        refresh.addActionListener(new RefreshActionListener(this));
        add(refresh);
    }
}
