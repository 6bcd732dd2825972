package jclient.record;

import jclient.RecordIds;

public class RecordAdapter {
    public void onRecord(RecordIds ids) {
    }

    public void recordsChanged(RecordIds ids) {
    }
}
