/*
 * Drives the spinner's frame steps from a Swing timer, calling owner.advance() on every tick. When
 * animation is enabled the timer fires once per start, and actionPerformed re-arms it each tick
 * with a wait corrected for how late the tick came. The wait also adds the owner's repaintInterval
 * and never drops below MIN_DELAY_MS.
 */
package com.ib.chart.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class AnimationTimer implements ActionListener
{
    private static final int MIN_DELAY_MS = 5;
    private Timer timer;
    private long delay;
    private long lastFireTime;

    final SpinnerPanel owner;

    AnimationTimer(SpinnerPanel owner)
    {
        this.owner = owner;
    }

    void restart(int idelay)
    {
        delay = idelay;
        // Zero marks the next tick as the first since restart, so that tick keeps the plain delay.
        lastFireTime = 0;
        if (timer == null)
        {
            timer = new Timer(idelay, this);
        }
        else
        {
            timer.setDelay(idelay);
        }

        if (SpinnerPanel.isAnimationEnabled())
        {
            timer.setRepeats(false); // emulate repeats by doing start/stop ourselves
            timer.setCoalesce(false);
        }
        timer.start();
    }

    /**
     * Only valid after restart, which creates the timer.
     */
    void stopTimer()
    {
        timer.stop();
    }

    public void actionPerformed(ActionEvent ev)
    {
        if (SpinnerPanel.isAnimationEnabled())
        {
            final long now = System.currentTimeMillis();
            if (lastFireTime > 0) // skip first call
            {
                // compute the remaining time to wait
                int next = (int)(delay - now + lastFireTime + owner.repaintInterval);
                // A tick late by more than delay plus interval would give a zero or negative wait.
                if (next < MIN_DELAY_MS)
                {
                    next = MIN_DELAY_MS;
                }
                timer.setInitialDelay(next);
                delay = next;
            }
            timer.start();
            lastFireTime = now;
        }
        owner.advance();
    }
}
