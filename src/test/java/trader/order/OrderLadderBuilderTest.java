/*
 * Captures what OrderLadderBuilder.main prints and checks the lot count and the lot arrays of its
 * two sample ladders. Standard output goes to a buffer and is put back in a finally block, even if
 * main throws.
 */
package trader.order;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The sample ladders: 1000 in a first lot of 300 and lots of 100, 600 filled, 400 sold. */
public class OrderLadderBuilderTest {
	@Test
	public void sampleLaddersPrintLotsAndFills() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			OrderLadderBuilder.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		// Splitting on an optional carriage return handles both kinds of line ending; the entries
		// at index 1 and 5 are not checked.
		String[] lines = out.toString().split("\\r?\\n");
		assertEquals("8", lines[0]);
		assertEquals("[300, 100, 100, 100, 0, 0, 0, 0]", lines[2]);
		assertEquals("[300, 100, 100, 100, 100, 100, 100, 100]", lines[3]);
		assertEquals("6", lines[4]);
		assertEquals("[100, 100, 100, 100, 0, 0]", lines[6]);
		assertEquals("[100, 100, 100, 100, 100, 100]", lines[7]);
	}
}
