/*
 * Creates and restores probability chart tabs. openChartTab builds a page through ChartTabCreator,
 * and initTabs restores saved tabs under TAB_NAME via ChartTabInitializer. showChart fills a page
 * with the host of a new ProbabilityLabChartPresenter.
 */
package feature.probabilitylab;

import jclient.AppContext;

import trader.common.TabCounter;
import trader.common.factory.TabFactory;
import trader.tab.ContentPosition;
import trader.tab.TabContent;
import trader.tab.TabPage;

public class ProbabilityChartFactory extends TabFactory {
	private static final int PAGE_SIZE = 20;

	public static String TAB_NAME = "ProbabilityChartLab";
	
	public ProbabilityChartFactory( final AppContext context) {	
		super( context, new TabCounter( PAGE_SIZE) );
	}

	/** Show the chart in the supplied tab page */
	public void showChart( final TabPage page, final ProbabilityLabChartContent probabilityLabContent) {
		// Each call builds a new presenter, so every chart page gets its own host.
		final ProbabilityLabHost host = new ProbabilityLabChartPresenter( probabilityLabContent).host();
		
		page.setContent( host, ContentPosition.DEFAULT);
		page.setTabTitle( host.tabTitle() );
		page.refresh();
				
		// Called last, so the host is notified only after it has been placed in the page, titled
		// and refreshed.
		host.onTabableReady();
	}

	/** Open probability tab and display tab with corresponding data */
	public TabPage openChartTab(final TabContent content) {
		return (TabPage)tabs().create(new ChartTabCreator(this, content));
	}

	@Override
	public void initTabs( final boolean background) {
		restoreTabs( new ChartTabInitializer(this), TAB_NAME );
	}

	@Override
	public String getTabName() {
		return TAB_NAME;
	}
}
