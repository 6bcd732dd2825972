package com.ib.chart.common;

/**
 * Shows the given busy overlay if busy. This task prevents a short-lived spinner when a task completes in the busy
 * overlay delay.
 */
class ShowSpinnerTask implements Runnable
{
    final DelayedShowTask owner;

    /**
     * Constructs the instance.
     *
     * @param owner
     */
    ShowSpinnerTask(DelayedShowTask owner)
    {
        this.owner = owner;
    }


    /** @see Runnable#run() */
    @Override
    public void run()
    {
        BusyOverlay bo = owner.owner;
        // Re-check busy on the event thread because setBusy(false) may have run during the delay;
        // without it the spinner appears after the work is done.
        if (bo.busy.get())
        {
            bo.spinner.setVisible(true);
        }
    }
}
