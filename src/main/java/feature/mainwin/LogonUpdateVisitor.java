/*
 * Window visitor that passes a logon update on to each visited client session, for
 * ToolbarManager.onHandleLogonUpdate.
 */
package feature.mainwin;

import jclient.ClientSession;

class LogonUpdateVisitor implements WindowVisitor {
  final ToolbarManager owner;

  LogonUpdateVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.onHandleLogonUpdate();
  }
}
