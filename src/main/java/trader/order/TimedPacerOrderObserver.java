package trader.order;

/**
 * Hands the limit price changes of orders to the time-slot pacer.
 */
class TimedPacerOrderObserver extends PacerOrderObserver {
    TimedPacerOrderObserver(TimedOrderPacer pacer) {
        super(pacer);
    }
}
