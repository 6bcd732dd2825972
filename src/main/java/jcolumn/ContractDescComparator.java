package jcolumn;

import java.util.Comparator;

import jclient.TableRow;

import jcolumn.sort.SortEvents;

/**
 * Orders rows by the description of their contracts, under the sort settings it was last given;
 * with none in force (NONE) it leaves the rows as they are.
 */
public class ContractDescComparator implements Comparator<TableRow> {

    private SortEvents settings = SortEvents.DEFAULT;

    public void setSortSettings(SortEvents settings) {
        this.settings = settings;
    }

    @Override
    public int compare(TableRow a, TableRow b) {
        if (settings == SortEvents.NONE) {
            return 0;
        }
        String da = ContractSingleDescColumn.getContractDesc(a);
        String db = ContractSingleDescColumn.getContractDesc(b);
        if (da == null || db == null) {
            return da == db ? 0 : da == null ? 1 : -1;
        }
        return da.compareToIgnoreCase(db);
    }
}
