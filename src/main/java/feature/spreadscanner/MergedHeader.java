package feature.spreadscanner;

import java.util.List;

import jcolumn.Column;

/**
 * A table header whose adjacent columns of one group show as one header cell.
 */
public interface MergedHeader {

	/** The groups of column ids that merge. */
	List<List<Integer>> getMergeGroups();

	/** The column shown at the view index. */
	Column getColumnAt(int columnIndex);

	int getVisibleColumnCount();
}
