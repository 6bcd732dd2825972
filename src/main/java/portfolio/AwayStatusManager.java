package portfolio;

import java.util.Observable;

import javax.swing.Timer;

import jcolumn.Layout;

/**
 * Follows whether the user is away from the portfolio window: away once the window has not been
 * used for the idle time. A check every minute tells the client's away service since when the
 * user is away. A change of the window's layout redraws its view.
 */
class AwayStatusManager extends Observable {
	private final PortfolioHost view;
	private final long idleMillis;
	private final Timer timer;
	private long lastActive = System.currentTimeMillis();
	private boolean away;

	AwayStatusManager(PortfolioHost view, long idleMillis) {
		this.view = view;
		this.idleMillis = idleMillis;
		addObserver(new LayoutObserver(this));
		timer = new Timer(60000, e -> new AwayStatusUpdater(this).run());
		timer.start();
	}

	/** The user did something in the window. */
	void activity() {
		lastActive = System.currentTimeMillis();
	}

	/** Whether the user is away now; remembered for the next check. */
	boolean checkAway() {
		away = System.currentTimeMillis() - lastActive >= idleMillis;
		return away;
	}

	/** The window shows another layout. */
	void layoutChanged(Layout layout) {
		setChanged();
		notifyObservers(layout);
	}

	void dispose() {
		timer.stop();
		deleteObservers();
	}

	static boolean isAwayActive(AwayStatusManager manager) {
		return manager.away;
	}

	static void resetAway(AwayStatusManager manager) {
		manager.away = false;
		manager.lastActive = System.currentTimeMillis();
	}

	/** Since when the user is away. */
	static Object getAwayValue(AwayStatusManager manager) {
		return Long.valueOf(manager.lastActive);
	}

	static PortfolioHost getView(AwayStatusManager manager) {
		return manager.view;
	}
}
