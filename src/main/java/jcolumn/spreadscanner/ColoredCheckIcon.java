/*
 * Paints a solid square of the given color and draws the check icon for the chosen state on top of
 * it. Both constructors end in the two-argument one, which replaces a null color with black. The
 * first construction fills three class-wide icons from the color scheme, and the package-level
 * getters return them; they return null until some instance has been built. Painting and sizing
 * use the state's own icon, not these cached ones.
 */
package jcolumn.spreadscanner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import trader.common.ColorScheme;

/**
 Outputs a little colored box with the check icon matching the given state painted over it.
 */
public class ColoredCheckIcon implements Icon
{
    /**
     * Shared by all instances and filled lazily by the first constructor call; each field is
     * loaded only while it is still null.
     */
    private static Icon normalIcon, disabledIcon, selectedIcon;
    private final Color color;
    private final ContractDecoratedRenderer.CheckIcon.State state;


    /**
     * Uses the NORMAL check state.
     */
    public ColoredCheckIcon( Color color )
    {
        this( color, ContractDecoratedRenderer.CheckIcon.State.NORMAL );
    }

    public ColoredCheckIcon( Color color, ContractDecoratedRenderer.CheckIcon.State state )
    {
        // A null color is replaced here, so painting always has a color to fill with.
        color = color != null ? color : Color.black;
        this.color = color;
        this.state = state;

        if ( normalIcon == null ) normalIcon = ColorScheme.CHECK_ICON.getIcon();
        if ( disabledIcon == null ) disabledIcon = ColorScheme.CHECK_ICON_DISABLED.getIcon();
        if ( selectedIcon == null ) selectedIcon = ColorScheme.CHECK_ICON_SELECTED.getIcon();
    }

    @Override
    public void paintIcon( Component c, Graphics g, int x, int y )
    {
        Graphics2D g2 = (Graphics2D) g;

        g2.setColor( this.color );
        // The fill is one pixel shorter than the icon height, so the bottom row is left unpainted
        // before the check icon is drawn over the box.
        g2.fillRect( x, y, this.getIconWidth(), this.getIconHeight() - 1 );

        state.icon().paintIcon( c, g, x, y );
    }

    @Override
    public int getIconWidth()
    {
        return state.icon().getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        // Takes its value from the state icon's width.
        return state.icon().getIconWidth();
    }

    /**
     * Returns null if no ColoredCheckIcon has been constructed yet.
     */
    static Icon getNormalIcon()
    {
        return normalIcon;
    }

    static Icon getSelectedIcon()
    {
        return selectedIcon;
    }

    static Icon getDisabledIcon()
    {
        return disabledIcon;
    }
}
