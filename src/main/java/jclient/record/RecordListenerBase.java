package jclient.record;

import jclient.RecordIds;

public class RecordListenerBase {
    public void onRecordUpdate(RecordIds ids) {
    }
}
