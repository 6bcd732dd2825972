package jattrib.attribs.slb;

/**
 * The answer to a securities lending reprice request: accepted or rejected.
 */
public enum SLBRepriceStatusEnum {
	ACCEPTED,
	REJECTED;

	/** True while a request has no answer yet. */
	public static boolean isNull(SLBRepriceStatusEnum status) {
		return status == null;
	}
}
