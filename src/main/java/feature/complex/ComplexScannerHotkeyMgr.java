/*
 * Hotkey manager for the COMPLEX_SCANNER configuration type; it registers no actions and no
 * defaults.
 */
package feature.complex;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigType;

public class ComplexScannerHotkeyMgr extends HotkeyMgr{

    public ComplexScannerHotkeyMgr() {
        super(ConfigType.COMPLEX_SCANNER);
    }

    @Override
    public void registerActions() {
    }

    @Override
    public void registerDefaults() {
    }
}
