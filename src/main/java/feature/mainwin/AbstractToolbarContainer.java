/*
 * Wraps a toolbar, supplied by subclasses through getToolbar, in a transparent border-layout
 * container. The container's minimum and preferred sizes are the toolbar's own sizes plus the
 * container insets. While ToolbarType.checkMode is zero, a hidden toolbar adds nothing, so for
 * example insets of 2 on every side give a size of 4 by 4.
 */
package feature.mainwin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import jtoolbar.JtsToolbar;

import veldaren.ComponentWrapper;

public abstract class AbstractToolbarContainer extends ComponentWrapper {
  /**
   * Called on every size query, so implementations must not return null.
   */
  protected abstract JtsToolbar getToolbar();

  public AbstractToolbarContainer() {
    super(3, 1);
    setLayout(new BorderLayout());
    setOpaque(false);
  }

  @Override
  public Dimension computeMinimumSize() {
    JtsToolbar toolbar = getToolbar();
    Insets insets = getInsets();
    Dimension size = new Dimension(insets.left + insets.right, insets.top + insets.bottom);
    if (!toolbar.isVisible() && ToolbarType.checkMode == 0) {
      return size;
    }
    Dimension toolbarSize = toolbar.getMinimumToolbarSize();
    size.width += toolbarSize.width;
    size.height += toolbarSize.height;
    return size;
  }

  @Override
  public Dimension getPreferredSize() {
    JtsToolbar toolbar = getToolbar();
    Insets insets = getInsets();
    Dimension size = new Dimension(insets.left + insets.right, insets.top + insets.bottom);
    if (!toolbar.isVisible() && ToolbarType.checkMode == 0) {
      return size;
    }
    Dimension toolbarSize = toolbar.getPreferredSize();
    size.width += toolbarSize.width;
    size.height += toolbarSize.height;
    return size;
  }
}
