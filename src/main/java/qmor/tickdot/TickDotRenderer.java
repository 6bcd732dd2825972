package qmor.tickdot;

import java.awt.Color;

import jtable.basic.BasicTable;

import veldaren.PaintContext;

/**
 * Renders tick dots
 */
public interface TickDotRenderer<R>
{
    /**
     * Creates a tick dot tracker for the table
     */
    TickDotTracker createTickDot( BasicTable<R> table);

    /**
     * Does paint of any tick indicator
     */
    void paint( PaintContext c, TickDotMouseHandler rowm);

    /**
     * Returns the color of the tick indicator
     */
    Color getTickColor();

    /**
     * Whether to render a tick dot
     */
    boolean isVisibleFor( TickDotMouseHandler rowm);

    /**
     * Like isVisibleFor, these state queries take the mouse handler, so one renderer can answer
     * differently for each handler.
     */
    boolean isHighlightedFor( TickDotMouseHandler rowm);

    boolean isHovered( TickDotMouseHandler rowm);

    boolean isSelectable( TickDotMouseHandler rowm);
 }
