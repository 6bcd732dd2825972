package jclient;

import jclient.record.RecordAdapter;

/**
 * A local listener that forwards records to the instance of {@code Alarms}.
 */
class AlarmListener extends RecordAdapter {

    private final Alarms alarms;

    AlarmListener(Alarms alarms) {
        this.alarms = alarms;
    }

    /**
     * Forwards every record id unchanged.
     */
    @Override
    public void onRecord(RecordIds id) {
        alarms.onRecord(id);
    }
}
