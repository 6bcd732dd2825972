package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.SecType;
import jfix.StandInLogin;

/**
 * The SMART item of a menu for an exchange symbol: it takes the primary label, and it is smart for
 * an exchange of the symbol's exchange group only.
 */
public class SmartMenuItemTest {

	private static SmartMenuItem item(String symbol, String exchange, boolean smart) {
		return new SmartMenuItem(new MenuContext(symbol, 0, exchange, null, SecType.STK, false, null, null, null), smart);
	}

	@Test
	public void anExchangeOfTheSameGroupIsSmart() throws Exception {
		StandInLogin.login();
		SmartMenuItem item = item("NYSE", "NASDAQ", true);
		assertTrue(item.isPrimaryLabel());
		assertTrue(item.isExchangeGroupSmart());
		assertFalse(item("NYSE", "LSE", true).isExchangeGroupSmart());
		assertEquals("Default (SMART)", item("NYSE", "LSE", false).getText());
	}
}
