package torlerel;

import java.io.DataInputStream;

/**
 * A subscriber of the greek portfolio VWAP tick: the tag hands it the tick's payload to read.
 */
public interface GreekVwapSubscriber {

	void read(DataInputStream data);
}
