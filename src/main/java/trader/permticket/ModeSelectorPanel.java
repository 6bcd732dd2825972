/*
 * Panel of radio buttons for choosing the order entry mode, all in one ButtonGroup so at most one
 * is selected. The constructor builds one row per mode, each holding a radio, an indented
 * description and a text label. The interactive row is built only when the flag is false and the
 * interactive feature is enabled. selectModeOf copies the config's resolved mode into the radios,
 * and saveModeOf writes the selected radio back into the config.
 */
package trader.permticket;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

class ModeSelectorPanel extends JPanel {

	/**
	 * Null when the interactive row is not built, so selectMode and saveMode check it for null
	 * before use.
	 */
	private JRadioButton interactiveRadio;
	private final JRadioButton toggleRadio;
	private final JRadioButton actionRadio;
	private JLabel interactiveLabel;
	private final JLabel toggleLabel;
	private final JLabel actionLabel;
	/**
	 * Holds the radio of each built row, so selecting one deselects the others.
	 */
	private final ButtonGroup modeGroup;

	ModeSelectorPanel() {
		this.toggleRadio = ChainTags.TOGGLE_MODE.createRadioButton();
		this.toggleLabel = new JLabel(ColorScheme.TOGGLE_MODE_TEXT.getText());
		this.actionRadio = ChainTags.ACTION_MODE.createRadioButton();
		this.actionLabel = new JLabel(ColorScheme.ACTION_MODE_TEXT.getText());
		this.modeGroup = new ButtonGroup();
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(ComponentFactory.createTitledBorder(ChainTags.ORDER_ENTRY_MODE.getTitle()));
		setOpaque(false);
		if (!OrderEntryMode.flag) {
			// Feature check from the config panel's services; when it is off the interactive field
			// stays null and no interactive row is added.
			if (PersistentOrderTicketConfigPanel.getServicesOf().getFeatures().isInteractiveModeEnabled()) {
				this.interactiveRadio = ChainTags.INTERACTIVE_MODE.createRadioButton();
				this.interactiveLabel = new JLabel(ColorScheme.INTERACTIVE_MODE_TEXT.getText());
				JPanel interRow = new JPanel(new BorderLayout());
				interRow.setOpaque(false);
				interRow.add(
						ModeSelectorPanel.createModeRow(this.interactiveRadio, ChainTags.INTERACTIVE_MODE_INFO),
						"North");
				interRow.add(this.interactiveLabel, "Center");
				interRow.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
				this.add(interRow);
				this.modeGroup.add(this.interactiveRadio);
				if (OrderEntryMode.flag) {
					this.interactiveRadio = null;
					this.interactiveLabel = null;
				}
			} else {
				this.interactiveRadio = null;
				this.interactiveLabel = null;
			}
		} else {
			this.interactiveLabel = null;
		}
		JPanel toggleRow = new JPanel(new BorderLayout());
		toggleRow.setOpaque(false);
		toggleRow.add(
				ModeSelectorPanel.createModeRow(this.toggleRadio, ChainTags.TOGGLE_MODE_INFO),
				"North");
		toggleRow.add(this.toggleLabel, "Center");
		// Toggle and interactive rows get 6 pixels of bottom padding to separate them; the action
		// row, added last, gets none.
		toggleRow.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
		this.add(toggleRow);
		this.modeGroup.add(this.toggleRadio);
		JPanel actionRow = new JPanel(new BorderLayout());
		actionRow.setOpaque(false);
		actionRow.add(
				ModeSelectorPanel.createModeRow(this.actionRadio, ChainTags.ACTION_MODE_INFO),
				"North");
		actionRow.add(this.actionLabel, "Center");
		this.add(actionRow);
		this.modeGroup.add(this.actionRadio);
	}

	/**
	 * Builds the upper part of a row: the radio, its description with the config panel's indent
	 * border, and a 6-pixel vertical strut below them.
	 */
	private static JPanel createModeRow(JRadioButton radio, ChainTag tag) {
		radio.setOpaque(false);
		JComponent desc = tag.createDescription();
		desc.setBorder(PersistentOrderTicketConfigPanel.getIndentBorder());
		return ComponentFactory.createBox(3,
				new Component[]{radio, desc, Box.createVerticalStrut(6)});
	}

	/**
	 * With the flag false each case stops after selecting its radio: ACTION selects action, TOGGLE
	 * selects toggle, and INTERACTIVE selects the interactive radio if it exists. The default case
	 * logs a warning for any other mode.
	 */
	private void selectMode(PersistentOrderTicketConfig config) {
		OrderEntryMode mode = config.resolveOrderEntryMode();
		switch (mode) {
			case MODE_1_BUY_SELL_ACTION : {
				this.actionRadio.setSelected(true);
				if (!OrderEntryMode.flag) {
					return;
				}
			}
			case MODE_2_BUY_SELL_TOGGLE : {
				this.toggleRadio.setSelected(true);
				if (!OrderEntryMode.flag) {
					break;
				}
			}
			case MODE_3_BUY_SELL_INTERACTIVE : {
				// without the interactive option the toggle mode stands in for it
				if (this.interactiveRadio != null) {
					this.interactiveRadio.setSelected(true);
					if (!OrderEntryMode.flag) {
						break;
					}
				}
				this.toggleRadio.setSelected(true);
				if (!OrderEntryMode.flag) {
					break;
				}
			}
			default : {
				ChartUtils.warn("Unexpected mode:" + mode);
			}
		}
	}

	/**
	 * Checks interactive, then toggle, then action. With the flag false the first selected radio
	 * is stored and the method returns; if none is selected it logs a warning and leaves the
	 * config unchanged.
	 */
	private void saveMode(PersistentOrderTicketConfig config) {
		if (this.interactiveRadio != null) {
			if (this.interactiveRadio.isSelected()) {
				config.setOrderEntryMode(OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE);
				if (!OrderEntryMode.flag) {
					return;
				}
			}
		}
		if (this.toggleRadio.isSelected()) {
			config.setOrderEntryMode(OrderEntryMode.MODE_2_BUY_SELL_TOGGLE);
			if (!OrderEntryMode.flag) {
				return;
			}
		}
		if (this.actionRadio.isSelected()) {
			config.setOrderEntryMode(OrderEntryMode.MODE_1_BUY_SELL_ACTION);
			if (!OrderEntryMode.flag) {
				return;
			}
		}
		ChartUtils.warn("No order entry mode selected");
	}

	/**
	 * Static accessors to the private selectMode and saveMode for other classes in the package.
	 */
	static void selectModeOf(ModeSelectorPanel modeSelectorPanel, PersistentOrderTicketConfig config) {
		modeSelectorPanel.selectMode(config);
	}

	static void saveModeOf(ModeSelectorPanel modeSelectorPanel, PersistentOrderTicketConfig config) {
		modeSelectorPanel.saveMode(config);
	}
}
