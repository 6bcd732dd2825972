package pelbetec.privatehk;

/** Says on the console that a liquid-hours query failed (see LiquidHoursFailureNotifier). */
class LhUnavailableTask extends LiquidHoursFailureNotifier {

    LhUnavailableTask(LhStateListener owner) {
        super(owner);
    }
}
