package trader.common.data;

import obtator.jutils.DumpSink;

/**
 * A service found by name (such as the XML query service) that writes its state to the dump.
 */
public interface DumpableService {

	void dump(DumpSink sink);
}
