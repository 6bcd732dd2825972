/*
 * Window visitor that suspends each visited client session, for ToolbarManager.suspendSession.
 */
package feature.mainwin;

import jclient.ClientSession;

class SessionSuspendVisitor implements WindowVisitor {
  final ToolbarManager owner;

  SessionSuspendVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.suspend();
  }
}
