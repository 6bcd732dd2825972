/*
 * An icon whose size is measured from the marker text returned by
 * ChanceSpreadScannerColumn.getIconText(). measure must be called first: it records the label
 * font's text width and line height, along with a flag, and returns the icon for chaining.
 * paintIcon draws the text only when that flag is set and the target is a JLabel. Otherwise the
 * icon is drawn as blank space of the measured size.
 */
package jcolumn.spreadscanner;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 Icon sized to the marker text; the text is drawn only when enabled.
 */
public class TextSizedIcon implements Icon
{
    /**
     * These stay 0 until measure is called.
     */
    private int width;
    private int height;
    private boolean centered;

    @Override
    public int getIconHeight()
    {
        return height;
    }

    @Override
    public int getIconWidth()
    {
        return width;
    }

    @Override
    public void paintIcon( Component comp, Graphics g, int x, int y )
    {
        if ( !this.centered )
            return;
        if ( !( comp instanceof JLabel ) )
            return;

        JLabel l = (JLabel) comp;
        final FontMetrics fontMetrics = l.getFontMetrics( l.getFont() );

        g.setFont( comp.getFont() );
        g.setColor( comp.getForeground() );
        // The baseline is placed one ascent below y, so the top of the text lines up with the top
        // of the icon.
        g.drawString( ChanceSpreadScannerColumn.getIconText(), x, y + fontMetrics.getAscent() );
    }

    public TextSizedIcon measure( JLabel comp, boolean centered )
    {
        this.centered = centered;
        final FontMetrics fontMetrics = comp.getFontMetrics( comp.getFont() );
        width = fontMetrics.stringWidth( ChanceSpreadScannerColumn.getIconText() );
        // The height is the full font line height, not only the ascent, so the icon takes up a
        // whole text line.
        height = fontMetrics.getHeight();
        return this;
    }
}
