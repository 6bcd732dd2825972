package jclient;

import app.ConfigFlags;

/**
 * Expands the row of a position once every request it waited for is answered.
 */
interface PendingOwner {

    void onPendingDone(ConfigFlags position, BaseQuoteRow row, PositionType state);
}
