/*
 * Builds one row of the skew mode selector: a mode radio button, placed in the caller's group
 * shared by all rows, above an indented strike and moneyness pair held in a group of its own. The
 * row takes its starting state from the content through syncFromContent, and applySelection writes
 * the chosen mode and chart type back. The axis radios are enabled only while this row's mode is
 * selected. In comparison mode strike stays disabled and moneyness is selected on each sync.
 */
package feature.volatilitylab.skew;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel with mode and chart type selection options
 */
class ModeOptionPanel extends JPanel {
    private JRadioButton modeRadio;
    private JRadioButton strikeRadio;
    private JRadioButton moneynessRadio;
    private final OptionSkewMode mode;
    final ModeSelectorPanel owner;

    public ModeOptionPanel(ModeSelectorPanel panel, OptionSkewContent content, ButtonGroup group, OptionSkewMode mode) {
        
        owner = panel;
        this.mode = mode;
        modeRadio = new JRadioButton(mode.toString());
        strikeRadio = new JRadioButton(ChartType.STRIKE.toString());
        moneynessRadio = new JRadioButton(ChartType.MONEYNESS.toString());

        modeRadio.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        modeRadio.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        strikeRadio.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        strikeRadio.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        moneynessRadio.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
        moneynessRadio.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
        
        modeRadio.setForeground(Color.WHITE);
        moneynessRadio.setForeground(Color.WHITE);
        strikeRadio.setForeground(Color.WHITE);
        
        // A separate group per row makes strike and moneyness exclusive within this row only,
        // independent of which mode is chosen.
        ButtonGroup xGroup = new ButtonGroup();
        xGroup.add(strikeRadio);
        xGroup.add(moneynessRadio);

        group.add(modeRadio);
        modeRadio.addItemListener(new ComboItemListener(this, panel));

        JPanel xAxisOptionPanel = new JPanel();
        xAxisOptionPanel.setLayout(new BoxLayout(xAxisOptionPanel, BoxLayout.X_AXIS));
        xAxisOptionPanel.add(strikeRadio);
        xAxisOptionPanel.add(moneynessRadio);
        // The 20-pixel left inset indents the axis radios under the mode button.
        xAxisOptionPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 5, 5));

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        modeRadio.setAlignmentX(0f);
        xAxisOptionPanel.setAlignmentX(0f);
        add(modeRadio);
        add(xAxisOptionPanel);
        syncFromContent(content);
    }

    public void updateEnabledState() {
        // Comparison never enables strike, so its chart type can only be moneyness once synced.
        strikeRadio.setEnabled(isModeSelected() && mode != OptionSkewMode.COMPARISON);
        moneynessRadio.setEnabled(isModeSelected());
    }
    public void applySelection(OptionSkewContent content) {
        // Strike is chosen only when its radio is selected; any other state, including neither
        // being selected, maps to moneyness.
        content.setModeAndChartType(mode, strikeRadio.isSelected() ? ChartType.STRIKE : ChartType.MONEYNESS);
    }

    public boolean isModeSelected() {
        return modeRadio.isSelected();
    }

    public void syncFromContent(OptionSkewContent content) {
        modeRadio.setSelected(content.getMode() == mode);
        (content.chartTypeFor(mode) == ChartType.MONEYNESS ? moneynessRadio : strikeRadio).setSelected(true);
        // Comparison overrides the stored type with moneyness, matching strike being disabled for
        // it.
        if (mode == OptionSkewMode.COMPARISON) {
            moneynessRadio.setSelected(true);
        }
        // Runs last so the enabled state follows the mode selection just made.
        updateEnabledState();
    }

}
