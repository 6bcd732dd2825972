package feature.spreadbuilder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import feature.font.FontType;

/**
 * The preview line of the spread builder takes its size from its prefixed twin, and from its own
 * layout without one.
 */
public class OrderSpreadPanelTest {

	@Test
	public void theLineIsAsWideAsItsPrefixedTwin() {
		OrderSpreadPanel line = new OrderSpreadPanel(FontType.OPTION_CHAIN);
		line.setShowPrefix(false);
		line.setLabelText("Buy 1");
		int alone = line.getPreferredSize().width;
		assertTrue(alone > 0);
		line.createOther(FontType.OPTION_CHAIN);
		line.setLabelText("Buy 1");
		assertTrue(line.getPreferredSize().width > alone);
		assertEquals(line.getPreferredSize(), line.preferredSize());
	}
}
