package jclient.record;

/** The data of a contract's market record that can be set beside the feed: its close and its quote attribute. */
public interface RecordData {

    void setClose(double close);

    void setAttribute(int attribute);
}
