package veldaren;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The UI that each look-and-feel update installs in a {@link SectionsComboBox}, bound to that box.
 */
class SectionsComboBox$2 extends BasicComboBoxUI {

    final SectionsComboBox box;

    SectionsComboBox$2(SectionsComboBox box) {
        this.box = box;
    }
}
