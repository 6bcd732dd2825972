/*
 * Writes a time-expired message to the simulation's output and then stops the scan timer, passing
 * the delay given at construction.
 */
package pelbetec.privatehk;

import scanner.ScanTimer;

/**
 * Reports that the simulation time has expired.
 */
class TimeExpiredTask implements Runnable {

    final ScanTimer timer;

    @Override
    public void run() {
        // The message is written before the timer is stopped, so it appears even if stopping the
        // timer fails.
        this.owner
                .getOutput().write("Time expired, your simulation has finished.");
        this.timer.stop(this.delay);
    }
    final int delay;
    final SimulationMgr158 owner;

    TimeExpiredTask(
            final SimulationMgr158 owner,
            final ScanTimer timer,
            final int delay) {
        this.owner = owner;
        this.timer = timer;
        this.delay = delay;
    }
}
