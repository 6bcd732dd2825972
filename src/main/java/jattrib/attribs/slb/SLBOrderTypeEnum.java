package jattrib.attribs.slb;

/**
 * The kind of a securities lending report: an ordinary trade, a rerate request or status, or a
 * carrying cost update.
 */
public enum SLBOrderTypeEnum {
	/** An ordinary trade, not a lending message. */
	NONE,
	RERATE_REQUEST,
	RERATE_STATUS,
	CARRYING_COST_UPDATE
}
