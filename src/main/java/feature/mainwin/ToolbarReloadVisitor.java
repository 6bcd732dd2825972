/*
 * Window visitor that reloads the toolbar of each visited client session, for
 * ToolbarManager.reloadToolbar.
 */
package feature.mainwin;

import jclient.ClientSession;

class ToolbarReloadVisitor implements WindowVisitor {
  final ToolbarManager owner;

  ToolbarReloadVisitor(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.reloadToolbar();
  }
}
