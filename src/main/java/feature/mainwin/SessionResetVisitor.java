/*
 * Window visitor that starts each visited client session and then refreshes its display state, in
 * that order.
 */
package feature.mainwin;

import jclient.ClientSession;

class SessionResetVisitor implements WindowVisitor {
  final ToolbarManager owner;

  SessionResetVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.start();
    w.getDisplayState().refresh();
  }
}
