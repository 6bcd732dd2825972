package jclient;

import jfix.SourceInfo;

import trader.common.data.DataRow;
import trader.common.data.RowData;

/**
 * Makes the rows of a data table, each marked with the source of its data.
 */
class DataRowFactory {

    DataRow create(RowData data, boolean header, SourceInfo source) {
        return new DecoratedDataRow(this, data, header, source);
    }
}
