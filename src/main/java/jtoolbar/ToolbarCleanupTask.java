/*
 * Runs ToolbarEntry.cleanup on each toolbar registered in ToolbarManager; with flowFlag set it
 * stops after the first one.
 */
package jtoolbar;

import java.util.List;

/** Cleanup task for all registered toolbars */
final class ToolbarCleanupTask implements Runnable {
  @Override
  public void run() {
    boolean pass = ToolbarButtonBase.flowFlag;
    for (ToolbarEntry pane : (List<ToolbarEntry>) ToolbarManager.getToolbars()) {
      ToolbarEntry.cleanup(pane);
      if (pass) {
        break;
      }
    }
  }
}
