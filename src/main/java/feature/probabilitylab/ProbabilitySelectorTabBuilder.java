package feature.probabilitylab;

import java.awt.Window;

import trader.common.TabBuilder;
import trader.common.tag.ChainTags;
import trader.tab.ContentPosition;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Opens the page of a new probability lab selector tab, numbered, with the tab's content in it.
 */
class ProbabilitySelectorTabBuilder implements TabBuilder {

	final ProbabilitySelectorFactory factory;

	final TabContent content;

	ProbabilitySelectorTabBuilder(ProbabilitySelectorFactory factory, TabContent content) {
		this.factory = factory;
		this.content = content;
	}

	@Override
	public Window build(int number) {
		TabPage page = new TabPage(factory.getContext(), ChainTags.PROBABILITY_LAB.getText() + " " + number,
				ProbabilitySelectorFactory.TAB_NAME);
		page.setContent(content, ContentPosition.DEFAULT);
		page.setVisible(true);
		return page;
	}
}
