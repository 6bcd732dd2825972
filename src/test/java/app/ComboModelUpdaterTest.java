/*
 * Checks that the target combo of a portfolio combo panel lists the extended items only while the
 * selector combo shows the name given to the panel, and the basic items otherwise.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComboModelUpdaterTest {
	@Test
	public void targetOffersExtendedItemsOnlyWhileSelectorShowsName() {
		PortfolioComboPanel panel = new PortfolioComboPanel(new String[] { "Account", "What-If" }, "What-If");
		assertEquals(PortfolioComboPanel.getBasicItems().length, PortfolioComboPanel.getTargetCombo(panel).getItemCount());

		// Selecting the name and then leaving it must switch the target's list both ways.
		PortfolioComboPanel.getSelectorCombo(panel).setSelectedItem("What-If");
		assertEquals(PortfolioComboPanel.getExtendedItems().length, PortfolioComboPanel.getTargetCombo(panel).getItemCount());

		PortfolioComboPanel.getSelectorCombo(panel).setSelectedItem("Account");
		assertEquals(PortfolioComboPanel.getBasicItems().length, PortfolioComboPanel.getTargetCombo(panel).getItemCount());
	}
}
