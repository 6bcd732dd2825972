/*
 * Revalidates the given JtsToolbar when run; ToolbarRevalidateListener queues it through
 * SwingUtilities.invokeLater.
 */
package jtoolbar;

/** Revalidates the toolbar */
class RevalidateTask implements Runnable {
  final JtsToolbar toolbar;
  final ToolbarRevalidateListener listener;

  RevalidateTask(ToolbarRevalidateListener l, JtsToolbar t) {
    listener = l;
    toolbar = t;
  }

  @Override
  public void run() {
    toolbar.revalidate();
  }
}
