package jclient;

public class GroupRow extends TableRow {
    private boolean expanded;
    private Children children;
    private Object group;

    public void expand() {
        expanded = true;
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
}
