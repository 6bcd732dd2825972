package com.ib.nia.refstore;

/** Where the dividends that the engine values with come from. */
public enum DividendSource {
	/** The projected dividend schedule of the underlying. */
	SCHEDULE
}
