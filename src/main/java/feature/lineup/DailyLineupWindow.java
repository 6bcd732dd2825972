/*
 * Single-instance grid controller behind the lineup window. It creates the DailyLineupGrid view
 * and reads settings from the trader configuration's DailyLineupConfig. A LineupLoginListener is
 * added to the login notifier in the constructor and removed in destroy. refreshSettings reapplies
 * frame settings and refreshes the table, and scheduleWindow attaches a frame on the event thread
 * through WindowAttachTask.
 */
package feature.lineup;

import java.awt.Component;

import jclient.AppContext;
import jclient.login.LoginListener;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.grid.GridTable;
import veldaren.wintab.grid.GridWindow;
import veldaren.wintab.grid.GridWintabController;
import veldaren.wintab.grid.WintabGridView;

import jutils.ChartUtils;

public class DailyLineupWindow extends GridWintabController {
	@Override
	public boolean isSingleInstance() {
		return true;
	}

	@Override
	public DailyLineupConfig getConfig() {
		return getClient().getConfiguration().getTraderSettings().getDailyLineupConfig();
	}

	public DailyLineupWindow() {
		// Field initializers run before this body, so settingsListener is already set when it is
		// added.
		this.getClient().getWindowManager().getLoginNotifier().addListener(this.settingsListener);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Pairs with the constructor's add; without it, the notifier keeps a reference to this
		// destroyed controller.
		this.getClient().getWindowManager().getLoginNotifier().removeListener(this.settingsListener);
	}

	@Override
	public DailyLineupGrid getView() {
		return (DailyLineupGrid) super.getView();
	}

	@Override
	protected WintabGridView createView() {
		return new DailyLineupGrid(this, WintabColorSchemaStyle.IBIS_BLACK);
	}

	public void refreshSettings() {
		final boolean bypass = LineupFlags.bypass;
		final GridWindow window = this.findWindow();
		// Without bypass, nothing happens when the view's window is not a GridWindow.
		if (bypass || window != null) {
			window.applySettings();
			((GridTable) this.getContainer()).refresh();
		}
	}

	private GridWindow findWindow() {
		final boolean bypass = LineupFlags.bypass;
		final Component component = this.getView().getWindow();
		if (bypass || component instanceof GridWindow) {
			return (GridWindow) component;
		}
		return null;
	}

	public void scheduleWindow(final GridWindow window) {
		ChartUtils.runInEventThread(new WindowAttachTask(this, window));
	}

	private final LoginListener settingsListener = new LineupLoginListener(this);

	static GridWindow lookupWindow(final DailyLineupWindow dailyLineupWindow) {
		return dailyLineupWindow.findWindow();
	}

	static AppContext getClientInstance() {
		return getClient();
	}
}
