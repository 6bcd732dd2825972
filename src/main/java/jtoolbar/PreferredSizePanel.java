/*
 * A panel whose minimum size is always its preferred size.
 */
package jtoolbar;

import java.awt.Dimension;

import javax.swing.JPanel;

/** Fixed panel subclass */
final class PreferredSizePanel extends JPanel {
  @Override
  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
}
