/*
 * A main-window style toolbar button for opening new windows, painted with a gradient over a solid
 * background colour. Its name gets four trailing spaces after display conversion, its menu items
 * are white on the new-window background, and its UI comes from NewWindowUIFactory. The static
 * paintGradientBackground fills the area with the colour, then lays a top-to-bottom gradient over
 * the upper three eighths. NewWindowButtonUI uses it before drawing the highlight and the standard
 * button content.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.ButtonUI;

import jutils.ChartUtils;
import jutils.UiColors;

import trader.action.ChainAction;
import trader.common.IconHolder;
import trader.tab.TradingTab;

import obtator.veldaren.plaf.PaintUtils;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/** Toolbar button for new windows */
public class NewWindowToolbarButton extends MainWinToolbarButton {
  /** Foreground color of the menu items */
  private static final Color FOREGROUND_COLOR = Color.WHITE;

  public NewWindowToolbarButton(
      ToolbarContext context,
      TradingTab tab,
      IconHolder icon,
      String name,
      String shortName,
      HotkeyEntry[] hotkeys,
      jclient.page.ToggleAction desc) {
    super(context, tab, icon, ChartUtils.toDisplayText(name) + "    ", shortName, hotkeys, desc);
  }

  /** @return ButtonUI */
  @Override
  protected ButtonUI createButtonUI(AbstractButton abtract) {
    return new NewWindowButtonUI(null);
  }

  /** @return ToolbarMenuItem */
  @Override
  protected ToolbarMenuItem createMenuItem(ChainAction action, String s, Icon icon) {
    ToolbarMenuItem menuItem = new ColoredMenuItem(this, action, s, icon);
    // The colours are set before applyStyle is called.
    menuItem.setForeground(FOREGROUND_COLOR);
    menuItem.setBackground(UiColors.newWindowBackground);
    menuItem.applyStyle();
    return menuItem;
  }

  /** {@inheritDoc} */
  @Override
  public void updateUI() {
    setUI(NewWindowUIFactory.create());
  }

  public static void paintGradientBackground(
      int x, int y, int width, int height, Graphics2D g, Color color) {
    g.setColor(color);
    PaintUtils.fillBackground(g, x, y, width, height);
    Shape shape = g.getClip();
    // For example, a height of 24 gives 24 * 3 / 8 = 9.0, so the gradient covers the top 9 pixels.
    int gradientHeight = (int) ((float) height * 3F / 8F);
    g.setPaint(
        new GradientPaint(0.0F, 0.0F, PaintUtils.gradientTop, 0.0F, gradientHeight, PaintUtils.gradientBottom));
    // Clipping to the top band limits the second full-size fill to the gradient strip; the saved
    // clip is then restored so later painting is not held to that strip.
    g.clipRect(x, y, width, gradientHeight);
    PaintUtils.fillBackground(g, x, y, width, height);
    g.setClip(shape);
  }

  /** Look of the new-window toolbar buttons: the gradient background in the given color. */
  public static class NewWindowButtonUI extends BasicButtonUI {

      private final Color background;

      /** @param background the color under the gradient; null takes the new-window background */
      public NewWindowButtonUI(Color background) {
          this.background = background;
      }

      @Override
      public void paint(Graphics g, JComponent c) {
          // A null background falls back to UiColors.newWindowBackground, which is what
          // createButtonUI gets by passing null.
          Color color = background != null ? background : UiColors.newWindowBackground;
          NewWindowToolbarButton.paintGradientBackground(0, 0, c.getWidth(), c.getHeight(), (Graphics2D) g, color);
          MainWinToolbarButtonUI.paintHighlight(g, (AbstractButton) c);
          // The base paint runs last, so the text and icon are drawn on top of the background and
          // the highlight.
          super.paint(g, c);
      }
  }
}
