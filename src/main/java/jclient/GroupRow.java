package jclient;

public class GroupRow extends TableRow {
    private Children children;
    private Object group;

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
