package solleza.xml;

import jutils.ChartUtils;

/**
 * A time range event whose price and size can be adjusted, e.g. for a split or a dividend.
 */
public abstract class AdjustedEvent extends TimeRangeEvent {

	/** Divides the price and multiplies the size by the factor. */
	public abstract void adjust(double factor);

	/** Merges what every adjusted event has: the start time text that the other one brings. */
	protected void mergeCommon(AdjustedEvent other) {
		if (ChartUtils.isEmpty(getStartTime()) && ChartUtils.isNotEmpty(other.getStartTime())) {
			setStartTime(other.getStartTime());
		}
	}
}
