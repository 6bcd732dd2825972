package jclient;

import javax.swing.JTable;

import jtable.basic.BaseTableHeader;

/**
 * Header of a client table: it shows the table's columns and knows its table.
 */
public class ClientTableHeader extends BaseTableHeader {

    public ClientTableHeader(JTable table) {
        super(table.getColumnModel());
        setTable(table);
    }
}
