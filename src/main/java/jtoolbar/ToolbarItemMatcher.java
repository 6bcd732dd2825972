/*
 * Matches toolbar items whose id equals ToolbarItem.idOf of the wrapped item; a candidate with a
 * null id never matches.
 */
package jtoolbar;

/** Toolbar item matcher */
class ToolbarItemMatcher implements ItemFilter {
  final ToolbarItem item;

  ToolbarItemMatcher(ToolbarItem toolbarItem) {
    item = toolbarItem;
  }

  @Override
  public boolean matches(ToolbarItem candidate) {
    boolean bool = ToolbarButtonBase.flowFlag;
    String id = candidate.getId();
    if (!bool) {
      if (id == null) {
        return false;
      }
      id = candidate.getId();
    }
    return id.equals(ToolbarItem.idOf(item));
  }
}
