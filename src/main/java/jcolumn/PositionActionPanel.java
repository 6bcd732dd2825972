package jcolumn;

import javax.swing.JComponent;

import feature.ui.ActionFactory;
import feature.ui.ActionPanel;

/**
 * The action panel of a position cell: the actions of the position, beside the cell.
 */
class PositionActionPanel extends ActionPanel {

    PositionActionPanel(JComponent owner, int style, JComponent[] targets, ActionFactory factory) {
        super(owner, style, targets, factory);
    }
}
