package jclient;

/**
 * Something done to each row of a table, such as turning on one of its data feeds.
 */
public interface RowAction {

    void applyTo(TableRow row);
}
