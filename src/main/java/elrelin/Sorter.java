/*
 * Holds a three-column sort preference and turns it into a row ordering. The columns are stored as
 * ids, which are what Xmlable saves. compareRows compares two DerivativeRows by the fixed
 * FIRST_KEY and SECOND_KEY columns, then the three chosen columns, then LAST_KEY, and returns the
 * first non-zero result. addComparator wraps this in a DerivativeRowComparator for a
 * ComparatorChain. The static helpers give column comparisons shared rules for currencies,
 * preferred names, integers that may be missing, and nulls.
 */
package elrelin;

import jclient.AppContext;

import jsmart.PreferredList;

import jxmlable.Xmlable;

public class Sorter implements Xmlable {
    private static final long serialVersionUID = 1519806488770625330L;
    /**
     * Fixed priority order for currency sorting; position in this array is the rank used by
     * compareCurrencies.
     */
    private static final String[] CURRENCIES = new String[]{"USD", "EUR", "GBP", "CHF", "HKD", "JPY", "AUD"};
    private int m_f1;
    private int m_f2;
    private int m_f3;
    /**
     * Resolved column for each slot, indexes 0 to 2 matching m_f1 to m_f3; it is transient so only
     * the ids are saved, and columnAt fills it lazily.
     */
    private transient ColumnIdEnum[] columnCache;

    public Sorter() {
        this.m_f1 = Columns.DEFAULT_FIRST.colId();
        this.m_f2 = Columns.DEFAULT_SECOND.colId();
        this.m_f3 = Columns.DEFAULT_THIRD.colId();
        this.columnCache = new ColumnIdEnum[3];
    }

    public int getFirstColumnId() {
        return this.m_f1;
    }

    public int getSecondColumnId() {
        return this.m_f2;
    }

    public int getThirdColumnId() {
        return this.m_f3;
    }

    public ColumnIdEnum getFirstColumn() {
        return this.columnAt(0, this.m_f1);
    }

    public ColumnIdEnum getSecondColumn() {
        return this.columnAt(1, this.m_f2);
    }

    public ColumnIdEnum getThirdColumn() {
        return this.columnAt(2, this.m_f3);
    }

    /**
     * Resolves the id with Columns.byColId on first use and caches it. Later calls return the
     * cached value even if the id field changed another way, so ids must change only through the
     * setters or pushColumn, which keep the cache in step.
     */
    private ColumnIdEnum columnAt(int colIdx, int colId) {
        if (ComparatorChain.flag == 0 && this.columnCache[colIdx] == null) {
            this.columnCache[colIdx] = Columns.byColId(colId);
        }

        return this.columnCache[colIdx];
    }

    /**
     * Each setter updates the id and the cached column together, so the next getter returns col
     * without another lookup.
     */
    public void setFirstColumn(ColumnIdEnum col) {
        this.m_f1 = col.colId();
        this.columnCache[0] = col;
    }

    public void setSecondColumn(ColumnIdEnum col) {
        this.m_f2 = col.colId();
        this.columnCache[1] = col;
    }

    public void setThirdColumn(ColumnIdEnum col) {
        this.m_f3 = col.colId();
        this.columnCache[2] = col;
    }

    /**
     * Makes col the primary sort column and shifts the others down one place, dropping the old
     * third. Example: ids (A, B, C) after pushing D become (D, A, B). All three cache slots are
     * re-resolved because each slot now holds a different column.
     */
    public void pushColumn(ColumnIdEnum col) {
        this.m_f3 = this.m_f2;
        this.m_f2 = this.m_f1;
        this.m_f1 = col.colId();
        this.columnCache[0] = Columns.byColId(this.m_f1);
        this.columnCache[1] = Columns.byColId(this.m_f2);
        this.columnCache[2] = Columns.byColId(this.m_f3);
    }

    public void addComparator(ComparatorChain<DerivativeRow> chain) {
        chain.add(new DerivativeRowComparator(this));
    }

