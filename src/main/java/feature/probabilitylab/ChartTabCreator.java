/*
 * Builds the window of a new chart tab: a page titled with the lab's tag and the given number (for
 * example, the tag followed by " 3"), holding the content, sized and centred over its owner, then
 * shown.
 */
package feature.probabilitylab;

import java.awt.Window;

import belvalio.WindowConfiguration;

import trader.common.TabBuilder;
import trader.common.tag.ChainTags;
import trader.tab.ContentPosition;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Opens the page of a new probability lab chart tab, numbered, with the tab's content in it.
 */
class ChartTabCreator implements TabBuilder {

	final ProbabilityChartFactory factory;

	final TabContent content;

	ChartTabCreator(ProbabilityChartFactory factory, TabContent content) {
		this.factory = factory;
		this.content = content;
	}

	@Override
	public Window build(int number) {
		TabPage page = new TabPage(factory.getContext(), ChainTags.PROBABILITY_LAB.getText() + " " + number,
				ProbabilityChartFactory.TAB_NAME);
		// The configuration's type TAB_NAME is what ProbabilityLabUtils.findOpenFrame checks to
		// find an open lab window.
		page.setWindowConfiguration(new WindowConfiguration(ProbabilityChartFactory.TAB_NAME, page.getTitle()));
		page.setContent(content, ContentPosition.DEFAULT);
		// Packing first gives the page its final size, so it is centred at that size.
		page.pack();
		page.setLocationRelativeTo(page.getOwner());
		page.setVisible(true);
		return page;
	}
}
