package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.Article;

import trader.common.tag.ChainTags;

/**
 * Asks for the market data of the contract that a window shows: the item of a context menu
 * updates the contract's market record.
 */
public final class LaunchMdSubscriptionAction {
	public static final LaunchMdSubscriptionAction INSTANCE = new LaunchMdSubscriptionAction();

	private LaunchMdSubscriptionAction() {
	}

	/** The menu item for the contract that the context names. */
	public JMenuItem createItem(final Object context) {
		JMenuItem item = new JMenuItem(ChainTags.DEFAULT_MARKET_DATA.getText());
		item.setEnabled(context instanceof Article && !Article.isEmpty((Article) context));
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((Article) context).getMarketRecord().update();
			}
		});
		return item;
	}
}
