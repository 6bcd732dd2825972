package jclient.record;

/**
 * Base of the record listeners; subclasses override the update they handle.
 */
public abstract class BaseRecordListener implements RecordListener {
}
