package jclient.record;

/**
 * A request for a market record's data, which a record manager sends after a delay; its text
 * names what is asked.
 */
public interface RecordRequest {
}
