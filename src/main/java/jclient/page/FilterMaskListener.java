package jclient.page;

import jutils.IntRef;

class FilterMaskListener implements ToggleListener {
    final IntRef filter;
    final MaskPanel parent;

    FilterMaskListener(final MaskPanel parent, final IntRef filter) {
        this.parent = parent;
        this.filter = filter;
    }

    @Override
    public void onItemToggled(final MaskToggle item) {
        // A selected toggle ORs its mask bit in; deselecting clears that bit.
        if (item.isSelected())
            filter.set(filter.get() | item.getOption().mask());
        else
            filter.set(filter.get() & ~item.getOption().mask());
    }
}
