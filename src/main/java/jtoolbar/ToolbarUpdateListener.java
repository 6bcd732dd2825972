/*
 * Applies the event to each toolbar registered in ToolbarManager, then schedules ToolbarManager's
 * cleanup task through ChartUtils.runLater. With flowFlag set it returns after the first entry and
 * schedules no cleanup.
 */
package jtoolbar;

import java.util.List;

import jutils.ChartUtils;

/** Update toolbar */
final class ToolbarUpdateListener implements ToolbarListener {
  @Override
  public void onChange(ToolbarEvent evt) {
    boolean pass = ToolbarButtonBase.flowFlag;
    for (ToolbarEntry entry : (List<ToolbarEntry>) ToolbarManager.getToolbars()) {
      ToolbarEntry.applyChange(entry, evt);
      if (pass) {
        return;
      }
      if (pass) {
        break;
      }
    }
    ChartUtils.runLater(ToolbarManager.getCleanupTask());
  }
}
