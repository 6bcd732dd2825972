/*
 * Indicator whose source values are mostly random, plus a stretch that doubles earlier calculator
 * values.
 */
package jplugin;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

public class RandomWalkIndicator extends BaseIndicator {
    /**
     * Index 0 or below, and any index below the series size minus 2, gets Math.random(). Indices
     * from there up to the calculator's size get twice the calculator value at index - 1; anything
     * beyond is random again. Example: series size 10 and calculator size 12 give a random value
     * at 5, 2 × value(8) at 9, and a random value at 13.
     */
    @Override public double getSourceValue(int index) {
        int flag = PluginManager.depth;
        if (flag == 0) {
            if (index <= 0) {
                return Math.random();
            }
        }

        int limit = this.getSeries().size() - 2;
        if (flag == 0) {
            if (index < limit) {
                return Math.random();
            }

            limit = this.getCalculator().size();
        }

        if (index <= limit) {
            return 2.0D * this.getCalculator().value(index - 1);
        }

        return Math.random();
    }

    @Override public int getPeriod() { return 0; }

    @Override public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        // Binds the first output series to the first input; both arrays must have at least one
        // element.
        super.setup(outputs[0], inputs[0]);
    }
}
