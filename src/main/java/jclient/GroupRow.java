package jclient;

public class GroupRow extends TableRow {
    private Children children;
    private Object group;
    private final String identity;
    private final String label;

    public GroupRow() {
        this(null, null);
    }

    /** The row heading a group, known in its table by the identity, showing the label. */
    public GroupRow(String identity, String label) {
        this.identity = identity;
        this.label = label;
    }

    public Children getChildren() {
        if (children == null) {
            children = new Children();
        }
        return children;
    }

    public void setGroup(Object gName) {
        this.group = gName;
    }

    /** The identity that the table finds the group's row by. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Comparable> T getId() {
        return identity != null ? (T) identity : super.getId();
    }

    @Override
    public String getLabel() {
        return label != null ? label : super.getLabel();
    }

    @Override
    public String toString() {
        return String.valueOf(group != null ? group : getLabel());
    }
}
