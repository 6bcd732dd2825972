package com.ib.chart.common;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Shows the spinner after a delay of {@link BusyOverlay#SHOW_DELAY_MS}. This task prevents a short-lived spinner when
 * a task completes in the busy overlay delay.
 */
class DelayedShowTask extends TimerTask
{
    final BusyOverlay owner;


    /**
     * Constructs the instance for the given busy overlay.
     *
     * @param owner
     */
    DelayedShowTask(BusyOverlay owner)
    {
        this.owner = owner;
    }


    /** @see java.util.TimerTask#run() */
    @Override
    public void run()
    {
        // run() executes on the java.util.Timer thread; Swing components must be touched on the
        // event thread, so the show is handed off.
        SwingUtilities.invokeLater(new ShowSpinnerTask(this));
    }
}
