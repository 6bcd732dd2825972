package jclient;

/**
 * Makes the calculation functions of profit and loss.
 */
class PnLCalcAccess {

    PnLCalcFunction create(boolean rateAdjusted) {
        PnLCalcFunction function = new PnLCalcFunction(this);
        function.setEnabled(rateAdjusted);
        return function;
    }
}
