package feature.probabilitylab;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JComponent;

import belvalio.AbstractContent;

import jclient.Article;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The tab that hosts a probability lab. flag switches the lab's tables between their two ways of
 * handling clicks and selections.
 */
public abstract class ProbabilityLabHost extends TabContent {

	/** 0 for the normal handling. */
	public static int flag;

	/** The color of the text of the lab's buttons. */
	private static final Color BUTTON_FOREGROUND = Color.WHITE;

	/** The presenter of the lab the tab shows; null for a tab of no lab. */
	private ProbabilityLabChartPresenter presenter;

	protected ProbabilityLabHost(AbstractContent content) {
		super(content);
	}

	void bind(ProbabilityLabChartPresenter presenter) {
		this.presenter = presenter;
	}

	static ProbabilityLabChartPresenter presenterOf(ProbabilityLabHost host) {
		return host.presenter;
	}

	/** The panel of the lab; null for a tab of no lab. */
	public ProbabilityLabPanel panel() {
		return presenter == null ? null : presenter.panel();
	}

	@Override
	public Component getComponent() {
		return panel();
	}

	/** Gives a button the look of the lab's buttons: plain text that looks like a link. */
	public static void styleButton(JComponent button) {
		button.setOpaque(false);
		button.setForeground(BUTTON_FOREGROUND);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public TabPage tabPage() {
		return getTabPage();
	}

	/** Shows the lab of the contract, whose model already holds it: the tab comes to the front of its page and is laid out again. */
	public void showArticle(Article article) {
		select();
		if (tabPage() != null) {
			tabPage().refreshLayout();
		}
	}

	/** The title of the lab's tab. */
	public abstract String tabTitle();

	/** The page holds the tab now: the lab can load and show its data. */
	public abstract void onTabableReady();
}
