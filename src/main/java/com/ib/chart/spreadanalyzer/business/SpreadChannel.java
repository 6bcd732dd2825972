package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

/**
 * A channel of a spread analysis: a request or a response, with the expiry of its contract.
 */
public interface SpreadChannel {

	Expiry getEcExpiry();
}
