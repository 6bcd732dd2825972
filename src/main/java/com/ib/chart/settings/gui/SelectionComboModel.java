/*
 * Two-entry combo model whose choices are tag texts read once when the class loads. Selection is
 * null until set and changes fire no list events.
 */
package com.ib.chart.settings.gui;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import trader.common.tag.ChainTags;

public class SelectionComboModel extends AbstractListModel implements ComboBoxModel {
    private static final String firstOption = ChainTags.DEFAULT_CHOICE.getText();
    private static final String secondOption = ChainTags.ALTERNATE_CHOICE.getText();
    private static final String[] options = new String[] {
            firstOption, secondOption };

    private String selected;

    @Override
    public String getSelectedItem() {
        return selected;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Values that are not Strings are ignored and the previous selection is kept.
        if (anItem instanceof String) {
            selected = (String) anItem;
        }
    }

    @Override
    public String getElementAt(int index) {
        return options[index];
    }

    @Override
    public int getSize() {
        return options.length;
    }

    public boolean isSecondSelected() {
        // Reference comparison: only the stored constant counts, whether it came from selectOption
        // or from getElementAt; an equal but separate String returns false.
        return selected == secondOption;
    }

    public void selectOption(boolean secondOption) {
        // The parameter shadows the static field, hence the class-qualified names on the right.
        selected = secondOption ? SelectionComboModel.secondOption
                : SelectionComboModel.firstOption;
    }

}
