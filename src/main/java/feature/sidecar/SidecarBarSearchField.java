/*
 * Search field that forwards every text change to the bordered panel that created it, so that
 * panel can refilter its item list.
 */
package feature.sidecar;

import scanner.sidecar.vehicle.BaseSearchField;

@SuppressWarnings("serial")
class SidecarBarSearchField extends BaseSearchField {
    private final SidecarBorderedPanel owner;

    SidecarBarSearchField(SidecarBorderedPanel owner0) {
        super();
        owner = owner0;
    }

    @Override
    protected void onTextChanged(String filterText) {
        this.owner.setFilterText(filterText);
    }
}
