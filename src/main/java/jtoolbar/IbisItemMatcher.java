/*
 * Matches toolbar items whose key equals the key of the wrapped IBIS item; a candidate with a null
 * key never matches.
 */
package jtoolbar;

/** IBIS item matcher */
class IbisItemMatcher implements ItemFilter {
  final IBISbToolbarItem item;

  IbisItemMatcher(IBISbToolbarItem ibisItem) {
    item = ibisItem;
  }

  @Override
  public boolean matches(ToolbarItem candidate) {
    boolean bool = ToolbarButtonBase.flowFlag;
    String key = candidate.getKey();
    if (!bool) {
      if (key == null) {
        return false;
      }
      key = candidate.getKey();
    }
    return key.equals(item.getKey());
  }
}
