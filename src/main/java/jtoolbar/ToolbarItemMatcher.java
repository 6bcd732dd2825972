package jtoolbar;

/** Toolbar item matcher */
class ToolbarItemMatcher implements ItemFilter {
  final ToolbarItem item;

  ToolbarItemMatcher(ToolbarItem paramToolbarItem) {
    item = paramToolbarItem;
  }

  @Override
  public boolean matches(ToolbarItem paramToolbarItem) {
    boolean bool = ToolbarButtonBase.flowFlag;
    String str = paramToolbarItem.getId();
    if (!bool) {
      if (str == null) {
        return false;
      }
      str = paramToolbarItem.getId();
    }
    // Items match by id, compared with ToolbarItem.idOf of the stored item. Unless flowFlag is
    // set, a null id never matches.
    return str.equals(ToolbarItem.idOf(item));
  }
}
