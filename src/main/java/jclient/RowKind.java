package jclient;

public class RowKind {
    private boolean branch;

    public boolean isBranch() {
        return branch;
    }

    /** Whether the row is a branch of its parent, that takes on what is set for the parent. */
    public void setBranch(boolean branch) {
        this.branch = branch;
    }
}
