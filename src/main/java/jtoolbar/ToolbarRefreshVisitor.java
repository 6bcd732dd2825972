package jtoolbar;

import feature.mainwin.WindowVisitor;

import jclient.ClientSession;

/** Main window visitor for {@link ToolbarManager} */
final class ToolbarRefreshVisitor implements WindowVisitor {
  @Override
  public void visit(ClientSession session) {
    // Each visited main window session rebuilds its own toolbar.
    session.refreshToolbar();
  }
}
