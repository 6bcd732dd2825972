/*
 * Window visitor that sets a shared found flag when a visited session's toolbar contains the given
 * item. Once the flag is set, later visits do nothing. While checkMode is zero, a session without
 * a toolbar is skipped.
 */
package feature.mainwin;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientSession;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

class ToolbarItemPresenceVisitor implements WindowVisitor {
  final ToolbarItem item;
  final ToolbarManager owner;
  final AtomicBoolean found;

  ToolbarItemPresenceVisitor(ToolbarManager manager, AtomicBoolean result, ToolbarItem toolbarItem) {
    owner = manager;
    found = result;
    item = toolbarItem;
  }

  @Override
  public void visit(ClientSession w) {
    if (!found.get()) {
      JtsToolbar toolbar = w.getToolbar();
      if (ToolbarType.checkMode == 0) {
        if (toolbar == null) {
          return;
        }
        toolbar = w.getToolbar();
      }
      if (toolbar.findItem(item) != null) {
        found.set(true);
      }
    }
  }
}
