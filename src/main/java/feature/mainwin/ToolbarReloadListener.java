package feature.mainwin;

import jclient.ClientSession;

/**
 * Reloads each visited window's toolbar.
 */
class ToolbarReloadListener implements WindowVisitor {
  final ToolbarManager owner;

  ToolbarReloadListener(ToolbarManager manager) {
    owner = manager;
  }

  @Override
  public void visit(ClientSession w) {
    w.reloadToolbar();
  }
}
