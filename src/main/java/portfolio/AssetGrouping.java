package portfolio;

import jclient.page.grouping.GroupingFactory;

import jcolumn.sort.GroupBy;

import portfolio.asset.AssetRowType;

/**
 * A grouping of portfolio rows: the kind of the rows it totals, and the factory of its group
 * rows. The default grouping puts the contracts' rows under a row for each expiry.
 */
public class AssetGrouping extends GroupBy {

	public static final AssetGrouping DEFAULT_GROUPING = new AssetGrouping("Expiry", AssetRowType.TOTAL_EXPIRY_ROW,
			new jclient.page.grouping.ExpiryGroupingFactory());

	private final AssetRowType assetRowType;
	private final GroupingFactory groupingFactory;

	public AssetGrouping(String name, AssetRowType assetRowType, GroupingFactory groupingFactory) {
		super(name);
		this.assetRowType = assetRowType;
		this.groupingFactory = groupingFactory;
	}

	public AssetRowType getAssetRowType() {
		return assetRowType;
	}

	/** The factory of the group rows; null when the grouping has none. */
	public GroupingFactory getGroupingFactory() {
		return groupingFactory;
	}
}
