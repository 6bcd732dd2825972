package feature.activitymonitor.ui;

import veldaren.plaf.AccountSelectionListener;

/**
 * Forwards account selection events to the content view.
 */
class AccountSelectionAdapter implements AccountSelectionListener {
    final ContentView target;

    AccountSelectionAdapter(final ContentView target) {
        this.target = target;
    }

    /**
     * Holds no state; each account selection goes straight to the target view.
     */
    @Override
    public void onAccountSelection() {
        this.target.onAccountChanged();
    }
}
