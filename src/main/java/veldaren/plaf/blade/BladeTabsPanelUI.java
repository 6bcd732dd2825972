/*
 * Swing UI delegate that paints a tab in two layers. First the tab's fill and outline are drawn
 * into a cleared translucent image, which is then copied onto the component. After that, a visible
 * tab gets an icon drawn directly on top: a plus sign when its stack holds at most one tab,
 * otherwise a pair of chevrons. The fill gradient and the border color depend on the tab's
 * highlight, selection, pressed, expanded, floating and main-window flags. The shared helpers
 * isOddLayout and clipTabShape decide whether the top corners are rounded and whether a line is
 * drawn along the bottom row.
 */
package veldaren.plaf.blade;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

import veldaren.plaf.ColorTheme;

public class BladeTabsPanelUI extends BasicPanelUI {

    private static final Color GRAY_LINE_COLOR = new Color ( 145, 145, 145 );

    /**
     * Fully transparent end colors, so the edge gradients in paintTabOutline fade out over five
     * pixels.
     */
    private static final Color TRANSPARENT_WHITE = new Color ( 255, 255, 255, 0 );
    
    private static final Color TRANSPARENT_BLACK = new Color ( 000, 000, 000, 0 );
    
    
    //hook for painting beneath the tabs; does nothing by default
    protected void paintBackdrop ( Graphics2D g2d, int width, int height ) {
        
    }

    //get the color to use for text on the tab
    protected Color getTextColor ( BladeTab tab ) {
        Color result = null;
        // The active check comes first, so an active tab that is also floating still gets white
        // text.
        boolean selected = tab.getState().isActive();
        if ( selected ) {
            result = Color.white;
        } else if ( tab.getState().isFloating() ) {
            result = ColorTheme.getPalette().getAccent();
        } else {
            result = UIManager.getColor ( "BladeTabs.foreground" );
        }
        return result;
    }

    //get the color to use for highlighted text
    protected Color getHighlightTextColor ( BladeTab tab ) {
        Color result = null;
        boolean selected = tab.getState().isActive();

        // Precedence is active, then highlighted, then floating, then the UI default, so the
        // highlight color never applies to an active tab.
        if ( selected ) {
            result = Color.white;
        } else if ( tab.getState().isHighlighted() ) {
            result = UIManager.getColor ( "BladeTabs.foreground.highlight" );
        } else if ( tab.getState().isFloating() ) {
            result = ColorTheme.getPalette().getAccent();
        } else {
            result = UIManager.getColor ( "BladeTabs.foreground" );
        }
        return result;
    }

    //paint
    @Override
    public final void update ( Graphics g, JComponent c ) {
        Graphics2D g2d = ( Graphics2D ) g;
        BladeTab tab = ( BladeTab ) c;

        // The background and borders are painted even for a tab that is not visible; only the icon
        // is skipped.
        paintOffscreen ( g2d, tab );
        if ( !tab.isTabVisible() ) {
            return;
        }
        // Reached only for visible tabs, which must be PopupTabButton instances or this cast
        // throws ClassCastException.
        PopupTabButton btn = ( PopupTabButton ) tab;
        if ( btn.getState().getTabCount() <= 1 ) {
            paintAddIcon ( g2d, btn );
        } else {
            paintMenuIcon ( g2d, btn );
        }
    }

    //issue paint calls
    protected void paintOffscreen ( Graphics2D g2d, BladeTab tab ) {
        GraphicsConfiguration config = g2d.getDeviceConfiguration();
        int width = tab.getWidth();
        int height = tab.getHeight();

        BufferedImage bi = config.createCompatibleImage ( width, height,
                Transparency.TRANSLUCENT );
        Graphics2D g2dx = bi.createGraphics();
        // The backdrop goes onto the destination graphics, not the offscreen image, so it ends up
        // beneath the image drawn at the end.
        paintBackdrop ( g2d, width, height );

        // Clear zeroes every pixel so untouched areas stay transparent; SrcOver is restored so the
        // later fills blend normally.
        g2dx.setComposite ( AlphaComposite.Clear );
        g2dx.fillRect ( 0, 0, width, height );
        g2dx.setComposite ( AlphaComposite.SrcOver );
        g2dx.setRenderingHints ( createRenderingHints() );
        // ComponentUI.update fills the background when the tab is opaque and then calls paint,
        // before the custom fill and borders go over it.
        super.update ( g2dx, tab );
        paintTabFill ( g2dx, tab );
        paintTabBorders ( g2dx, tab );
        g2dx.dispose();

        g2d.drawImage ( bi, 0, 0, null );
    }

