package torlerel;

import jclient.record.MarginRecord;

/**
 * Receives the margin of a contract that a {@link MarginTickType} was asked for.
 */
public interface TickCallback {

	void onData(MarginRecord record);
}
