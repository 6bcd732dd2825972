/*
 * Window visitor that activates each visited client session, for ToolbarManager.applyMode.
 */
package feature.mainwin;

import jclient.ClientSession;

class SessionStartVisitor implements WindowVisitor {
  final ToolbarManager owner;

  SessionStartVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.activate();
  }
}
