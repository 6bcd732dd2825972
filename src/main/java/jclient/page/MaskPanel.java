package jclient.page;

import javax.swing.JPanel;

/** The panel of the toggles of a filter mask. */
class MaskPanel extends JPanel {
}
