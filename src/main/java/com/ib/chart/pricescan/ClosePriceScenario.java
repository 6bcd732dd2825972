package com.ib.chart.pricescan;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

/**
 * The scenarios priced from today's (closing) prices, with no date of their own.
 */
public final class ClosePriceScenario extends Scenario {

	public static final ClosePriceScenario TODAY = new ClosePriceScenario("Today", new Color(0x1565c0));

	/** Every close-price scenario; one price set serves them all. */
	public static final List<ClosePriceScenario> ALL = Collections.singletonList(TODAY);

	private ClosePriceScenario(String label, Color color) {
		super(label, color);
	}
}
