/*
 * Change listener that applies the primary holder's current group to the panel's client session
 * window whenever that holder changes.
 */
package feature.mainwin;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PrimaryGroupListener implements ChangeListener {
  final ToolbarPanel owner;

  PrimaryGroupListener( ToolbarPanel panel ) {
    owner = panel;
  }

  @Override
  public void stateChanged (ChangeEvent e) {
    ToolbarPanel.getWindow(owner).applyGroup(ToolbarPanel.getPrimaryGroup(owner).getGroup());
  }
}
