/*
 * Holds the primary table, returned as held; null until assigned.
 */
package jclient;

public class TableHost {
    private CustomTable primaryTable;

    public CustomTable getPrimaryTable() {
        return primaryTable;
    }
}
