/*
 * Filter bar for the option chain, with selectors for expiries, strikes, multiplier, trading class
 * and exchange, plus a builder-mode combo box. The combo box appears only when the context
 * supplies no builder mode. Values reach the selectors in two ways: setValues binds each one to a
 * ChainValues field, and setData pushes the current ChainData into them and then updates which
 * controls are enabled from the article. A mode picked in the combo is written back to the
 * context, and the mode updater is refreshed. The combo's action listener is added in the
 * constructor and removed in onDispose.
 */
package feature.chainbuilder;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Article;

import jcomb.ChainField;
import jcomb.ChainValues;

import veldaren.FlowLayoutHelper;
import veldaren.ModeComboBox;
import veldaren.ModeUpdater;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.option.ChainContext;
import trader.option.data.ChainData;
import trader.option.gui.ChainChangeListener;
import trader.option.gui.ChainSelector;
import trader.option.gui.ExchangeSelector;
import trader.option.gui.ExpiriesSelector;
import trader.option.gui.MultiplierSelector;
import trader.option.gui.OptionChainPanelBase;
import trader.option.gui.StrikesSelector;
import trader.option.gui.TradingClassSelector;

import obtator.jutils.DebugFlags;

/**
 * Selector controls of the option chain: builder mode, expiries, strikes, multiplier, trading class and exchange.
 */
public class OptionChainFilterPanel extends OptionChainPanelBase {
	/**
	 * These are the only modes the combo offers, in this order, so PUT_CALL is listed first.
	 */
	private static OptionChainBuilderMode[] modes = {OptionChainBuilderMode.PUT_CALL,
			OptionChainBuilderMode.CUSTOM_STRATEGY_BUILDER
	};
	/**
	 * This is read once from the context at construction. A null value decides that the combo box
	 * and mode updater exist.
	 */
	private final OptionChainBuilderMode builderMode;

	private final ModeComboBox<OptionChainBuilderMode> modeCombo;
	
	private final ChainSelector strikesSelector;
	private final ChainSelector expiriesSelector;
	private final ChainSelector exchangeSelector;
	private final ChainSelector tradingClassSelector;
	private final ChainSelector multiplierSelector;
	private final ModeUpdater modeUpdater;
	private final ActionListener modeListener = new ModeSelectionListener(this);
	
	@Override
	protected FontType getFontType() {
		return FontType.OPTION_CHAIN;
	}

	/**
	 * Builds the mode combo box (only when the context has no builder mode) and the selector row.
	 */
	public OptionChainFilterPanel(ChainBuilderModeProvider context) {
		super(context);
		this.builderMode = context.getBuilderMode();
		this.modeCombo = builderMode == null ? new ModeComboBox<OptionChainBuilderMode>(new DefaultComboBoxModel(modes)) : null;
		
		// Each concrete selector is wrapped together with this panel and the shared selector
		// context. All five are built before any layout, so later code can rely on them being
		// non-null.
		strikesSelector   = new StrikesFilter(this, new StrikesSelector(this), getSelectorContext());
		expiriesSelector  = new ExpiriesFilter(this, new ExpiriesSelector(this), getSelectorContext());
		exchangeSelector  = new ExchangeFilter(this, new ExchangeSelector(this), getSelectorContext());
		tradingClassSelector = new TradingClassFilter(this, new TradingClassSelector(this), getSelectorContext());
		multiplierSelector = new MultiplierFilter(this, new MultiplierSelector(this), getSelectorContext());
		
		// modeUpdater is set in both branches so the final field is always assigned. It is null
		// exactly when modeCombo is null, so checking the combo also covers the updater.
		Box modePanel = null;
		if( modeCombo != null ) {
			modeUpdater = new ModeUpdater(modeCombo);
			modePanel = new Box(BoxLayout.X_AXIS);
			modePanel.add(Box.createHorizontalStrut(8));
			modePanel.add(ComponentFactory.createRow(new Component[] {new JLabel(ChainTags.BUILDER_MODE.getText()+":"),
					modeCombo}));
		} else {
			modeUpdater = null;
		}
		
		// The order of adding sets the left-to-right order in the flow layout, which differs from
		// the order in which the selectors were built.
		JPanel filterPanel = new JPanel(new FlowLayoutHelper(0));
			filterPanel.add(expiriesSelector);
			filterPanel.add(strikesSelector);
			filterPanel.add(multiplierSelector);
			filterPanel.add(tradingClassSelector);
			filterPanel.add(exchangeSelector);
			filterPanel.add(Box.createHorizontalStrut(8));
		
		strikesSelector.setName("Strikes");
		expiriesSelector.setName("Expiries");
		multiplierSelector.setName("Multiplier");
		tradingClassSelector.setName("Trading Class");
		exchangeSelector.setName("Exchange");
		
		setLayout(new BorderLayout());
		// With a mode panel, it sits at the left and the filters at the right. Without one, the
		// left of the BorderLayout stays empty and the filters still stay at the right.
		if( modePanel != null )
			add(modePanel, BorderLayout.WEST);
		add(filterPanel, BorderLayout.EAST);
		
		// The change listener is built around the mode panel and watches only the "text" property
		// of each selector, so without a mode panel no such listeners are added.
		if( modePanel != null ) {
			ChainChangeListener changeListener = new ChainChangeListener(modePanel);
			strikesSelector.addPropertyChangeListener("text", changeListener);
			expiriesSelector.addPropertyChangeListener("text", changeListener);
			exchangeSelector.addPropertyChangeListener("text", changeListener);
			multiplierSelector.addPropertyChangeListener("text", changeListener);
			tradingClassSelector.addPropertyChangeListener("text", changeListener);
		}
		
		setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
		
		// This registers for font changes of the OPTION_CHAIN type returned by getFontType.
		AppContext.getInstance().getFontRegistry().addListener( getFontType(), getFontListener());
	
		// This runs last, so the combo reports selections only after the panel is fully built.
		addModeListener();
		
		// The shared static flag is flipped once per construction, so building two panels with
		// debug flags on leaves it at its starting value.
		if( DebugFlags.enabled )
			OptionChainBuilderMode.inverted = !OptionChainBuilderMode.inverted;
		
	}

