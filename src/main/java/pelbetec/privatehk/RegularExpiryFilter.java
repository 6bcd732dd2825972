/*
 * Derivative filter that accepts a contract only when its expiry type is the item currently
 * selected in the owner panel's expiry combo; REGULAR_EXPIRY is the column it reports.
 */
package pelbetec.privatehk;

import elrelin.ColumnIdEnum;

class RegularExpiryFilter implements feature.derivatives.DerivativeFilter {
    final PrivateHotkeyPanel owner;

    RegularExpiryFilter(PrivateHotkeyPanel panel) {
        owner = panel;
    }

    @Override
    public boolean matches(feature.derivatives.DerivativeContract derivativeContract) {
        // Reads the combo on every call and compares with ==, so a match needs the very same
        // object; a null selection matches only a null expiry type.
        return derivativeContract.getExpiryType() == owner.expiryCombo.getSelectedItem();
    }

    @Override
    public ColumnIdEnum getColumnId() {
        return ColumnIdEnum.REGULAR_EXPIRY;
    }
}
