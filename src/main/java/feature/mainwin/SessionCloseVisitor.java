/*
 * Window visitor that stops the session state of each visited client session, for
 * ToolbarManager.stopSession.
 */
package feature.mainwin;

import jclient.ClientSession;

class SessionCloseVisitor implements WindowVisitor {
  final ToolbarManager owner;

  SessionCloseVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.getSessionState().stop();
  }
}
