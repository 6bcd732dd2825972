/*
 * Action listener on the strike pulldown that passes the pulldown's selected item to the
 * controller's onSymbolChange.
 */
package feature.optionselector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StrikeComboActionListener implements ActionListener {
    final OptionSelectorController config;
    final StrikePulldownPopup pulldown;
    final OptionSelectorHeaderPanel view;

    StrikeComboActionListener(OptionSelectorHeaderPanel headerPanel,
                              OptionSelectorController controller,
                              StrikePulldownPopup popup) {
        view = headerPanel;
        config = controller;
        pulldown = popup;
    }

    /**
     * The selected item is cast to String, matching the String[] items StrikeComboModel is built
     * with; a null selection is passed on as null.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        config.onSymbolChange((String) pulldown.getSelectedItem());
    }
}
