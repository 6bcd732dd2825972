package jclient;

/**
 * A row that stands in another table for the position row of its source.
 */
public class ProxyRow extends TableRow {

    private final PositionSection source;

    public ProxyRow(PositionSection source) {
        this.source = source;
    }

    @Override
    public boolean isProxy() {
        return true;
    }

    public PositionSection getSource() {
        return source;
    }
}
