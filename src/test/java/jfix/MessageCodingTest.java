package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * Messages written and read in the tag=value form of the wire: the derivative query as
 * ParamEntry writes it, its answer as RepeatingGroup and TagValueMessage read it, and the fields
 * MessageReader skips.
 */
public class MessageCodingTest {

	private static final char SOH = '\u0001';

	@Test
	public void messagesAreWrittenAndReadInTheWireForm() {
		assertEquals("6040=5" + SOH + "55=IBM" + SOH + "310=STK" + SOH + "6457=2" + SOH + "6320=1" + SOH + "6469=1" + SOH,
				new ParamEntry("ibm", 2, SecType.STK).encode());

		String answer = "6040=5" + SOH + "55=IBM" + SOH + "310=STK" + SOH + "6457=2" + SOH + "6070=OPT;WAR" + SOH
				+ "55=IBM" + SOH + "6457=3" + SOH + "6070=FUT" + SOH;
		List<ParamEntry> entries = new RepeatingGroup(answer).getEntries();
		assertEquals(2, entries.size());
		assertEquals(2, entries.get(0).getSlot());
		assertTrue(entries.get(0).isAllowedOn(SecType.WAR) && !entries.get(0).isAllowedOn(SecType.FUT));
		assertTrue(entries.get(1).isAllowedOn(SecType.FUT));
		assertEquals("IBM", new RepeatingGroup(answer).getKey());

		TagValueMessage values = new TagValueMessage(answer + "6544=Y" + SOH + "6457=x" + SOH + "58" + SOH);
		assertEquals("[IBM, IBM]", values.getValues("55").toString());
		assertTrue(values.getBooleanValue("6544"));
		assertFalse(values.getBooleanValue("58"));
		assertEquals(0, values.getIntValue("6079"));

		MessageReader reader = new MessageReader("55=IBM" + SOH + "no field" + SOH + "38=100");
		assertEquals("IBM", reader.next().getValue());
		assertSame(FixField.empty(), reader.next());
		assertEquals(100, reader.next().getInt());
		assertFalse(reader.hasNext());
	}
}
