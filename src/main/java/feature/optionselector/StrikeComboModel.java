/*
 * Combo box model of strike choices that also drives how its pulldown is displayed.
 * refreshSelection fires a change over all rows, then shows a label for a single choice or the
 * full list otherwise. setPulldown must have been called first, which the StrikePulldownPopup
 * constructor does.
 */
package feature.optionselector;

import javax.swing.DefaultComboBoxModel;

class StrikeComboModel extends DefaultComboBoxModel {
    final OptionSelectorController config;
    private StrikePulldownPopup pulldown;

    public StrikeComboModel(OptionSelectorController controller,
                            String[] controls) {
        super(controls);

        this.config = controller;
    }

    public void refreshSelection() {
        // With no elements the fired range is 0 to -1.
        fireContentsChanged(this, 0, getSize() - 1);
        if (!OptionSelector.debugMode) {
            if (pulldown == null) {
                return;
            }
            // A single choice is shown as a plain label instead of a list
            if (getSize() == 1) {
                pulldown.showLabel((String) getElementAt(0));
                return;
            }
        }

        // Reached for zero or several choices, so an empty model shows an empty list rather than a
        // label.
        pulldown.showList();
    }

    public void setPulldown(StrikePulldownPopup popup) {
        pulldown = popup;
    }
}
