/*
 * Builds grouping keys for rows from the industry name IndustryLookup gives for a row and sort
 * article, and orders them for sorting. An empty industry maps to one shared NONE_KEY; other names
 * get their own key, hashed and compared by the name string, with RowKeySupport.compareDefault
 * deciding first.
 */
package jtable.row;

import feature.activitymonitor.ui.IndustryLookup;

import jclient.Article;
import jclient.TableRow;

import jcolumn.sort.SortDirection;

import jutils.ChartUtils;

public class IndustryRowKey implements RowKey {
    private final String industry;
    /**
     * Shared fallback key handed to compareDefault; its industry string is "*".
     */
    private static final IndustryRowKey NONE_KEY = new NoIndustryKey("*");

    private IndustryRowKey(String industry) {
        this.industry = industry;
    }

    public static IndustryRowKey of(TableRow row, Article sort) {
        String industry = IndustryLookup.industryOf(row, sort);
        if (ChartUtils.isEmpty(industry)) {
            return NONE_KEY;
        }
        return new IndustryRowKey(industry);
    }

    @Override
    public int compareTo(RowKey treeRows, SortDirection first, SortDirection last) {
        int result;
        if (equals(treeRows)) {
            result = 0;
        } else {
            // Only a 0 from compareDefault leads on to comparing industry names.
            result = RowKeySupport.compareDefault(this, treeRows, first, NONE_KEY);
            if (result == 0) {
                // Two industry keys compare by ChartUtils.compare of their names; any other key
                // type gives 1; either result then passes through last.result.
                if (treeRows instanceof IndustryRowKey) {
                    result = ChartUtils.compare(this.industry, ((IndustryRowKey) treeRows).industry);
                } else {
                    result = 1;
                }
                result = last.result(result);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.industry.hashCode();
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndustryRowKey)) {
            return false;
        }
        return ChartUtils.isEqual(this.industry, ((IndustryRowKey) obj).industry);
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(50);
        return buffer.append("Industry [").append(this.industry).append("]").toString();
    }

    /**
     * Constructor reached only by NoIndustryKey; the second argument is ignored.
     */
    IndustryRowKey(String industry, NoIndustryKey nullObjectVar) {
        this(industry);
    }
}