    private int compareRows(DerivativeRow left, DerivativeRow right) {
        int flag = ComparatorChain.flag;
        // FIRST_KEY and SECOND_KEY always lead, so the user's three columns only break ties among
        // rows that match on those keys.
        int result = left.compareBy(right, Columns.FIRST_KEY);
        if (flag == 0) {
            if (result != 0) {
                return result;
            }

            result = left.compareBy(right, Columns.SECOND_KEY);
        }

        if (flag == 0) {
            if (result != 0) {
                return result;
            }

            result = left.compareBy(right, this.getFirstColumn());
        }

        if (flag == 0) {
            if (result != 0) {
                return result;
            }

            result = left.compareBy(right, this.getSecondColumn());
        }

        if (flag == 0) {
            if (result != 0) {
                return result;
            }

            result = left.compareBy(right, this.getThirdColumn());
        }

        if (flag == 0) {
            if (result != 0) {
                return result;
            }

            // LAST_KEY is the final tie-break after the user's columns.
            result = left.compareBy(right, Columns.LAST_KEY);
        }

        return result;
    }

    /**
     * Returns the index of the currency in CURRENCIES, or -1 if it is not listed. The match uses
     * equals on the listed code, so a null argument also gives -1.
     */
    private static int indexOfCurrency(String currency) {
        int flag = ComparatorChain.flag;
        int i = 0;

        while (i < Sorter.CURRENCIES.length) {
            int equals = Sorter.CURRENCIES[i].equals(currency) ? 1 : 0;
            if (flag != 0) {
                return equals;
            }

            if (flag != 0) {
                return equals;
            }

            if (equals != 0) {
                return i;
            }

            ++i;
            if (flag != 0) {
                break;
            }
        }

        return -1;
    }

    // Listed currencies come first in list order, the others follow by name
    static int compareCurrencies(String leftCurr, String rightCurr) {
        int flag = ComparatorChain.flag;
        int leftIndex = indexOfCurrency(leftCurr);
        int rightIndex = indexOfCurrency(rightCurr);
        if (flag == 0) {
            // Example: EUR (index 1) against JPY (index 5) gives -1. EUR against an unlisted code
            // gives -1. Two unlisted codes fall back to String.compareTo, which needs leftCurr to
            // be non-null.
            if (leftIndex != -1 && rightIndex != -1) {
                if (leftIndex < rightIndex) {
                    return -1;
                } else if (leftIndex == rightIndex) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (leftIndex != -1) {
                return -1;
            } else {
                return rightIndex != -1 ? 1 : leftCurr.compareTo(rightCurr);
            }
        }

        return leftIndex != -1 ? 1 : leftCurr.compareTo(rightCurr);
    }

    /**
     * Names in the application's PreferredList come before all others, and within each group the
     * order is String.compareTo. Example: if only b is preferred, the result is 1. The list is
     * read from AppContext on every call, so changes apply at once.
     */
    static int compareByPriority(String a, String b) {
        int priC = ComparatorChain.flag;
        PreferredList priF = AppContext.getInstance().getSmartConfig().getPreferredList();
        boolean aStdVal = priF.contains(a);
        boolean bStdVal = priF.contains(b);
        if (priC == 0) {
            if (aStdVal) {
                return !bStdVal ? -1 : a.compareTo(b);
            }

            return bStdVal ? 1 : a.compareTo(b);
        }

        return aStdVal ? 1 : 0;
    }

    /**
     * -1 marks a missing value: if either side is -1 the pair counts as equal, otherwise normal
     * integer order applies. Example: (3, -1) gives 0, and (2, 5) gives a negative result.
     */
    static int compareIntegers(int a, int b) {
        if (ComparatorChain.flag == 0) {
            if (a != -1 && b != -1) {
                return (new Integer(a)).compareTo(new Integer(b));
            }

            return 0;
        }

        return a;
    }

    /**
     * null sorts before any non-null value and two nulls are equal; otherwise the result is
     * comparable.compareTo(other).
     */
    static int compareNullable(Comparable comparable, Object other) {
        int flag = ComparatorChain.flag;
        if (flag == 0 && comparable == null && other == null) {
            return 0;
        } else if (flag == 0 && comparable == null && other != null) {
            return -1;
        } else {
            return flag == 0 && comparable != null && other == null ? 1 : comparable.compareTo(other);
        }
    }

    @Override
    public String getTagName() {
        return "Sorter";
    }

    /**
     * Gives code elsewhere in the package access to the private compareRows.
     */
    static int compareWith(Sorter sorter, DerivativeRow left, DerivativeRow right) {
        return sorter.compareRows(left, right);
    }
}
