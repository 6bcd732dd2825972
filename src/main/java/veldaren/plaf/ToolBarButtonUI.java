/*
 * Paints toolbar buttons flat: update fills an opaque button's background and then calls paint,
 * whose inherited layout calls paintText to draw the label in a color picked by the button model's
 * state. Each color is read from a client property under one of the public keys and falls back to
 * the ToolBarButton theme from ColorTheme.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.metal.MetalButtonUI;

import obtator.veldaren.plaf.PaintUtils;
import obtator.veldaren.plaf.ToolBarTheme;

public class ToolBarButtonUI extends MetalButtonUI {

    /**
     * Returned by createUI for every button; the class holds no instance fields, so all per-button
     * data is read from the component on each paint.
     */
    private static final BasicButtonUI SHARED_UI = new ToolBarButtonUI();

    /**
     * BasicButtonUI prepends this to the names it looks up in the UIManager defaults when
     * installing a button.
     */
    private static final String PROPERTY_PREFIX = "ToolBarButton.";

    /**
     * Client property keys read on each paint; a Color stored under one overrides the theme value
     * for that button only.
     */
    public static final String FOREGROUND_KEY = "CUSTOM_FOREGROUND_KEY";
    public static final String EDITABLE_FOREGROUND_KEY = "CUSTOM_EDITABLE_FOREGROUND_KEY";
    public static final String DISABLED_FOREGROUND_KEY = "CUSTOM_DISABLED_FOREGROUND_KEY";

    public static final String BACKGROUND_KEY = "CUSTOM_BACKGROUND_KEY";

    public static final String FOCUS_KEY = "CUSTOM_FOCUS_KEY";

    public static ComponentUI createUI(JComponent comp) {

        return SHARED_UI;
    }

    @Override
    protected String getPropertyPrefix() {

        return PROPERTY_PREFIX;
    }

    @Override
    public void update(Graphics g, JComponent c) {

        AbstractButton but = (AbstractButton) c;
        ToolBarTheme theme = ColorTheme.getTheme("ToolBarButton");

        // Replaces the inherited background fill: the override color or theme background covers
        // the whole button, then an area inset one pixel on each side is passed to
        // PaintUtils.paintRect in the component's own background color.
        if (c.isOpaque()) {

            Color color = (Color) c.getClientProperty(BACKGROUND_KEY);

            color = color != null ? color : theme.getBackground();

            g.setColor(color);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());

            g.setColor(c.getBackground());

            PaintUtils.paintRect(g, 1, 1, c.getWidth() - 2, c.getHeight() - 2);
        }

        paint(g, c);
    }

    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {

        Graphics2D g2d = (Graphics2D) g;
        ButtonModel model = ((AbstractButton) c).getModel();
        ToolBarTheme theme = ColorTheme.getTheme("ToolBarButton");
        Color origColor = g.getColor();
        Color fColor;

        if (!model.isEnabled()) {
            /** Disabled state **/
            fColor = (Color) c.getClientProperty(DISABLED_FOREGROUND_KEY);
            fColor = fColor != null ? fColor : theme.getDisabledForeground();
            paintTextColored(g, c, textRect, text, fColor);
            g.setColor(origColor);
        } else if (model.isRollover() || model.isPressed()) {
            /** rollover/pressed state **/
            Color hColor = (Color) c.getClientProperty(FOCUS_KEY);

            hColor = hColor != null ? hColor : theme.getFocusColor();

            g.setColor(hColor);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The rounded highlight behind the label is one pixel wider on each side and one pixel
            // shorter at top and bottom, so a 40x16 text area at (20,5) gets a 42x14 shape at
            // (19,6).
            g.fillRoundRect(textRect.x - 1, textRect.y + 1, textRect.width + 2, textRect.height - 2, 10, 10);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);

            fColor = (Color) c.getClientProperty(EDITABLE_FOREGROUND_KEY);
            fColor = fColor != null ? fColor : theme.getEditableForeground();
            paintTextColored(g, c, textRect, text, fColor);
            g.setColor(origColor);
        } else {
            /** normal state **/
            fColor = (Color) c.getClientProperty(FOREGROUND_KEY);
            fColor = fColor != null ? fColor : theme.getForeground();
            paintTextColored(g, c, textRect, text, fColor);
            g.setColor(origColor);
        }
    }

    protected void paintTextColored(Graphics g, JComponent c, Rectangle textRect, String text, Color color) {

        AbstractButton b = (AbstractButton) c;
        g.setFont(b.getFont());
        FontMetrics fm = g.getFontMetrics();
        int mnemIndex = b.getDisplayedMnemonicIndex();

        g.setColor(color);

        // Text is drawn at its baseline, textRect.y plus the font ascent, with the displayed
        // mnemonic character underlined.
        PaintUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
    }

    /**
     * Left empty so pressing adds no fill of its own; pressed feedback comes from the highlight
     * drawn in paintText.
     */
    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton button) {}
}
