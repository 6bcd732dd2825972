package jcolumn.sort;

import java.util.List;

/** Gives the rows of a table's data. */
public interface TableDataSource {

    List<?> getRows();
}
