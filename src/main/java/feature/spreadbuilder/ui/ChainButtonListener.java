package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The option chain button of a spread builder tab: opens the chain the legs are picked in.
 */
class ChainButtonListener implements ActionListener {

    final SpreadBuilderTab tab;
    final JButton button;

    ChainButtonListener(SpreadBuilderTab tab, JButton button) {
        this.tab = tab;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SpreadBuilderTab.openOptionChain(tab);
    }
}
