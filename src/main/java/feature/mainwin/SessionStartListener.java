package feature.mainwin;

import jclient.ClientSession;

/**
 * Activates each visited window. Used by applyMode.
 */
class SessionStartListener implements WindowVisitor {
  final ToolbarManager owner;

  SessionStartListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.activate();
  }
}
