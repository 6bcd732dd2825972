package jclient;

public class RowKind {
    private boolean branch;

    public boolean isBranch() {
        return branch;
    }
}
