/*
 * Applies a toolbar change to the main frame's JtsToolbar at once, then queues a RevalidateTask so
 * revalidation happens later through SwingUtilities.invokeLater.
 */
package jtoolbar;

import javax.swing.SwingUtilities;

import jclient.AppContext;

/** Rebuild whole panel */
final class ToolbarRevalidateListener implements ToolbarListener {
  @Override
  public void onChange(final ToolbarEvent evt) {
    final JtsToolbar config = AppContext.getInstance().getMainFrame().getToolbar();
    config.applyChange(evt);
    SwingUtilities.invokeLater(new RevalidateTask(this, config));
  }
}
