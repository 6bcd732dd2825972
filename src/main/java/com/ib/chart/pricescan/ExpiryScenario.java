package com.ib.chart.pricescan;

import java.awt.Color;

/**
 * The contract priced at its expiry.
 */
public class ExpiryScenario extends Scenario {

	public ExpiryScenario() {
		super("At expiry", new Color(0xc62828));
	}
}
