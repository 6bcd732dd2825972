package feature.rss.newswire;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Once the story's contracts are known, the tooltip shows them in place of its related-symbols
 * link.
 */
class TooltipContentListener implements ChangeListener {

	final NewswireTooltip owner;

	TooltipContentListener(NewswireTooltip owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				NewswireTooltip.setRelatedSection(owner, NewswireTooltip.getRelatedSymbolsHtml(owner));
			}
		});
	}
}
