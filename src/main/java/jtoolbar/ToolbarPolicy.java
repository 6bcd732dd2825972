package jtoolbar;

import javax.swing.JComponent;

/** Toolbar policy */
public interface ToolbarPolicy {
  // -----------------

  // / STATIC FIELDS

  // -----------------

  /** Default toolbar policy */
  ToolbarPolicy DEFAULT = new DefaultToolbarPolicy();

  // -----------------

  // / PUBLIC METHODS

  // -----------------

  /** Whether the given object is allowed */
  boolean isAllowed(Object realContract);

  /** Whether toolbar is active */
  boolean isActive();

  /** Get position in the toolbar */
  int getPosition(JComponent jComponent);

  /** Get ToolbarButtonBase */
  ToolbarButtonBase findButton(JComponent jComponent);

  /** Get custom label for the given object, or null */
  String getLabelFor(Object contract);
}
