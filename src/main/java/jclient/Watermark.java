/*
 * Draws a translucent text label over a Swing window by placing itself on layer 1 of the root
 * pane's layered pane. The text is fitted to the component's size and laid out either line by line
 * or through a TextWrapper. It is then rendered once into a cached ARGB image, which later paints
 * just copy; changing the text or the line-break mode clears that cache. attach and detach move
 * the component in and out of the layered pane and track this with the hidden flag, and destroy
 * also removes the listeners from the container.
 */
package jclient;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.HierarchyListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.UIManager;

import jutils.ScaleRatio;

import obtator.trader.common.Disposable;

public class Watermark extends JComponent
        implements Disposable
{
  /**
   * Base font for all sizing: fitFont measures the text in it and derives the final size from its
   * point size.
   */
  private static final Font labelFont = UIManager.getFont("Label.font");
  // make everything translucent which goes under watermark
  protected static final float DEFAULT_ALPHA = 0.4f;
  private static final Integer overlayLayer = new Integer(1); // Above normal
  private static final AlphaComposite translucent = AlphaComposite
          .getInstance(AlphaComposite.SRC_OVER, DEFAULT_ALPHA);
  private static final int leftPadding = 2;
  private String text;
  private BufferedImage cachedImage;

  private Color textColor = Color.lightGray;
  private Composite composite = translucent;
  private final Component container;
  private ComponentAdapter resizeListener;
  private HierarchyListener hierarchyListener;
  private int verticalOffset;
  private int verticalAlign = 0;
  private JRootPane rootPane;
  /**
   * True while the component is not in the layered pane. It starts true so that the constructor's
   * attach call adds it.
   */
  private boolean hidden = true;

  private final boolean lightMode;
  private ScaleRatio fitRatio = new ScaleRatio(0.9f, 0.9f);
  private Component anchor;
  private int minFontSize;
  /**
   * Zero means no bound. AUTO line breaking sets it to the label font size.
   */
  private int maxFontSize = 0;

  public void setVerticalOffset(int offset)
  {
    verticalOffset = offset;
  }

  public void setVerticalAlign(int verticalAlign)
  {
    this.verticalAlign = verticalAlign;
  }

  public void setTextColor(Color textColor)
  {
    this.textColor = textColor;
  }

  public void setFitRatio(ScaleRatio fitRatio)
  {
    this.fitRatio = fitRatio;
  }

  public void setAnchor(Component anchor)
  {
    this.anchor = anchor;
  }

  public void setMinFontSize(int minFontSize)
  {
    this.minFontSize = minFontSize;
  }

  public JRootPane getOverlayRootPane()
  { return this.rootPane; }

  protected boolean isLightMode()
  { return lightMode; }

  protected Composite getComposite()
  {
    return translucent;
  }

  public Watermark(String text, JDialog dialog)
  {
    this(text, dialog.getContentPane(), dialog.getRootPane(), false);
  }

  public Watermark(String text, JFrame frame)
  {
    this(text, frame.getContentPane(), frame.getRootPane(), false);
  }

  public Watermark(String text, JFrame frame, boolean lightMode)
  {
    this(text, frame.getContentPane(), frame.getRootPane(), lightMode);
  }

  public Watermark(String text, Container container, JRootPane rootPane, boolean lightMode)
  {
    this.text = text;
    this.rootPane = rootPane;
    this.lightMode = lightMode;
    // Replaces the field default: light mode uses light gray, and the other mode uses white.
    this.textColor = this.lightMode
            ? Color.lightGray
            : Color.white;
    this.container = container;
    setOpaque(false);
    attach();

    setSize(container.getSize());

    resizeListener = new WatermarkResizer(this);
    hierarchyListener = new HierarchyResizer(this);

    container.addHierarchyListener(hierarchyListener);
    container.addComponentListener(resizeListener);

    setAlignmentX(0.5f);
  }

  /** How the text is broken into lines: at its own newlines only, or also to fit the width. */
  public enum LineBreak
  {
    NONE, AUTO
  }

  private TextWrapper autoWrapper;

  public void setLineBreak(LineBreak lineBreak)
  {
    // AUTO keeps a TextWrapper over the current text and sets the maximum font size to the label
    // font size, while NONE drops both. In either case the cached image is cleared and a repaint
    // is requested within 300 ms.
    if (lineBreak == LineBreak.AUTO)
    {
      autoWrapper = new TextWrapper(text);
      maxFontSize = labelFont.getSize();
    }
    else
    {
      autoWrapper = null;
      maxFontSize = 0;
    }
    invalidateCache();
    repaint(300);
  }

  public void setText(String text)
  {
    if (jutils.ChartUtils.isEqual(this.text, text))
    {
      return;
    }

    this.text = text;
    if (autoWrapper != null)
    {
      autoWrapper = new TextWrapper(text);
    }
    invalidateCache();
    repaint(300);
  }

  public void attach()
  {
    // Does nothing without a root pane or when already attached. Before adding itself, it removes
    // the first Watermark already found in the layered pane.
    if (rootPane != null && hidden)
    {
      removeExisting();

      rootPane.getLayeredPane().add(this, overlayLayer);
      setVisible(true);
      rootPane.getLayeredPane().repaint();
      hidden = false;
    }
  }

  private void removeExisting()
  {
    if (rootPane != null)
    {
      JLayeredPane layeredPane = rootPane.getLayeredPane();
      for (int i = 0; i < layeredPane.getComponentCount(); i++)
      {
        if (layeredPane.getComponent(i) instanceof Watermark)
        {
          // Stops at the first match, so each call removes at most one watermark.
          layeredPane.remove(layeredPane.getComponent(i));
          break;
        }
      }
    }
  }

  public void setShown(boolean shown)
  {
    if (!shown)
    {
      detach();
    }
    else
    {
      attach();
    }
  }

  public void detach()
  {
    if (rootPane != null && !hidden)
    {
      rootPane.getLayeredPane().remove(this);
      setVisible(false);
      rootPane.getLayeredPane().repaint();
      hidden = true;
    }
  }

  @Override
  public void destroy()
  {
    detach();
    // With the root pane cleared, any later attach or detach does nothing.
    this.rootPane = null;
    if (resizeListener != null)
    {
      container.removeComponentListener(resizeListener);
      resizeListener = null;
    }
    if (hierarchyListener != null)
    {
      container.removeHierarchyListener(hierarchyListener);
      hierarchyListener = null;
    }
  }

  /**
   * Synchronized with paintComponent, which rebuilds the image on its next call once this has set
   * it to null.
   */
  protected synchronized void invalidateCache()
  {
    cachedImage = null;
  }

  @Override
  public synchronized void paintComponent(Graphics g)
  {
    if (cachedImage == null)
    {
      // The image is sized from the component bounds at the moment it is built, and it is not
      // rebuilt until invalidateCache runs.
      Rectangle containerBounds = getBounds();

      double width = containerBounds.getWidth();
      double height = containerBounds.getHeight();
      cachedImage = new BufferedImage((int)width, (int)height,
              BufferedImage.TYPE_INT_ARGB_PRE);
      Graphics2D g2 = cachedImage.createGraphics();

      //// START MEASURE FONT
      Rectangle textBounds = new Rectangle(containerBounds.x + leftPadding, containerBounds.y, containerBounds.width
              - 2 * (2 + leftPadding), containerBounds.height);
      Font pickedFont = fitFont(textBounds, text, g2, fitRatio, minFontSize, maxFontSize);
      g2.setFont(pickedFont);

      Rectangle strBounds = measureText(text, g2);
      // todo measure block when its auto-format, and measure line width when its not
      boolean autoFormat = autoWrapper != null && strBounds.width > textBounds.width;
      if (autoFormat)
      {
        strBounds = autoWrapper.layout(g2, textBounds.width);
        strBounds.x = textBounds.x;
      }
      else
      {
        strBounds.x = (textBounds.width - strBounds.width) / 2;
      }
      // A vertical align of 1 places the block at the offset from the top. Any other value centres
      // the block and then adds the offset.
      strBounds.y = verticalAlign == 1
              ? verticalOffset
              : (textBounds.height - strBounds.height) / 2 + verticalOffset;

      Point pen = new Point(strBounds.x, strBounds.y);

      FontRenderContext frc = g2.getFontRenderContext();

      onLayout(g2, strBounds, textBounds);
      //// END MEASURE TEXT
      if (autoFormat)
      {
        autoWrapper.draw(g2, strBounds);
      }
      else
      {
        // Each line is placed by its own width. The pen then moves down by the ascent to reach the
        // baseline, and after drawing by the descent plus leading to reach the next line.
        StringTokenizer st = new StringTokenizer(text, "\n");
        for (; st.hasMoreTokens(); )
        {
          String line = st.nextToken();
          TextLayout tl = new TextLayout(line, pickedFont, frc);
          pen.x = strBounds.x + alignOffset(strBounds.width, tl.getBounds().getWidth());
          pen.y += tl.getAscent();
          drawLine(g2, pen, tl);
          pen.y += tl.getDescent() + tl.getLeading();
        }
      }
      g2.dispose();
    }

    g.drawImage(cachedImage, 0, 0, null);
  }

  protected void drawLine(Graphics2D g2, Point pen, TextLayout tl)
  {
    if (lightMode)
    {
      g2.setColor(textColor);
      tl.draw(g2, pen.x, pen.y);
    }
    else
    {
      // The composite is not reset between the two passes, so both are translucent. The foreground
      // pass is drawn one pixel up and left of the text-colour pass.
      g2.setComposite(composite);
      g2.setColor(textColor);
      tl.draw(g2, pen.x, pen.y);
      g2.setColor(getForeground());
      tl.draw(g2, pen.x - 1, pen.y - 1);
    }
  }

  protected void onLayout(Graphics2D g2, Rectangle textBox, Rectangle container)
  {
  }

  private int alignOffset(int containerWidth, double drawWidth)
  {
    // An alignment X of 0 gives 0 and 1 gives the full slack. Any other value, such as the
    // constructor's 0.5, centres the line: a slack of 300 - 200 gives 50.
    return (getAlignmentX() == 0.0f) ? 0 : (getAlignmentX() == 1.0f) ? (int) (containerWidth - drawWidth)
            : (int) (containerWidth - drawWidth) / 2;
  }

  private static Font fitFont(Rectangle rect, String s,
      Graphics2D g2, ScaleRatio maxUtil, int minSize, int maxSize)
  {
    g2.setFont(labelFont);    // use first defined font sizes
    Rectangle fontBounds = measureText(s, g2);

    // The scale is the tighter of the width and height ratios, times the label font size. Take a
    // 12-point font measuring 200 by 15 in a 400 by 100 area at 0.9 ratios: the targets are 360 by
    // 90, the scales are 1.8 and 6, and the size is 1.8 * 12 = 21.6.
    double targetWidth = maxUtil.getWidthRatio() * rect.width;
    double targetHeight = maxUtil.getHeightRatio() * rect.height;

    double scaleWidth = targetWidth / fontBounds.getWidth();
    double scaleHeight = targetHeight / fontBounds.getHeight();

    float fontSize = (float) (Math.min(scaleWidth, scaleHeight) * labelFont.getSize());

    if (minSize > 0 && fontSize < minSize)
    {
      fontSize = minSize;
    }
    if (maxSize > 0 && fontSize < maxSize)
    {
      fontSize = maxSize;
    }

    return labelFont.deriveFont(fontSize);
  }

  private static Rectangle measureText(final String text, Graphics2D g2)
  {
    // Width is that of the widest line. Height sums each line's ascent and descent, plus leading
    // for each line after the first. StringTokenizer skips empty lines, so blank lines add no
    // height.
    Rectangle block = new Rectangle();
    FontRenderContext frc = g2.getFontRenderContext();
    Font font = g2.getFont();
    int lineCount = 0;
    for (StringTokenizer st = new StringTokenizer(text, "\n"); st.hasMoreTokens(); lineCount++)
    {
      String line = st.nextToken();
      TextLayout tl = new TextLayout(line, font, frc);
      Rectangle2D bounds = tl.getBounds();
      if (block.getWidth() < bounds.getWidth())
        block.width = (int) bounds.getWidth();
      block.height += tl.getDescent() + tl.getAscent();
      // todo add leading after the last line? q: is it part of descent?
      if (lineCount > 0)
        block.height += tl.getLeading();
    }
    return block;
  }

  // Accessors for the watermark's listener classes.

  static Component getContainer(Watermark w)
  {
    return w.container;
  }

  static Component getAnchor(Watermark w)
  {
    return w.anchor;
  }

  static JRootPane getRootPaneOf(Watermark w)
  {
    return w.rootPane;
  }

  static void setRootPaneOf(Watermark w, JRootPane rootPane)
  {
    w.rootPane = rootPane;
  }

  static boolean isHidden(Watermark w)
  {
    return w.hidden;
  }
}
