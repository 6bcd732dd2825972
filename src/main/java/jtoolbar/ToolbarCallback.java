package jtoolbar;

/** Callback on toolbar action */
public interface ToolbarCallback {
  // -----------------

  // / PUBLIC METHODS

  // -----------------

  /** On activate */
  void onActivate();

  /** On deactivate */
  void onDeactivate();
}
