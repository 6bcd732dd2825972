package jclient.record;

import jclient.RecordIds;

/** Told when a market record it watches has changed. */
public interface RecordChangeListener {
	void onRecordChanged(RecordIds record);
}
