/*
 * Checks, in one test, that Side, TimeInForce and SecType map their constants to and from wire
 * codes and fall back on unknown input: Side to SIDE_NONE or null, TimeInForce to DAY_CODE or
 * SPACE_CODE, and SecType to NONE or, when asked, UNSUPPORTED.
 */
package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The trading vocabulary reads and writes the codes of the wire: sides, times in force and
 * security types, with the fallbacks for codes it does not know.
 */
public class VocabularyTest {

	@Test
	public void sidesAndTimesInForceAndSecurityTypesKeepTheirWireCodes() {
		// A round trip: normalizing SIDE_SELL_LONG to its code and parsing that code back must
		// give the same constant.
		assertEquals(Side.SIDE_SELL_LONG, Side.parseFixSide(Side.normalizeSide(Side.SIDE_SELL_LONG)));
		assertEquals("5", Side.normalizeSide(Side.SIDE_SSHORT));
		assertTrue(Side.isSellSide(Side.parseFixSide("6")));
		// An unknown code and null both parse to SIDE_NONE, while an unknown side char normalizes
		// to null.
		assertEquals(Side.SIDE_NONE, Side.parseFixSide("L"));
		assertEquals(Side.SIDE_NONE, Side.parseFixSide(null));
		assertNull(Side.normalizeSide('X'));

		assertEquals(TimeInForce.GTC_CODE, TimeInForce.toCode("gtc"));
		// For the same unknown name, toCode falls back to DAY_CODE but parseCode falls back to
		// SPACE_CODE.
		assertEquals(TimeInForce.DAY_CODE, TimeInForce.toCode("NEXT WEEK"));
		assertEquals(TimeInForce.SPACE_CODE, TimeInForce.parseCode("NEXT WEEK"));
		assertEquals("DEACTEOD", TimeInForce.toDisplayName(TimeInForce.DTC_CODE));
		assertEquals(TimeInForce.DTC_CODE, TimeInForce.parseCode(TimeInForce.toTifName(TimeInForce.DTC_CODE)));
		assertFalse(TimeInForce.isKnownCode(TimeInForce.INVALID_CODE));
		assertEquals(PendingType.NON_PENDING, TimeInForce.toPendingType(TimeInForce.GTC_CODE));

		// Parsing ignores case and leading space.
		assertSame(SecType.OPT, SecType.parse(" opt"));
		assertSame(SecType.NONE, SecType.parse("XYZ"));
		// With false as the second argument, an unknown type gives UNSUPPORTED instead of NONE.
		assertSame(SecType.UNSUPPORTED, SecType.parse("XYZ", false));
		assertTrue(SecType.FOP.isOption() && !SecType.FOP.affectsCash() && SecType.STK.affectsCash());
		assertTrue(SecType.IND.isNonTradable() && SecType.IND.isIndexType());
	}
}
