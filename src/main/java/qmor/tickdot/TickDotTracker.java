package qmor.tickdot;

import javax.swing.JTable;

public class TickDotTracker
{
    private static final long STALE_TICK_MS = 15000;
    private static final long RESET_TICK_MS = 10000;

    // highest previously-shown tick

    private int shownTick;

    // highest new tick received during the current period

    private int pendingTick;

    // the start of the current period, which
    // becomes stale after STALE_TICK_MS

    private long lastTickMillis;

    // whether enabled

    private boolean enabled;

    private final JTable table;

    public boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled( boolean value)
    {
        enabled = value;
    }

    public TickDotTracker()
    {
        this( null);
    }

    public TickDotTracker( JTable tbl)
    {
        table = tbl;
        lastTickMillis = System.currentTimeMillis();
    }

    /**
     * Provides a new tick, returning the visible tick;
     * the table is repainted when the visible tick changes
     */
    public int updateTick( int newTick)
    {
        boolean updated = false;
        long ms = System.currentTimeMillis();
  
        long t = ms - lastTickMillis;

        // A period ends only when an update arrives after it is stale. Example: a period starting
        // at 0 ms is closed by an update at 15001 ms, which then starts a new period there.
        if( t > STALE_TICK_MS)
        {
            // period is stale: show the pending tick
            // and start a new period
    
            if( shownTick != pendingTick)
            {
                // This can lower the shown tick, since pending restarts at 0 each period; with no
                // ticks after the first 5 s it drops to 0.
                shownTick = pendingTick;
                updated = true;
            }

            lastTickMillis = ms;
    
            pendingTick = 0;
        }
        else if( t > 5000)
        {
    
            // track maximum new tick received
            // more than 5 seconds into the period

            if( newTick > pendingTick)
            {
                // Ticks in the first 5 s of a period never become pending; they count only through
                // the check below.
                pendingTick = newTick;
            }
        }

        // A higher tick is always shown at once, whatever the phase of the period.
        if( newTick > shownTick)
        {
            shownTick = newTick;
            updated = true;
        }

        if( updated)
        {
            // With the no-argument constructor there is no table, so only the returned value
            // reports the change.
            if( table != null) table.repaint();
        }

        return shownTick;
    }
}
