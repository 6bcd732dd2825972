package jcolumn.sort;

import jclient.TableRow;
import jclient.record.DataRecord;

/** A column that gives the sort value of a row for a record field. */
public interface RecordValueSource {

    double recordValue(TableRow row, DataRecord field);
}
