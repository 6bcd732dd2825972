/*
 * Search field that passes each text change to its section panel, which stores the filter and
 * repopulates the item list.
 */
package feature.sidecar;

import scanner.sidecar.vehicle.BaseSearchField;

@SuppressWarnings("serial")
class SidecarSearchField extends BaseSearchField {
    private final SidecarSectionPanel owner;

    SidecarSearchField(SidecarSectionPanel owner0) {
        super();
        owner = owner0;
    }

    @Override
    protected void onTextChanged(String filterText) {
        this.owner.setFilterText(filterText);
    }
}
