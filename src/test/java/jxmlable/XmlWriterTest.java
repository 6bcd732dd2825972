/*
 * Writes a Holder to XML and checks that four of its fields never reach the output. It then parses
 * the bytes back into a fresh Holder whose list already holds an entry. The round trip must
 * restore a Derived in a field declared as Base, with both of its values. The stored list must
 * replace the default entry, and the self-reference must stay as the new instance set it.
 */
package jxmlable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** What the writer leaves out, and what the parser makes of what it wrote. */
public class XmlWriterTest {

	public static class Base implements DontObfuscate {
		int count = 1;
	}

	public static class Derived extends Base {
		String label;
	}

	public static class Holder {
		Base m_base = new Base();
		String plain = "not stored";
		@ParseOnly String m_old = "read only";
		transient String m_runtime = "runtime";
		/**
		 * Set by the initializer of every new instance, so after parsing it must still point at
		 * the reading Holder.
		 */
		Holder m_self = this;
		ListOfStrings m_names = new ListOfStrings();
	}

	@Test
	public void aValueOfASubclassComesBackAsItsClassAStoredListReplacesTheDefaultsAndUnstoredFieldsStayOut() throws Exception {
		Holder holder = new Holder();
		Derived derived = new Derived();
		derived.count = 5;
		derived.label = "five";
		holder.m_base = derived;
		holder.m_names.add("a");
		holder.m_names.add("b");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlWriter.write(holder, out);
		String xml = out.toString("UTF-8");
		// Each check looks for a field's value or name in the text, so any of these fields being
		// written would show up here.
		assertFalse(xml.contains("not stored"));
		assertFalse(xml.contains("read only"));
		assertFalse(xml.contains("runtime"));
		assertFalse(xml.contains("m_self"));

		Holder read = new Holder();
		// A default entry placed before reading; the size of 2 afterwards shows the stored ["a",
		// "b"] replaced it instead of being appended.
		read.m_names.add("default");
		XmlParser.readInto(read, new ByteArrayInputStream(out.toByteArray()));
		// The field is declared as Base, so the Derived class has to come from the XML itself.
		assertTrue(read.m_base instanceof Derived);
		assertEquals(5, read.m_base.count);
		assertEquals("five", ((Derived) read.m_base).label);
		assertEquals(2, read.m_names.size());
		assertEquals("a", read.m_names.get(0));
		assertSame(read, read.m_self);
	}
}
