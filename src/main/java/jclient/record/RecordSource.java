package jclient.record;

/**
 * A source of market records, such as a record handler that also hands records on.
 */
public interface RecordSource {
}
