/*
 * Renderer pane for the comparison table's header, created by RelativeTickersView.TableHeaderUI.
 * While flipCount is 0 it right-aligns label renderers and then delegates painting to the base
 * pane; otherwise it paints nothing for the cell.
 */
package feature.volatilitylab.relativeTickers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import veldaren.plaf.CellRendererPaneBase;
import veldaren.plaf.JtsLFTableHeaderUI;

class HeaderRendererPane extends CellRendererPaneBase {
  final RelativeTickersView.TableHeaderUI headerUI;
  
  HeaderRendererPane(RelativeTickersView.TableHeaderUI tableHeaderUI, JtsLFTableHeaderUI baseHeaderUI) {
    super(baseHeaderUI);
    this.headerUI = tableHeaderUI;
  }
  
  @Override
  public void paintComponent(Graphics graphics, Component component, Container container, int x, int y, int width, int height, boolean validate) {
    if (RelativeTickersTable.flipCount == 0) {
      // The alignment is set on the renderer component at every paint. Non-label renderers are
      // painted unchanged.
      if (component instanceof JLabel)
        ((JLabel)component).setHorizontalAlignment(SwingConstants.RIGHT); 
      super.paintComponent(graphics, component, container, x, y, width, height, validate);
    } 
  }
}
