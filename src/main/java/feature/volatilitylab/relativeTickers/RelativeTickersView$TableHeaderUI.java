package feature.volatilitylab.relativeTickers;

import java.awt.Component;
import java.awt.Font;

import javax.swing.CellRendererPane;

import veldaren.plaf.JtsLFTableHeaderUI;

import trader.common.ComponentFactory;

final class RelativeTickersView$TableHeaderUI extends JtsLFTableHeaderUI {
  final RelativeTickersView view;
  
  /**
   * Header UI tied to the owning view, whose font it follows.
   */
  private RelativeTickersView$TableHeaderUI(RelativeTickersView view) { this.view = view; }
  
  @Override
  protected Font getHeaderFont() { return ComponentFactory.adjustFont(this.view.getFont(), -1); }
  
  @Override
  protected boolean hasCustomBackground(Component component) { return false; }
  
  @Override
  protected boolean hasCustomFont(Component component) { return true; }
  
  /**
   * Columns can never be resized by dragging the header.
   */
  @Override
  public boolean isResizeZone(int x, int y, int column) { return false; }
  
  @Override
  protected CellRendererPane createRendererPane() { return new HeaderRendererPane(this, this); }
  
  /**
   * The marker argument is ignored; it only opens the private constructor to TableHeader, which
   * passes null.
   */
  RelativeTickersView$TableHeaderUI(RelativeTickersView view, ComparisonTable marker) { this(view); }
}
