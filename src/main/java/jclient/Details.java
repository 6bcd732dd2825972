package jclient;

public class Details {
    private final Order order;
    private Fields fields;
    private boolean needsAllocation;

    public Details() {
        this(null);
    }

    /** The details of the order. */
    public Details(Order order) {
        this.order = order;
    }

    public Fields fields() {
        if (fields == null) {
            fields = new Fields();
        }
        return fields;
    }

    /** Whether the order must be allocated: it is for an account seen through a group. */
    public boolean needsAllocation() {
        if (order != null) {
            return order.getAccountSpec() != null && order.getAccountSpec().isAllocation();
        }
        return needsAllocation;
    }
}
