package feature.probabilitylab;

import java.awt.Frame;

import jclient.AppContext;
import jclient.Article;

import belvalio.WindowConfiguration;

import trader.tab.TabPage;

/**
 * Finds and opens the probability lab windows: those of the lab's selector and chart tab types.
 */
public final class ProbabilityLabUtils {

	private ProbabilityLabUtils() {
	}

	/** Whether the article is an option the lab can model. */
	public static boolean isOption(Article article) {
		return !Article.isEmpty(article) && article.isOption();
	}

	public static boolean isProbabilityLabWindow(WindowConfiguration config) {
		return config != null && (ProbabilitySelectorFactory.TAB_NAME.equals(config.getType())
				|| ProbabilityChartFactory.TAB_NAME.equals(config.getType()));
	}

	/** The visible lab window, or null when none is open. */
	public static TabPage findOpenFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isVisible()
					&& isProbabilityLabWindow(((TabPage) frame).getWindowConfiguration())) {
				return (TabPage) frame;
			}
		}
		return null;
	}

	/**
	 * Brings the open lab to the front, or opens a new lab window; a contract that is not empty
	 * is handed to the lab as the selected one once its tab is ready (ResultNotifier).
	 */
	public static void open(Article article) {
		TabPage page = findOpenFrame();
		ProbabilityLabChartPresenter presenter = null;
		if (page != null && page.getTabContent() instanceof ProbabilityLabHost) {
			page.toFront();
			presenter = ProbabilityLabHost.presenterOf((ProbabilityLabHost) page.getTabContent());
		} else {
			presenter = new ProbabilityLabChartPresenter(new ProbabilityLabChartContent());
			new ProbabilityChartFactory(AppContext.getInstance()).openChartTab(presenter.host());
		}
		if (presenter != null && !Article.isEmpty(article)) {
			new ResultNotifier(presenter.host(), article).run();
		}
	}
}
