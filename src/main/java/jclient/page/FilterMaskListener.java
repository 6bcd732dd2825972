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
        // Only a selected toggle ORs its mask bit in; deselecting never clears a bit.
        if (item.isSelected())
            filter.set(filter.get() | item.getOption().mask());
    }
}
