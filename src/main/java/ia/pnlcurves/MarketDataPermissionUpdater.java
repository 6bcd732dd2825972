/*
 * Registers itself on an option's market record and, when that record's access level changes,
 * takes a fresh close-price snapshot and hands itself to a MarketDataPermissionTask on the AWT
 * event thread. destroy sets a flag and detaches from the record.
 */
package ia.pnlcurves;

import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.RecordListener;

import obtator.trader.common.Disposable;

import solleza.data.MarkerPrice;
import solleza.data.PriceSnapshot;

/**
 * Follows the market data permission (access level) of an option's record: when it changes, the
 * close price is read anew and the model is told.
 */
class MarketDataPermissionUpdater implements RecordListener, Disposable {

	final PnlCurvesModel model;
	private final MarketRecord record;
	private final AtomicBoolean destroyed = new AtomicBoolean();
	private volatile PriceSnapshot snapshot;
	/**
	 * Holds the level last seen, starting from the record's level at construction, and is compared
	 * against each update.
	 */
	private int accessLevel;

	MarketDataPermissionUpdater(PnlCurvesModel model, MarketRecord record) {
		this.model = model;
		this.record = record;
		this.accessLevel = record.getAccessLevel();
		record.addListener(this);
	}

	@Override
	public void onRecordUpdate(RecordIds ids) {
		// Updates that leave the level unchanged are ignored, as are any that arrive after
		// destroy.
		if (destroyed.get() || record.getAccessLevel() == accessLevel) {
			return;
		}
		accessLevel = record.getAccessLevel();
		// The snapshot is held in a volatile field so that the event-thread task can read it
		// through getSnapshot.
		snapshot = MarkerPrice.CLOSE.snapshot(record.getArticle(), model.getMarketDataContext());
		EventQueue.invokeLater(new MarketDataPermissionTask(this));
	}

	public void destroy() {
		destroyed.set(true);
		record.removeListener(this);
	}

	/**
	 * Static accessors give the queued task the destroyed flag and the snapshot.
	 */
	static AtomicBoolean getDestroyedFlag(MarketDataPermissionUpdater updater) {
		return updater.destroyed;
	}

	static PriceSnapshot getSnapshot(MarketDataPermissionUpdater updater) {
		return updater.snapshot;
	}
}
