package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.TableContext;

/**
 * A column that gives the tooltips of its cells.
 */
public interface TooltipProvider {

    /** The tooltip of the row's cell under the mouse; null for none. */
    String getTooltip(TableContext context, Object row, MouseEvent event);
}
