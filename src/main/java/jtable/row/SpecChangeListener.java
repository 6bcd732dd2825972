package jtable.row;

import jalrotor.AccountEvent;
import jalrotor.AccountListener;

/**
 * Applies the account spec again when the account changes.
 */
class SpecChangeListener extends AccountListener {

    private final AvailableForLendingCalc calc;

    SpecChangeListener(AvailableForLendingCalc calc) {
        this.calc = calc;
    }

    @Override
    public void onAccountChanged(AccountEvent event) {
        calc.refreshSpec();
    }
}
