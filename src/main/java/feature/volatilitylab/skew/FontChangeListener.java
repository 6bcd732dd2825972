package feature.volatilitylab.skew;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener
{
    final SkewChartPanel2 owner;

    FontChangeListener(SkewChartPanel2 owner) { this.owner = owner; }

    /**
     * Applies the configured Volatility Lab font, not the argument, to the tick labels of both
     * axes.
     */
    @Override
    public void onFontChanged(Font font)
    {
        font = SkewChartPanel2.getConfig2().getFont();
        SkewChartPanel2.getDomainAxis(owner).setTickLabelFont(font);
        SkewChartPanel2.getRangeAxis(owner).setTickLabelFont(font);
    }
}
