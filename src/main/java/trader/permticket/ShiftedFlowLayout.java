/*
 * FlowLayout that lays out the target normally and then moves one given panel one pixel to the
 * left. Because the shift is applied inside every layout pass, a later layout does not undo it.
 */
package trader.permticket;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

class ShiftedFlowLayout extends FlowLayout {

  final JPanel panel;
  final OrderButtonPanel owner;

  /**
   * The owner comes first and the panel to shift comes last.
   */
  ShiftedFlowLayout(OrderButtonPanel panel, int align, int hgap, int vgap, JPanel panel2) {
    super(align, hgap, vgap);
    this.owner = panel;
    this.panel = panel2;
  }

  @Override
  public void layoutContainer(Container target) {
    super.layoutContainer(target);

    // Move the panel one pixel to the left after the regular layout
    Rectangle currentLocation = panel.getBounds();
    currentLocation.x -= 1;
    panel.setBounds(currentLocation);
  }
}
