package jtoolbar;

/** IBIS item matcher */
class IbisItemMatcher implements ItemFilter {
  final IBISbToolbarItem item;

  IbisItemMatcher(IBISbToolbarItem paramIBISbToolbarItem) {
    item = paramIBISbToolbarItem;
  }

  @Override
  public boolean matches(ToolbarItem paramToolbarItem) {
    boolean bool = ToolbarButtonBase.flowFlag;
    String str = paramToolbarItem.getKey();
    if (!bool) {
      if (str == null) {
        return false;
      }
      str = paramToolbarItem.getKey();
    }
    // Items match by key. Unless flowFlag is set, an item with a null key never matches.
    return str.equals(item.getKey());
  }
}
