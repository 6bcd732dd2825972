/*
 * Window visitor that tells each visited client session to show its display, for
 * ToolbarManager.applyDisplayState.
 */
package feature.mainwin;

import jclient.ClientSession;

class DisplayOpenVisitor implements WindowVisitor {
  final ToolbarManager owner;

  DisplayOpenVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.showDisplay();
  }
}
