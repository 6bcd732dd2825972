package feature.spreadbuilder;

import java.util.EventObject;

import jfa.allocations.AllocationParams;

/**
 * Posted when the allocation of the spread builder's order changes; the params are null when the
 * builder has no order.
 */
public class AllocationParamsEvent extends EventObject {

    private final AllocationParams params;

    public AllocationParamsEvent(Object source, AllocationParams params) {
        super(source);
        this.params = params;
    }

    public AllocationParams getParams() {
        return params;
    }
}
