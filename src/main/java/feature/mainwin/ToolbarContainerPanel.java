/*
 * Toolbar container for a ToolbarPanel. Its toolbar is the panel window's toolbar, and its
 * reported size is the panel's last applied width by the toolbar's preferred height.
 */
package feature.mainwin;

import java.awt.Dimension;

import jtoolbar.JtsToolbar;

class ToolbarContainerPanel extends AbstractToolbarContainer {
  final ToolbarPanel owner;

  ToolbarContainerPanel(ToolbarPanel toolbarPanel) {
    super();
    owner = toolbarPanel;
  }

  @Override
  protected JtsToolbar getToolbar() {
    return ToolbarPanel.getWindow(owner).getToolbar();
  }

  @Override
  public Dimension getSize() {
    return new Dimension(ToolbarPanel.getLastWidth(owner), getToolbar().getPreferredSize().height);
  }
}
