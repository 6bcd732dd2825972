package feature.configure.data_holders.avgprice;

/**
 * How the average price of an execution is shown: as the price per share.
 */
public enum AveragePriceDisplay {
	PER_SHARE
}
