package com.ib.nia.refstore;

/** Where a piece of reference data comes from: the live feed or the static (saved) tables. */
public enum RefSource {
	LIVE,
	STATIC
}
