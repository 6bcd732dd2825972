package com.ib.nia.control.message;

/** What a ResourceQueryMsg asks the trading program for. */
public enum ResourceQueryMsg$ResourceQueryType {
	CONTRACT,
	IND_VOL_DATA,
	VOL_CURVE,
	VOL_CALC,
	ATM_VOL_CALC
}
