package feature.mainwin;

import jclient.ClientSession;

/**
 * Shows each visited window's display.
 */
class DisplayOpenListener implements WindowVisitor {
  final ToolbarManager owner;

  DisplayOpenListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.showDisplay();
  }
}