    //paint an add icon for the popup button
    protected void paintAddIcon ( Graphics2D g2d, PopupTabButton tab ) {
        int height = tab.getHeight();
        int width = tab.getWidth();
        g2d.setColor ( getTextColor ( tab ) );
        // For a 20x20 tab the horizontal bar runs x 7..13 at y 11 and the vertical bar runs y
        // 8..14 at x 10, crossing at the centre column.
        g2d.drawLine ( width / 2 - 3, ( height ) / 2 + 1, width / 2 + 3,
                ( height / 2 ) + 1 );
        g2d.drawLine ( width / 2, ( height / 2 - 2 ), width / 2,
                ( height / 2 ) + 4 );
    }

    //paint a menu icon for the popup button
    protected void paintMenuIcon ( Graphics2D g2d, PopupTabButton tab ) {
        int height = tab.getHeight();
        int width = tab.getWidth();
        g2d.setColor ( getHighlightTextColor ( tab ) );
        // An upward chevron with its apex at height/2-4, then a downward one with its apex at
        // height/2+6.
        g2d.drawLine ( width / 2 - 3, height / 2 - 1, width / 2, height / 2 - 4 );
        g2d.drawLine ( width / 2, height / 2 - 4, width / 2 + 3, height / 2 - 1 );
        g2d.drawLine ( width / 2 - 3, height / 2 + 3, width / 2, height / 2 + 6 );
        g2d.drawLine ( width / 2 + 3, height / 2 + 3, width / 2, height / 2 + 6 );
    }

    //paint tab fill
    protected void paintTabFill ( Graphics2D g2d, BladeTab tab ) {
        boolean left = isOddLayout ( tab );
        if ( !left ) {
            // In an odd layout the fill is not clipped to the rounded outline; the clip is reset
            // to the full tab at the end either way.
            clipTabShape ( g2d, tab );
        }
        boolean flag = tab.getState().isMainWindow();
        boolean cutoff = tab.getState().isFloating();
        boolean down = hasHighlight ( tab );
        boolean press = tab.getState().isActive();
        // Precedence: highlight gives a flat highlight color; a selected tab gets the UI gradient,
        // or flat dark gray when active, and flat accent-dark on the main window regardless of
        // activity; any other tab gets the state gradient.
        if ( down ) {
            Color c = UIManager.getColor ( "BladeTabs.background.highlight" );
            fillVerticalGradient ( g2d, tab, c, c );
        } else if ( tab.isSelected() ) {
            Color end;
            Color start;
            if ( !press ) {
                start = UIManager.getColor ( "BladeTabsSelected.gradientBegin" );
                end = UIManager.getColor ( "BladeTabsSelected.gradientEnd" );
            } else {
                start = Color.DARK_GRAY;
                end = Color.DARK_GRAY;

            }
            if ( flag ) {
                end = start = ColorTheme.getPalette().getAccentDark();
            }
            fillVerticalGradient ( g2d, tab, start, end );
        } else if ( tab.isExpanded() ) {
            paintGradientBackground ( g2d, tab, cutoff, press );
        } else {
            paintGradientBackground ( g2d, tab, cutoff, press );
        }
        g2d.setClip ( 0, 0, tab.getWidth(), tab.getHeight() );
    }

