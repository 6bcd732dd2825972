package veldaren;

import veldaren.plaf.JtsComboBoxUI;

/**
 * The UI of a combo box of a feature: the client's combo box UI, whose popup the box makes.
 */
public abstract class FeatureComboUI extends JtsComboBoxUI {
}
