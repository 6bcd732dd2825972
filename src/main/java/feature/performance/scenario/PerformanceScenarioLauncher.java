/*
 * Opens the performance scenario editor in the application's tab manager, or rebinds a saved
 * content to an existing tab page. Both paths build a fresh presenter around a content and place
 * the presenter's view in a tab page. The view populates that page only after the page exists.
 */
package feature.performance.scenario;

import feature.performance.scenario.model.PerformanceScenarioContent;
import feature.performance.scenario.model.PerformanceScenarioPresenter;

import java.awt.Dimension;

import jclient.AppContext;

import pelbetec.selection.SelectionEvent;

import trader.tab.ContentPosition;
import trader.tab.TabConstants;
import trader.tab.TabPage;
import trader.tab.TargetWorkspace;

import obtator.jutils.DebugFlags;

public class PerformanceScenarioLauncher {

    /**
     * Size requested when the tab manager opens a new editor; it is public and mutable, so a
     * change affects every later show call.
     */
    public static Dimension dialogSize = new Dimension( 450, 150);

    private static TabConstants getTabManager(){
        return AppContext.getInstance().getTabManager();
    }

    /**
     * Start a new performance scenario editor
     */
    public static void show( SelectionEvent selectionEvent) {
        boolean b = PerformanceScenarioType.logging;
        PerformanceScenarioContent content = new PerformanceScenarioContent();
        PerformanceScenarioPresenter presenter = new PerformanceScenarioPresenter( content);
        // The selection event goes to the tab manager, and its selection is then copied onto the
        // page before the view populates it.
        TabPage page = getTabManager().openTab(
                presenter.getView(), dialogSize, TargetWorkspace.DEFAULT, selectionEvent);
        page.setSelection( selectionEvent.getSelection());
        presenter.getView().populateTab( page);
		if ( b) DebugFlags.enabled = !DebugFlags.enabled;
	}

    /**
     * Attach an existing content to the given tab page
     */
    public static void attachTo( TabPage page, PerformanceScenarioContent content){
        PerformanceScenarioPresenter presenter = new PerformanceScenarioPresenter( content);
        // Unlike show, no tab is opened here; the presenter's view replaces the page's content at
        // the default position.
        page.setContent( presenter.getView(), ContentPosition.DEFAULT);
        presenter.getView().populateTab( page);
    }
}
