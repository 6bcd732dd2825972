/*
 * On a font change, ignores the font passed in and applies the configured volatility lab font to
 * both axes' tick labels.
 */
package feature.volatilitylab.skew;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener
{
    final SkewChartView owner;

    FontChangeListener(SkewChartView owner) { this.owner = owner; }

    @Override
    public void onFontChanged(Font font)
    {
        font = SkewChartView.getConfig2().getFont();
        SkewChartView.getDomainAxis(owner).setTickLabelFont(font);
        SkewChartView.getRangeAxis(owner).setTickLabelFont(font);
    }
}
