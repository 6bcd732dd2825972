package feature.spreadscanner;

import java.util.Arrays;
import java.util.List;

import jcolumn.Column;

/**
 * A table header whose adjacent columns of one group show as one header cell.
 */
public interface MergedHeader {

	/**
	 * The spread scanner's pair groups: two groups of three field ids each.
	 */
	List<List<Integer>> PAIR_FIELD_IDS =
		Arrays.asList(
			Arrays.asList(3924, 3941, 3926),
			Arrays.asList(3925, 3942, 3927)
		);

	/** The groups of column ids that merge. */
	List<List<Integer>> getMergeGroups();

	/** The column shown at the view index. */
	Column getColumnAt(int columnIndex);

	int getVisibleColumnCount();
}
