package jclient.page.grouping;

import jtable.basic.BaseTableModel;

/**
 * Helpers of the grouped pages.
 */
public final class GroupingUtils {

    private GroupingUtils() {
    }

    /** Whether the page is sorted by a column, so that new rows go to their sorted place. */
    public static boolean isSortActive(BaseTableModel model) {
        return model.getSortColumnId() != -1;
    }
}
