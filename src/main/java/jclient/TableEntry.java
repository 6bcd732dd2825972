package jclient;

/**
 * An entry of a table's update queue: a row, and whether it is to be taken out of the table.
 */
public interface TableEntry {

    TableRow getRow();

    boolean isDelete();
}
