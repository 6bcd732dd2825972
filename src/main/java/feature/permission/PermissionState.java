package feature.permission;

import jclient.MarketRecord;

/**
 * What a market record tells of the permission for its data.
 */
enum PermissionState {
    /** The record brings prices. */
    GRANTED,
    /** The record reports an error or a denied permission. */
    DENIED,
    /** The record has brought nothing yet. */
    PENDING;

    static PermissionState deriveState(MarketRecord record) {
        if (record.hasError() || record.isPermissionDenied()) {
            return DENIED;
        }
        return record.hasData() ? GRANTED : PENDING;
    }
}
