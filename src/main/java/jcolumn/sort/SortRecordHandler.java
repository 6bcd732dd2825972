/*
 * Callback that receives data records one at a time through onRecord.
 */
package jcolumn.sort;

import jclient.record.DataRecord;

public interface SortRecordHandler {
    void onRecord(DataRecord record);
}
