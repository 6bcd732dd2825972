/*
 * Finds a table row by its key and supplies the record update listener.
 */
package jclient;

public interface Owner {
    TableRow findRow(Object rowKey);
    RecordUpdateListener getListener();
}
