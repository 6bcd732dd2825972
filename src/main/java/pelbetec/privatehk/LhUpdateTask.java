package pelbetec.privatehk;

import feature.lh.LhData;

/** Writes the hours that a liquid-hours query answered to the console (see LiquidHoursLogger). */
class LhUpdateTask extends LiquidHoursLogger {

    LhUpdateTask(LhStateListener owner, LhData hours) {
        super(owner, hours);
    }
}
