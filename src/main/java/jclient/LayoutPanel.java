package jclient;

import javax.swing.JPanel;

/**
 * The panel that lays out the windows of a workspace.
 */
class LayoutPanel extends JPanel {
}
