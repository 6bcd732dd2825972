package feature.optionselector.strikepulldown;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import elrelin.SecurityDefinition;

import jfix.SecType;

import trader.common.tag.ChainTags;

/**
 * The strikes that the pull-down keeps around the last price: a number of rows split above and
 * below (the price's own strike counting above), every strike, or those within a number of
 * standard deviations and two more on each side.
 */
public class StrikesCalculatorTest {

	private static SecurityDefinition[] strikes(double... values) {
		SecurityDefinition[] definitions = new SecurityDefinition[values.length];
		for (int i = 0; i < values.length; i++) {
			definitions[i] = new SecurityDefinition(i + 1, 0, SecType.OPT, "20270115", values[i], "IBM");
		}
		return definitions;
	}

	private static Object[] pick(String value, String type, double price, double deviation, SecurityDefinition[] definitions) {
		StrikesCalculator calculator = new StrikesCalculator();
		calculator.refresh(value, type);
		return calculator.getStrikesFor(definitions, price, deviation);
	}

	@Test
	public void keepsTheStrikesOfTheSelection() {
		SecurityDefinition[] chain = strikes(90, 95, 100, 105, 110);
		assertArrayEquals(new Object[] { 105.0, 110.0, 95.0, 100.0 }, pick("4", "ROWS", 101, 0.05, chain));
		assertArrayEquals(new Object[] { 100.0, 105.0, 110.0, 90.0, 95.0 }, pick("5", "ROWS", 100, 0.05, chain));
		assertArrayEquals(new Object[] { 90.0, 95.0, 100.0, 105.0, 110.0 }, pick(ChainTags.ALL_STRIKES.text(), "ALL", 100, 0.05, chain));
		SecurityDefinition[] wide = strikes(80, 85, 90, 95, 100, 105, 110, 115, 120);
		assertArrayEquals(new Object[] { 100.0, 105.0, 110.0, 95.0, 90.0 }, pick("1", "STDDEV", 100, 0.05, wide));
		assertArrayEquals(new Object[] { 100.0, 105.0, 110.0, 115.0, 95.0, 90.0, 85.0 },
				pick("2", "STDDEV", 100, 0.04, wide));
	}
}
