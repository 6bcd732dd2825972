package jclient;

import app.AccountPosition;

/**
 * Expands the row of a position once every request it waited for is answered.
 */
interface PendingOwner {

    void onPendingDone(AccountPosition position, BaseQuoteRow row, PositionType state);
}
