package jclient;

public class Details {
    private Fields fields;
    private boolean needsAllocation;

    public Fields fields() {
        if (fields == null) {
            fields = new Fields();
        }
        return fields;
    }

    public boolean needsAllocation() {
        return needsAllocation;
    }
}