	@Override
	public void reset() {
	}

	@Override
	public void setValues(ChainValues values) {
		strikesSelector.bind(values, ChainField.STRIKES);
		expiriesSelector.bind(values, ChainField.EXPIRIES);
		exchangeSelector.bind(values, ChainField.EXCHANGE);
		// Multiplier and trading class are bound with an extra true argument that the other three
		// bindings do not pass.
		multiplierSelector.bind(values, ChainField.MULTIPLIER, true);
		tradingClassSelector.bind(values, ChainField.TRADING_CLASS, true);
	}

	@Override
	public void clearFields() {
		// Each of the five selectors is cleared, including multiplier and trading class, which
		// updateEnabled never enables or disables.
		strikesSelector.clear();
		expiriesSelector.clear();
		exchangeSelector.clear();
		multiplierSelector.clear();
		tradingClassSelector.clear();
	}

	@Override
	public void setData(ChainData values, int fillMode) {
		strikesSelector.setValue(values.getStrikes());
		expiriesSelector.setValue(values.getExpiries());
		exchangeSelector.setValue(values.getArticle());
		multiplierSelector.setValue(values.getMultiplier());
		tradingClassSelector.setValue(values.getTradingClass());
		// Every data update passes the article here, which also resets the mode to PUT_CALL when
		// the combo box exists and no article is given.
		updateEnabled(values.getArticle());
	}
	
	

	/**
	 * This needs modeCombo and therefore modeUpdater to be non-null; on a panel built without a
	 * combo it would fail at the first line.
	 */
	private void onBuilderModeSelected() {
		OptionChainBuilderMode newMode = (OptionChainBuilderMode) modeCombo.getSelectedItem();
		((ChainBuilderModeProvider) getContext()).setBuilderMode( newMode);
		modeUpdater.update();
	}

	/**
	 * Enables the mode combo box and the strikes, expiries and exchange selectors when an article is given,
	 * and resets the mode to PUT_CALL when no article is given.
	 * 
	 * @param selectedArticle the selected article or null if not selected.
	 */
	public void updateEnabled(Article selectedArticle) {
		// Only strikes, expiries, exchange and the combo follow the article; multiplier and
		// trading class keep their enabled state.
		boolean enabled = !Article.isEmpty(selectedArticle);
		if( modeCombo != null ) {
			modeCombo.setEnabled(enabled);
		}
		strikesSelector.setEnabled(enabled);
		expiriesSelector.setEnabled(enabled);
		exchangeSelector.setEnabled(enabled);
		// The method returns here when there is no combo or the controls are enabled. For example,
		// with a combo present and an empty article, the combo is disabled, PUT_CALL is selected
		// and the updater refreshes.
		if( modeCombo == null || enabled )
			return;
		
		// The mode is reset only when the controls are disabled.
		modeCombo.selectItem(OptionChainBuilderMode.PUT_CALL);
		modeUpdater.update();
	}

	@Override
	protected void refreshModeUpdater() {
		// The superclass refresh runs first. The null check covers panels built without a combo.
		super.refreshModeUpdater();
		if( modeUpdater != null )
			modeUpdater.update();
	}

	private void addModeListener() {
		if( modeCombo == null )
			return;
		modeCombo.addActionListener(modeListener);
	}
	
	private void removeModeListener() {
		if( modeCombo == null )
			return;
		// The same listener instance that was added is removed, so the combo no longer calls into
		// this panel.
		modeCombo.removeActionListener(modeListener);
	}
	
	@Override
	public void onDispose() {
		// The mode listener is detached before the superclass disposal runs.
		removeModeListener();
		super.onDispose();
	}

	/**
	 * Package-level access to the private mode handler and the context for other classes in this
	 * package.
	 */
	static void selectBuilderMode(OptionChainFilterPanel panel) {
		panel.onBuilderModeSelected();
	}

	static ChainContext contextOf(OptionChainFilterPanel panel) {
		return panel.getContext();
	}

}
