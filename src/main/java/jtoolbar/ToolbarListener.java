package jtoolbar;

/** Toolbar listener interface */
public interface ToolbarListener {
  // -----------------

  // / PUBLIC METHODS

  // -----------------

  /** On toolbar change */
  void onChange(ToolbarEvent evt);
}
