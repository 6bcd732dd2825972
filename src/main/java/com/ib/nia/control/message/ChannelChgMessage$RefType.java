package com.ib.nia.control.message;

/** The kind of reference data whose channel a ChannelChgMessage switches. */
public enum ChannelChgMessage$RefType {
	DIVIDEND,
	INTEREST,
	PRICE,
	VOLATILITY_CURVE
}
