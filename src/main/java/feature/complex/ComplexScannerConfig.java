/*
 * Holds the scanner's settings type: a configuration of type COMPLEX_SCANNER, named by the
 * COMPLEX_SCANNER tag id, marked as not user-configurable, with its own hotkey manager and no
 * buttons manager.
 */
package feature.complex;

import pelbetec.HotkeyMgr;

import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class ComplexScannerConfig extends TraderConfig{

    public ComplexScannerConfig() {
        super(ConfigType.COMPLEX_SCANNER);
    }

    @Override
    public String getConfigName() {
        // The name comes from the chain tag id, so it follows that tag rather than a literal.
        return ChainTags.COMPLEX_SCANNER.getId();
    }

    @Override
    public boolean isConfigurable() {
        return false;
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new ComplexScannerHotkeyMgr();
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        // No buttons manager exists for this configuration; callers receive null.
        return null;
    }
}