    //paint tab borders
    protected void paintTabBorders ( Graphics2D g2d, BladeTab tab ) {
        // Unselected, unexpanded tabs get the gray outline; selected or expanded tabs get the
        // themed border.
        if ( !tab.isSelected() && !tab.isExpanded() ) {
            paintBottomLine ( g2d, tab );
        } else {
            paintSelectedBottomLine ( g2d, tab );
        }
    }

    //is there a colored tab?
    protected boolean hasHighlight ( BladeTab tab ) {
        boolean hasHighlight = false;
        // A visible tab takes its highlight from the stack state; a hidden one uses its own
        // attention flag.
        if ( tab.isTabVisible() ) {
            hasHighlight = tab.getState().isColored();
        } else {
            hasHighlight = tab.isAttention();
        }
        return hasHighlight;
    }

    //set a clip shape to an outline of the tab
    private void clipTabShape ( Graphics2D g2d, BladeTab tab ) {
        int height = tab.getHeight();
        int width = tab.getWidth();

        // Closeable tabs round the top-left corner and draggable ones the top-right; a tab that is
        // neither leaves the clip unchanged. The top edge sits at y=2.
        if ( tab.isCloseable() ) {
            GeneralPath gp = new GeneralPath();
            gp.moveTo ( 1, height );
            gp.lineTo ( width, height );
            gp.lineTo ( width, 2 );
            gp.lineTo ( 5, 2 );
            gp.quadTo ( 2, 3, 1, 5 );
            gp.closePath();
            g2d.setClip ( gp );
        } else if ( tab.isDraggable() ) {
            GeneralPath gp = new GeneralPath();
            gp.moveTo ( width, height );
            gp.lineTo ( 1, height );
            gp.lineTo ( 1, 2 );
            gp.lineTo ( width - 5, 2 );
            gp.quadTo ( width - 2, 3, width - 1, 5 );
            gp.closePath();
            g2d.setClip ( gp );
        }
    }

    //paint the gradient background of the tab
    private void paintGradientBackground ( Graphics2D g2d,
            Component comp, boolean cutoff, boolean selected ) {
        Color startColor;
        // A tab passed in as selected (its active flag) gets flat black; otherwise floating tabs
        // use the MainWinCutOff keys.
        if ( selected ) {
            startColor = Color.BLACK;
        } else {
            startColor = cutoff ? UIManager.getColor ( "BladeTabs.gradientBegin.MainWinCutOff" )
                    : UIManager.getColor ( "BladeTabs.gradientBegin" );
        }
        Color endColor = selected ? Color.BLACK
                : cutoff ? UIManager.getColor ( "BladeTabs.gradientEnd.MainWinCutOff" )
                        : UIManager.getColor ( "BladeTabs.gradientEnd" );
        fillGradient ( g2d, startColor, endColor, comp );
    }

    //draw the gradient background
    private void fillGradient ( Graphics2D g2d, Color startColor,
            Color endColor, Component comp ) {
        g2d.setPaint ( new BladeGradientPaint ( endColor, startColor, 0, 0, comp.getWidth(), comp.getHeight() ) );
        // The fill starts at y=2, level with the outline's top edge, leaving the top two rows
        // transparent.
        g2d.fillRect ( 0, 2, comp.getWidth(), comp.getHeight() - 1 );
    }

    //fill with a gradient
    private void fillVerticalGradient ( Graphics2D g2d, JComponent comp,
            Color startColor, Color endColor ) {
        // A non-cyclic gradient from startColor at y=0 to endColor at the bottom edge, filled from
        // x=1 and y=2.
        g2d.setPaint ( new GradientPaint ( 0, 0, startColor, 0, comp.getHeight(),
                endColor, false ) );

        g2d.fillRect ( 1, 2, comp.getWidth(), comp.getHeight() );
    }

