package jclient.record;

import jclient.RecordListener;

public interface SmartRecord {
    void removeListener(RecordListener listener);
}
