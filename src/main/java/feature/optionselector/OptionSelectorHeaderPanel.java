/*
 * Builds the option selector header as a one-column grid of three rows: the put and call column
 * labels; a title bar with the title, the option menu, an optional strike pull-down and the expiry
 * combo; and the volatility header. The constructor wires each control to the controller's models
 * and registers a font listener with the application's font manager. applyFont pushes the current
 * font through the mode updater built on the expiry combo, and refreshAll removes that listener
 * again.
 */
package feature.optionselector;

import feature.font.FontType;
import feature.optionselector.strikepulldown.StrikePullDownPanel;
import feature.optionselector.strikepulldown.StrikesPullDownModel.StrikesActionTypes;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.FontListener;

import veldaren.FlowLayoutHelper;
import veldaren.ModeUpdater;

import jutils.UiColors;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.option.ChainContext;

import obtator.jutils.DebugFlags;

/**
 * Holds option selection controls
 * 
 */
public class OptionSelectorHeaderPanel extends JPanel {

	/** Header color */
	static final Color			HEADER_COLOR	= UiColors.HEADER_FOREGROUND;

	/** Strike grid header */
	private final OptionSelectorMenu	strikeGridPanel;

	/** Panel to show volatility data */
	private VolatilityHeaderPanel		volatilityPanel;

	/** Font adapter */
	private final ModeUpdater		fontAdapter;

	/** Strike pull down */
	private StrikePullDownPanel<StrikesActionTypes>	strikePullDown;

	/** Font listener */
	private final FontListener			fontListener	= new OptionSelectorFontListener(this);

	/**
	 * The same font type is used to register the listener, build the adapter and remove the
	 * listener, so removal matches registration.
	 */
	protected FontType getFontType() {
		return FontType.OPTION_CHAIN;
	}

	/** @return Panel showing data */
	VolatilityHeaderPanel getVolatilityPanel() {
		// Stays null if debug mode was on during construction, because only the layout branch
		// creates it.
		return volatilityPanel;
	}

	/**
	 * Create panel
	 * 
	 * @param context
	 *            Chain context
	 * @param controller
	 *            Option controller
	 */
	public OptionSelectorHeaderPanel(ChainContext context, final OptionSelectorController controller) {

		super();
		boolean bF = OptionSelector.debugMode;

		JLabel headerLabel = new CenteredFontLabel(ChainTags.SELECTOR_TITLE.getText(), 1, 0);
		headerLabel.setBorder(ComponentFactory.headerBorder());

		strikeGridPanel = new OptionSelectorMenu(controller, controller.getOptionList());
		StrikePulldownPopup comboBox = new StrikePulldownPopup(controller.getExpiryList());
		comboBox.setToolTipText(ChainTags.EXPIRY_TOOLTIP.getText());
		comboBox.getLabel().setToolTipText(ChainTags.EXPIRY_TOOLTIP.getText());
		// Expiry choices go to a listener that holds this panel, the controller and the combo.
		comboBox.addActionListener(new StrikeComboActionListener(this, controller, comboBox));

		JLabel putLabel = new CenteredFontLabel(ChainTags.LEFT_COLUMN.getText().toUpperCase(), 1, 1);
		putLabel.setForeground(Color.GRAY);

		JLabel callLabel = new CenteredFontLabel(ChainTags.RIGHT_COLUMN.getText().toUpperCase(), 1, 1);
		callLabel.setForeground(Color.GRAY);

		JPanel priceLabelHolder = new JPanel();
		// One row of two equal cells gives the put and call labels half the width each.
		priceLabelHolder.setLayout(new GridLayout(1, 2));
		priceLabelHolder.add(putLabel);
		priceLabelHolder.add(callLabel);

		fontAdapter = new ModeUpdater(comboBox, getFontType());
		JPanel comboWrapper = new JPanel(new FlowLayoutHelper(0));
		comboWrapper.add(comboBox.getLabel());
		comboWrapper.add(comboBox);
		comboWrapper.setBorder(ComponentFactory.panelBorder());

		JPanel titleBar = new JPanel();
		titleBar.setLayout(new BoxLayout(titleBar, BoxLayout.X_AXIS));
		titleBar.add(headerLabel);
		titleBar.add(strikeGridPanel);

		AppContext app = AppContext.getInstance();
		// In debug mode the layout is skipped: no rows are added and the panel keeps its default
		// layout.
		if (!bF) {
			// The pull-down exists only when this feature flag is on; otherwise strikePullDown
			// stays null, which refreshAll checks.
			if (app.getFeatures().isStrikePullDownEnabled()) {
				strikePullDown = new StrikePullDownPanel<StrikesActionTypes>(controller.getStrikePullDown());
				// ALL and ROWS share the strikes label, while STDDEV gets its own.
				strikePullDown.setLabel(StrikesActionTypes.ALL, ChainTags.STRIKES_LABEL.getText());
				strikePullDown.setLabel(StrikesActionTypes.ROWS, ChainTags.STRIKES_LABEL.getText());
				strikePullDown.setLabel(StrikesActionTypes.STDDEV, ChainTags.STDDEV_LABEL.getText());
				JPanel dropDownPlaceholder = new JPanel(new FlowLayoutHelper(0));

				dropDownPlaceholder.add(strikePullDown);
				dropDownPlaceholder.setBorder(ComponentFactory.panelBorder());
				titleBar.add(dropDownPlaceholder);
			}

			titleBar.add(comboWrapper);
			volatilityPanel = new VolatilityHeaderPanel(this, controller.getVolModel());
			// Zero rows and one column stack the three rows below in the order they are added,
			// each with the same height.
			setLayout(new GridLayout(0, 1));
			add(priceLabelHolder);
			add(titleBar);
			add(volatilityPanel);
			app = AppContext.getInstance();
		}
		// This runs outside the debug check, so the listener is registered in either mode.
		app.getFontManager().addListener(getFontType(), fontListener);

		/* Toggle debug on or off depending on current state */
		if (DebugFlags.active) {
			// While debug flags are active, each construction flips the shared debug mode, so the
			// next panel built takes the other path.
			OptionSelector.debugMode = !bF;
		}
	}

	/** Update from preferences */
	void applyFont() {
		// Uses the blade font adapter of the same font type that the listener is registered under.
		fontAdapter.applyFont(getFontType().bladeFontAdapter());
	}

	/** Release the font adapter and listener and detach the strike pull down */
	public void refreshAll() {
		// The adapter and listener are released and the pull-down detached. Nothing in this class
		// rebuilds them.
		fontAdapter.release();
		AppContext.getInstance().getFontManager().removeListener(getFontType(), fontListener);
		// The field is null when the feature was off or when debug mode was on at construction.
		StrikePullDownPanel<StrikesActionTypes> pullDown = strikePullDown;
		if (pullDown != null) {
			pullDown.detach();
		}
	}
}