    //draw the bottom line for unselected tabs
    public void paintBottomLine ( Graphics2D g2d, BladeTab c ) {
        int width = c.getWidth();
        int height = c.getHeight();

        g2d.setColor ( GRAY_LINE_COLOR );
        paintTabOutline ( g2d, c, width, height, GRAY_LINE_COLOR );

        g2d.setColor ( GRAY_LINE_COLOR );

        // In an odd layout a dark gray line replaces the bottom edge along the last row.
        if ( isOddLayout ( c ) ) {
            g2d.setColor(Color.DARK_GRAY );
            g2d.drawLine ( 0, height - 1, width, height - 1 );
        }


    }
    
    //does the enclosing strip's minimum width differ from that of the owner's selection?
    private boolean isOddLayout ( BladeTab c ) {
        
    	// A tab with no TabStrip ancestor never counts as odd; otherwise the strip's minimum width
    	// is compared with that of the owner's selected group.
    	TabStrip strip = ( TabStrip ) SwingUtilities.getAncestorOfClass (TabStrip.class, c );
        if ( strip == null ) {
            return false;
        }
        if ( strip.getMinWidth() != strip.getOwner().getSelectedGroup().getMinWidth() ) {
            return true;
        }
        return false;
    }
    
    
    /** 
     * This method draws the border of a selected or expanded tab.
     */
    private void paintSelectedBottomLine ( Graphics2D g2d, BladeTab c ) {
        int width = c.getWidth();
        int height = c.getHeight();

        Color color = UIManager.getColor ( "BladeTabsSelected.border" );

        if ( c.isExpanded() && !c.isSelected() ) {
            // Expanded but unselected tabs get a brighter version of the selected border.
            color = color.brighter();
        }

        g2d.setColor ( color );
        paintTabOutline ( g2d, c, width, height, color );

        if ( isOddLayout ( c ) ) {
            // The odd-layout bottom line uses the border color and stops at width-1.
            g2d.drawLine ( 0, height - 1, width - 1, height - 1 );
        }


    }

