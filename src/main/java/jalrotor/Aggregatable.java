package jalrotor;

import jclient.SectionRow;
import jclient.TableRow;

import jtable.basic.RowList;

/**
 * A column whose values add up over the rows of a section into the section's total.
 */
public interface Aggregatable {

    /**
     * The total of the rows for the section's summary; Double.MAX_VALUE when no row has a value.
     *
     * @param doNotComputeTotalWhenZero whether a section of zero values shows no total
     */
    double sectionTotal(SectionRow summary, RowList<TableRow> rows, boolean doNotComputeTotalWhenZero);
}
