/*
 * Window visitor that disables each visited client session, for ToolbarManager.setSessionEnabled.
 */
package feature.mainwin;

import jclient.ClientSession;

class SessionDisableVisitor implements WindowVisitor {
  final ToolbarManager owner;

  SessionDisableVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.setEnabled(false);
  }
}
