/*
 * Holds the lineup window's settings: auto-start, shrunk height and last automatic showing time.
 * onStartup decides whether to open the lineup on launch by checking permission, first-run
 * initialization, auto-start and a twelve-hour gap, then waits for the welcome screen.
 * WelcomeReadyListener then calls onWelcomeReady, which queues a SelectionResetTask to open the
 * lineup if isLineupAllowed still passes.
 */
package feature.lineup;

import pelbetec.HotkeyMgr;

import jutils.ChartUtils;

import trader.configuration.data.ConfigIds;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class DailyLineupConfig extends TraderConfig {

	private static final int TWELVE_HOURS_MS = 12 * 60 * 60 * 1000;

	/**
	 * Starts true, and onStartup forces it true again on the first start after initialization is
	 * recorded.
	 */
	private boolean m_autoStart = true;
	private int m_shrunkHeight;
	/**
	 * Epoch millis of the last automatic showing; while it is still zero, the twelve-hour check
	 * passes.
	 */
	private long m_lastShownTime;

	public DailyLineupConfig() {
		super(ConfigIds.DAILY_LINEUP);
		setListed(false);
	}

	@Override
	protected HotkeyMgr createHotkeyMgr() {
		return null;
	}

	@Override
	protected ButtonsMgr createButtonsMgr() {
		return null;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public void onStartup() {
		final boolean bypass = LineupFlags.bypass;

		boolean enabled = getAppContext().getPermissions().isDailyLineupAllowed();
		if (!bypass) {
			if (!enabled) {
				return;
			}
			// From here on, `enabled` means the lineup was already initialized, not that it is
			// permitted.
			enabled = getAppContext().getConfiguration().getStartupSettings().isDailyLineupInitialized();
		}
		if (!bypass) {
			// first start: switch auto start on once
			if (!enabled) {
				m_autoStart = true;
				getAppContext().getConfiguration().getStartupSettings().setDailyLineupInitialized(true);
			}
			enabled = m_autoStart;
		}
		if (enabled) {
			final long currentTimeMillis = System.currentTimeMillis();
			// Example: a showing at hour 8 and a restart at hour 19 is an 11-hour gap, so it is
			// skipped; at hour 20.5 it opens. The time is stored before the welcome screen is
			// ready. With bypass set, this branch is never taken and only the skip is logged.
			if (!bypass && currentTimeMillis - m_lastShownTime > 12 * 60 * 60 * 1000L) {
				m_lastShownTime = currentTimeMillis;
				getAppContext().getWelcomeScreen().whenReady(new WelcomeReadyListener(this));
				return;
			}
			ChartUtils.log("Daily Lineup skipped since last shown less than 12 hours ago");
		}
	}

	/**
	 * The open is queued with invokeLater instead of running inside the welcome callback.
	 */
	private void scheduleSelectionReset() {
		if (ShowDailyLineupAction.isLineupAllowed()) {
			ChartUtils.invokeLater(new SelectionResetTask(this));
		}
	}

	static void onWelcomeReady(final DailyLineupConfig config) {
		config.scheduleSelectionReset();
	}

	public boolean isAutoStart() {
		return m_autoStart;
	}

	public void setAutoStart(final boolean m_autoStart) {
		this.m_autoStart = m_autoStart;
	}

	public int getShrunkHeight() {
		return m_shrunkHeight;
	}

	public void setShrunkHeight(final int m_shrunkHeight) {
		this.m_shrunkHeight = m_shrunkHeight;
	}

}
