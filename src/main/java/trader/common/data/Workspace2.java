package trader.common.data;

import obtator.jutils.DumpSink;

/**
 * A service found by name (such as the XML query service) that writes its state to the dump.
 */
public interface Workspace2 {

	void dump(DumpSink sink);
}
