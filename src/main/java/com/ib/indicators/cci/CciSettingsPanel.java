/*
 * Settings panel for the CCI average length, defaulting to 20 bars and holding a reference to the
 * indicator that created it.
 */
package com.ib.indicators.cci;

import com.ib.indicators.ma.AvgLengthPanel;

class CciSettingsPanel extends AvgLengthPanel {
    final CommodityChannelIndexIndicator owner;
    CciSettingsPanel(CommodityChannelIndexIndicator owner, String titleKey) {
        super(titleKey);
        this.owner = owner;
    }

    @Override
    protected int getDefaultLength() {
        return 20;
    }

}
