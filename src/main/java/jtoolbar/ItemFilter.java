package jtoolbar;

/** Toolbar item matcher */
public interface ItemFilter {
  // -----------------

  // / METHODS

  // -----------------

  /**
   * Item matcher criteria
   *
   * @param item Toolbar item
   * @return true if match the criteria, false otherwise
   */
  boolean matches(ToolbarItem item);
}
