/*
 * Gives keyboard focus to a JTable that ComponentFactory finds under the desktop frame holding the
 * listener's component. Nothing happens when either the frame or the table is missing.
 */
package trader.permticket;

import feature.desktop.DesktopFrameHolder;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import trader.common.ComponentFactory;

class RequestTableFocusTask implements Runnable {
  final FocusAfterMessageListener owner;

  RequestTableFocusTask(FocusAfterMessageListener listener) {
    owner = listener;
  }

  @Override
  public void run() {
    DesktopFrameHolder frame = (DesktopFrameHolder) SwingUtilities.getAncestorOfClass(DesktopFrameHolder.class, owner.ownerComponent);
    if (frame == null) return;

    JTable table = ComponentFactory.findDescendant(frame, JTable.class);
    if (table == null) return;
    table.requestFocusInWindow();
  }
}
