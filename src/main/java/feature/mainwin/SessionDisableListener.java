package feature.mainwin;

import jclient.ClientSession;

/**
 * Disables each visited window. Used by setSessionEnabled.
 */
class SessionDisableListener implements WindowVisitor {
  final ToolbarManager owner;

  SessionDisableListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.setEnabled(false);
  }
}
