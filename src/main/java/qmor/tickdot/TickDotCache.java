/*
 * Keeps one TickDotTracker per column, building it from the source's table the first time that
 * column is asked for, so later lookups for the same column share its tick state.
 */
package qmor.tickdot;

import java.util.HashMap;

import jcolumn.Column;

import obtator.jutils.DebugFlags;

public class TickDotCache
{
    private final HashMap<Column, TickDotTracker> tickDotsByColumn;
    private final TickDotTableSource source;

    public TickDotCache( TickDotTableSource tableSource)
    {
        tickDotsByColumn = new HashMap<>();
        source = tableSource;

        if( DebugFlags.enabled) TickDotLocation.active = !TickDotLocation.active;
    }

    public TickDotTracker getTickDot( Column col)
    {
        TickDotTracker tm = tickDotsByColumn.get( col);

        // create the tracker on first use of a column
        if( tm == null)
        {
            // The tracker holds the table the source returns at this moment.
            tm = new TickDotTracker( source.getTable());
            tickDotsByColumn.put( col, tm);
        }

        return tm;
    }
}
