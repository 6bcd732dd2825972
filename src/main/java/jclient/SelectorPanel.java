package jclient;

import javax.swing.JPanel;

/**
 * The contract selector panel that the charting engine builds for a client window.
 */
public class SelectorPanel extends JPanel {
}
