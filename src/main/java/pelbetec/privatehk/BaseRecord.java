package pelbetec.privatehk;

import jclient.record.RecordHandler;
import jclient.record.RecordSource;

/**
 * Its only constructor is private, so only classes nested inside it can subclass it.
 */
abstract class BaseRecord extends RecordHandler
		implements RecordSource {
	private BaseRecord() {}
}
