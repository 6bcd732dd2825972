package feature.spreadbuilder;

import java.awt.Component;

import jfa.allocations.AllocationParams;

import feature.event.PayloadEvent;

/**
 * Sent up from a spread builder panel when the allocation of its order changes; the params are
 * null when the panel has no order.
 */
public class AllocationParamsEvent implements PayloadEvent {

    private final Component source;
    private final AllocationParams params;

    public AllocationParamsEvent(Component source, AllocationParams params) {
        this.source = source;
        this.params = params;
    }

    public Component getComponent() {
        return source;
    }

    public AllocationParams getParams() {
        return params;
    }
}
