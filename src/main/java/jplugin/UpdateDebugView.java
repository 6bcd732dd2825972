/*
 * Settings view for the debug indicator: an empty panel titled with the indicator's name that
 * accepts any settings. Both setup and setOptions switch off grid, overlay and legend, so these
 * stay off after every setup or options change.
 */
package jplugin;

import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;

import javax.swing.JComponent;
import javax.swing.JPanel;

class UpdateDebugView implements IndicatorView {
    private final JPanel panel = new JPanel();
    private final String name;
    public UpdateDebugView(String name) {
        this.name = name;
    }

    @Override public JComponent getComponent() {
        return this.panel;
    }

    @Override public String getTitle() {
        return this.name;
    }

    @Override public void setOptions(IndicatorOptions options) {
        this.disableOptions(options);
    }

    @Override public void setup(SettingsNode settings, IndicatorOptions options) {
        this.disableOptions(options);
    }

    /**
     * Always valid, whether or not apply is set, since the view has no inputs to check.
     */
    @Override public boolean validate(SettingsNode settings, boolean apply) {
        return true;
    }

    /**
     * options must be non-null; all three flags are set on every call.
     */
    private void disableOptions(IndicatorOptions options) {
        options.setGridVisible(false);
        options.setOverlay(false);
        options.setLegendVisible(false);
    }
}
