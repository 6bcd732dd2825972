package feature.mainwin;

import jclient.ClientSession;

/**
 * Suspends each visited window.
 */
class SessionSuspendListener implements WindowVisitor {
  final ToolbarManager owner;

  SessionSuspendListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.suspend();
  }
}
