package com.ib.chart.common;

/**
 * Hides the given busy overlay if not busy.
 */
class HideSpinnerTask implements Runnable
{
    final BusyOverlay owner;


    /**
     * Constructs a new instance.
     *
     * @param owner
     */
    HideSpinnerTask(BusyOverlay owner)
    {
        this.owner = owner;
    }


    /** @see Runnable#run() */
    @Override
    public void run()
    {
        BusyOverlay bo = owner;
        // Re-check busy because setBusy(true) may run again before this task executes; a visible
        // spinner then stays shown.
        if (!bo.busy.get())
        {
            bo.spinner.setVisible(false);
        }
    }
}
