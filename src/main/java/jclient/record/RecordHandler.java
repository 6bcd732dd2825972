package jclient.record;

import jclient.RecordIds;

public class RecordHandler {
    public void onRecord(RecordIds ids) {
    }

    public void onRecords(RecordIds ids) {
    }
}
