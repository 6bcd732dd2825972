/*
 * Entry point of the Volatility Lab: it opens new lab windows through VolatilityLabWindowFactory,
 * restores saved ones from a WindowConfiguration and wires a content's presenter and view into a
 * TabFrame. openContent places the view as the main view, takes its header, lays out the frame and
 * attaches the top panel, then decorates the frame and adds the settings gear when the presenter
 * supports it. The gear's VolatilityLabAction calls back into handleAction, which shows the
 * content's settings popup anchored on the clicked component.
 */
package feature.volatilitylab.base;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

import jclient.AppContext;
import jclient.BaseFrame;
import jclient.FrameDecorator;

import belvalio.WindowConfiguration;

import veldaren.plaf.ColorTheme;

import trader.common.Maybe;
import trader.common.Resources;
import trader.common.SlotKey;
import trader.common.factory.WindowRestorer;
import trader.tab.TabFrame;
import trader.tab.ViewPlacement;

public class VolatilityLabFeature extends trader.constrained.ConstrainedFeature implements WindowRestorer {

	@Override
	public String getName() {
		return "Volatility Lab";
	}

	@Override
	protected trader.common.tag.Tag getTag() {
		return trader.common.tag.Tags.VOLATILITY_LAB;
	}

	@Override
	protected boolean accepts(BaseFrame tab) {
		return tab instanceof TabFrame && ((TabFrame)tab).contains(VolatilityLabView.class);
	}

	@Override
	public final void open(boolean newTab) {
		openWindow(getName(), new VolatilityLabWindowFactory(this));
	}

	/**
	 * Opens a lab window of the workspace (a single tool or a window of the lab layout): its
	 * content's view in a tab frame of its own, at the window's bounds and under its title.
	 */
	@Override
	public void restore(WindowConfiguration configuration, SlotKey slot) {
		// Only the first content of the configuration is used.
		VolatilityLabContent<?> content = (VolatilityLabContent<?>) configuration.getContent(0);
		TabFrame tab = content.getSettingsBook().createTab(configuration.getName());
		openContent(tab, content);
		// The frame is registered with the window manager only after openContent has filled it.
		AppContext.getInstance().getWindowManager().addWindow(tab, configuration);
	}

	public void openContent(TabFrame tab, VolatilityLabContent content) {
		ContentPresenterBase<?,?> presenter = content.getSettings();
		VolatilityLabView volatilityLabView = presenter.getView();
		tab.addView(volatilityLabView, ViewPlacement.MAIN);
		tab.setHeader(volatilityLabView.getHeader());
		tab.layoutViews();
		volatilityLabView.attachPanel(tab);
		populateTab(tab, presenter);
	}

	private void populateTab(TabFrame tab, ContentPresenterBase<?,?> presenter) {
		// The cast expects every TabFrame passed here to be a JFrame.
		FrameDecorator.decorate((JFrame) tab);
		if (presenter.isSupported()) {
			// The icon follows the theme that is current when the tab is built; a later theme
			// change does not swap it.
			tab.addToolbarAction(new VolatilityLabAction(presenter, null), ColorTheme.current().isDark() ? Resources.GEAR_DARK_ICON : Resources.GEAR_ICON, trader.common.tag.Tags.SETTINGS.text());
		}
	}

	private static void showOptionsDialog(ContentPresenterBase<?,?> presenter,
			ActionEvent evt) {
		// A null result opens no popup; otherwise the panel is bound to the presenter before the
		// popup shows, and SettingsApplyTask is handed to the popup.
		SettingsPopupPanel contextContents  = presenter.getOrMakeContent().createContextContents(presenter);
		if (contextContents != null) {
			contextContents.bind(presenter);
			new feature.volatilitylab.ui.PopupWindow<>((JComponent)evt.getSource(), contextContents, new SettingsApplyTask(contextContents, presenter)).setVisible(true);
		}
	}

	/**
	 * Null when the window manager has no active frame; the cast expects the active frame to be a
	 * TabFrame.
	 */
	public TabFrame getActiveTab() {
		Maybe maxTabbable = getWindowManager().getActiveFrame();
		if (!maxTabbable.isPresent()) {
			return null;
		}
		return (TabFrame)maxTabbable.get().getFrame();
	}

	static void handleAction(ContentPresenterBase<?,?> presenter, ActionEvent evt) {
		showOptionsDialog(presenter, evt);
	}


}