    /**
     * This method paints the border lines of a tab and, for unselected tabs
     * that are pressed or expanded, the gradient edges inside the border.
     */
    private void paintTabOutline ( Graphics2D g2d,
    		BladeTab c, 
    		int width, 
    		int height, 
    		Color color) {
    	
        // leftside requires closeable, and rightside requires draggable and not closeable, so at
        // most one is true; both are false in an odd layout.
        boolean leftside = c.isCloseable();
        if ( leftside ) {
            leftside = !isOddLayout ( c );
        }

        boolean rightside = c.isCloseable();
        if ( rightside ) {
            rightside = false;
        } else {
            rightside = c.isDraggable();
        }

        if ( rightside ) {
            rightside = !isOddLayout ( c );
        }

        BladeTabStackState state = c.getState();
        boolean cutoff = state.isFloating();
        boolean mw = state.isMainWindow();

        // The paint is restored at the end and the clip right after the edge fills, so the outline
        // strokes below are not clipped by the tab shape.
        Paint saved = g2d.getPaint();

        g2d.setColor ( color );
        Shape clip = g2d.getClip();
        if ( leftside || rightside ) {
            clipTabShape ( g2d, c );
        }

        boolean fill;
        // Floating tabs get edge shading only while pressed; others also while expanded; selected
        // tabs never do.
        if ( cutoff ) {
            fill = c.isPressed() && !c.isSelected();
        } else {
            fill = !c.isSelected() && ( c.isPressed() || c.isExpanded() );
        }

        if ( fill ) {
            GradientPaint p;
            if ( c.isPressed() ) {
                // Pressed tabs shade the top and left edges black and the right edge white; other
                // filled tabs use white (expanded) or the border color on top and left, and black
                // on the right.
                p = new GradientPaint ( 0, 0, Color.BLACK, 0, 5,
                        TRANSPARENT_BLACK, false );
            } else {
                p = new GradientPaint ( 0, 0, c.isExpanded() ? Color.WHITE : color,
                        0, 5, TRANSPARENT_WHITE, false );
            }
            Polygon poly = new Polygon();

            // A trapezoid spanning the top band from y 2 to y 6, narrowing by four pixels at each
            // end.
            int lo = 1;
            int ro = 1;
            poly.addPoint ( 0 + lo, 2 );
            poly.addPoint ( width - ro, 2 );
            poly.addPoint ( width - 4 - ro, 6 );
            poly.addPoint ( 4 + lo, 6 );
            g2d.setPaint ( p );
            g2d.fillPolygon ( poly );

            if ( c.isPressed() ) {
                p = new GradientPaint ( 0, 0, Color.BLACK, 5, 0,
                        TRANSPARENT_BLACK, false );
            } else {
                p = new GradientPaint ( 0, 0, c.isExpanded() ? Color.WHITE : color,
                        5, 0, TRANSPARENT_WHITE, false );
            }
            poly = new Polygon();
            // A left strip from x 1 to 5 with a horizontal gradient fading inward over five
            // pixels.
            poly.addPoint ( 1, 2 );
            poly.addPoint ( 5, 6 );
            poly.addPoint ( 5, height );
            poly.addPoint ( 1, height );
            g2d.setPaint ( p );
            g2d.fillPolygon ( poly );

            if ( c.isPressed() ) {
                p = new GradientPaint ( width, 0, Color.WHITE, width - 5, 0,
                        TRANSPARENT_WHITE, false );
            } else {
                p = new GradientPaint ( width, 0, Color.BLACK, width - 5, 0,
                        TRANSPARENT_BLACK, false );
            }
            poly = new Polygon();
            // A right strip from width-4 to width, fading from the right edge toward width-5.
            poly.addPoint ( width - 0, 2 );
            poly.addPoint ( width - 4, 6 );
            poly.addPoint ( width - 4, height );
            poly.addPoint ( width - 0, height );
            g2d.setPaint ( p );
            g2d.fillPolygon ( poly );
        }
        g2d.setClip ( clip );

        // Only expanded tabs change the stroke color: the floating rollover key, a brighter color
        // on the main window, or white otherwise.
        color = !c.isExpanded() ? color
                : cutoff ? UIManager.getColor ( "BladeTabs.borderColor.rollover.MainWinCutOff" )
                    : mw ? color.brighter() : Color.WHITE;
        g2d.setColor ( color );

        if ( leftside ) {
            // The curve runs from (5,2) through control point (2,3) to (1,5), matching the clip
            // shape, then straight down to the bottom.
            GeneralPath gp = new GeneralPath();
            gp.moveTo ( 5, 2 );
            gp.quadTo ( 2, 3, 1, 5 );
            gp.lineTo ( 1, height );
            g2d.draw ( gp );
            g2d.drawLine ( 5, 2, width - 1, 2 );
        } else {
            g2d.drawLine ( 1, 2, 1, height );
        }

        if ( rightside ) {
            GeneralPath gp = new GeneralPath();
            gp.moveTo ( width - 5, 2 );
            gp.quadTo ( width - 3, 3, width - 1, 5 );
            gp.lineTo ( width, height );
            g2d.draw ( gp );
            g2d.drawLine ( 1, 2, width - 5, 2 );
        } else if ( c.isSelected() ) {
            g2d.drawLine ( width - 1, 2, width - 1, height );
        } else if ( cutoff ) {
            g2d.drawLine ( width - 1, 2, width - 1, height );
        }

        // With neither corner rounded, a straight top edge spans the tab at y=2.
        if ( !leftside && !rightside ) {
            g2d.drawLine ( 1, 2, width - 1, 2 );
        }
        g2d.setPaint ( saved );
    }

    /**
     * Quality-oriented hints (antialiasing, bicubic interpolation, pure strokes, quality color and
     * alpha handling) applied to the offscreen image before any tab painting.
     */
    public static RenderingHints createRenderingHints() {
        Map hintMap = new HashMap();

        hintMap.put ( RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON );
        hintMap.put ( RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY );
        hintMap.put ( RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY );
        hintMap.put ( RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC );
        hintMap.put ( RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY );
        hintMap.put ( RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_PURE );
        hintMap.put ( RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
        return new RenderingHints ( hintMap );
    }
}
