package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import trader.common.ColorScheme;

/**
 * The button at the top of a message popup: it closes the popup.
 */
class ClosePopupAction extends AbstractAction {

    private final CheckableItemPanel panel;

    ClosePopupAction(CheckableItemPanel panel, ColorScheme scheme) {
        this.panel = panel;
        putValue(Action.SMALL_ICON, scheme.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CheckableItemPanel.modelOf(panel).close();
    }
}
