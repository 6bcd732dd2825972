/*
 * Wraps a WorkspaceCombo in a transparent panel with a horizontal BoxLayout. The combo takes its
 * colours from the host's background and the host title's foreground, uses a bold header font, and
 * has a 6-pixel empty border below it.
 */
package jclient;

import feature.font.Fonts;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import veldaren.workspacecombo.WorkspaceCombo;

final class WorkspaceComboPanel extends JPanel
{
  private final WorkspaceCombo combo;
  final WorkspacePanel host;

  private WorkspaceComboPanel(final WorkspacePanel host, final LayoutPanel layoutPanel)
  {
    this.host = host;
    Border comboBorder = BorderFactory.createEmptyBorder(0, 0, 6, 0);
    combo = WorkspaceCombo.create(layoutPanel, host.getBackground(),
          host.getTitleComponent().getForeground(),  Fonts.HEADER.deriveFont(Font.BOLD), comboBorder);

    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    combo.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    add(combo);
    this.setOpaque(false);
  }

  /**
   * The panel creates the combo in its constructor, and this is where it destroys it.
   */
  public void dispose()
  {
    combo.destroy();
  }
}
