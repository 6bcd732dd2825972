/*
 * Shows a caption and a workspace combo over the given workspace list in one horizontal row, both
 * aligned to the bottom, followed by a filler. Colours come from BladeHost, and the combo's bold
 * font is derived from FontSettings.BASE_FONT. destroy disposes only the combo.
 */
package feature.mainwin;

import feature.font.FontSettings;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.WorkspaceList;

import veldaren.ComponentBinder;
import veldaren.plaf.BladeHost;
import veldaren.workspacecombo.WorkspaceCombo;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;
import obtator.trader.common.Disposable;

public class WorkspaceComboPanel extends JPanel implements Disposable {
  /**
   * Shared by every caption: the FontSettings family, bold, 10 point.
   */
  private static final Font labelFont = new Font(FontSettings.FAMILY_NAME, Font.BOLD, 10);
  /**
   * Seven pixels of right padding separate the caption from the combo.
   */
  private static final Border labelBorder = new EmptyBorder(0, 0, 0, 7);
  private WorkspaceCombo workspaceCombo;

  public WorkspaceComboPanel( WorkspaceList workspaces ) {
    super();
    // The mode is read before the children are built and written back only after binding, so
    // createSpacer still sees the value from before this constructor.
    int mode = ToolbarType.checkMode;
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    setOpaque(false);
    setAlignmentY(CENTER_ALIGNMENT);
    JLabel caption = createLabel();
    workspaceCombo = createCombo(workspaces);
    caption.setForeground(BladeHost.getForegroundColor());
    add(caption);
    add(workspaceCombo);
    add(createSpacer());
    ComponentBinder.bind(this);
    // When DebugFlags.enabled is set, each construction raises the shared ToolbarType.checkMode by
    // one. If it started at zero, every zero check in this package then takes its other branch for
    // all later calls.
    if (DebugFlags.enabled) {
      mode++;
      ToolbarType.checkMode = mode;
    }
  }

  private static JLabel createLabel() {
    JLabel label = new JLabel(ChainTags.LK.translate(":"));
    label.setAlignmentY(BOTTOM_ALIGNMENT);
    label.setFont(labelFont);
    label.setBorder(labelBorder);
    return label;
  }

  private static WorkspaceCombo createCombo(WorkspaceList workspaces) {
    WorkspaceCombo workspaceCombo = WorkspaceCombo.create(
        workspaces,
        BladeHost.getBackgroundColor(),
        BladeHost.getForegroundColor(),
        FontSettings.BASE_FONT.deriveFont(Font.BOLD),
        null
    );
    workspaceCombo.setAlignmentY(BOTTOM_ALIGNMENT);
    return workspaceCombo;
  }

  private static Component createSpacer() {
    Component spacer = ComponentFactory.createFiller();
    // The filler's alignment is changed only while checkMode is zero and only when the filler is a
    // JComponent; otherwise it keeps its default.
    if (ToolbarType.checkMode == 0 && spacer instanceof JComponent) {
      ((JComponent) spacer).setAlignmentY(BOTTOM_ALIGNMENT);
    }
    return spacer;
  }

  @Override
  public void destroy() {
    workspaceCombo.destroy();
  }
}
