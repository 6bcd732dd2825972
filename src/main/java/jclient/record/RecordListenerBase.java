/*
 * A record listener whose empty onRecordUpdate ignores updates, so onRecord is never reached
 * through it.
 */
package jclient.record;

import jclient.RecordIds;

public class RecordListenerBase implements RecordListener {
    @Override
    public void onRecordUpdate(RecordIds ids) {
    }
}
