package feature.mainwin;

import jclient.ClientSession;

/**
 * Starts the window first, then refreshes its display state.
 */
class SessionResetListener implements WindowVisitor {
  final ToolbarManager owner;

  SessionResetListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.start();
    w.getDisplayState().refresh();
  }
}
