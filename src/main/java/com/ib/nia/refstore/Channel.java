package com.ib.nia.refstore;

/**
 * A channel that reference data and quotes reach the engine through: the live feed (the trading
 * server's data, which the program hands the engine) or the static, saved tables; each takes its
 * data from the reference source of the same name.
 */
public enum Channel {
	LIVE(RefSource.LIVE),
	STATIC(RefSource.STATIC);

	private final RefSource source;

	Channel(RefSource source) {
		this.source = source;
	}

	public RefSource getSource() {
		return source;
	}
}
