/*
 * A permissive ToolbarPolicy: every object is allowed and the policy is always active, but it
 * supplies no label, position or button.
 */
package jtoolbar;

import javax.swing.JComponent;

/** Default toolbar policy */
final class DefaultToolbarPolicy implements ToolbarPolicy {

  /**
   * {@inheritDoc}
   *
   * @return true
   */
  @Override
  public boolean isAllowed(Object realContract) {
    return true;
  }

  @Override
  public String getLabelFor(Object contract) {
    // Null means no custom label, and the other getters likewise return the empty answers 0 and
    // null.
    return null;
  }

  /**
   * {@inheritDoc}
   *
   * @return true
   */
  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public int getPosition(JComponent component) {
    return 0;
  }

  @Override
  public ToolbarButtonBase findButton(JComponent component) {
    return null;
  }
}
