package feature.mainwin;

import jclient.ClientSession;

/**
 * Passes the logon update on to each visited window.
 */
class LogonUpdateListener implements WindowVisitor {
  final ToolbarManager owner;

  LogonUpdateListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.onHandleLogonUpdate();
  }
}
