package veldaren;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The UI that each look-and-feel update installs in a {@link SectionsComboBox}, bound to that box.
 */
class SectionsComboBoxUI extends BasicComboBoxUI {

    final SectionsComboBox box;

    SectionsComboBoxUI(SectionsComboBox box) {
        this.box = box;
    }
}
