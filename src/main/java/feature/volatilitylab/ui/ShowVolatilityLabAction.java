/*
 * Hotkey action that opens the full Volatility Lab: a set of chart windows for the first selected
 * instrument, tiled into a default 1100x700 area across four window groups. It runs only when the
 * trading permission and the lab feature flag both allow it, and in demo mode shows a demo popup
 * instead. When the instrument's option chain is not yet loaded it shows the busy state and goes
 * on from a SubscriptionCallback once the chain is ready. The static helpers let other code test
 * selections and window configurations for the lab.
 */
package feature.volatilitylab.ui;

import feature.demo.DemoPopup;
import feature.volatilitylab.optionactivitytool.OptionActivityToolMode;
import feature.volatilitylab.relativeTickers.RelativeTickersMode;
import feature.volatilitylab.skew.OptionSkewMode;
import feature.volatilitylab.volatilitycharttool.VolatilityChartToolMode;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileMode;

import java.awt.Component;
import java.awt.Rectangle;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.Article;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionUtils;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.ChartUtils;

import trader.common.tag.Tags;
import trader.option.logic.OptionChains;

public class ShowVolatilityLabAction extends HotkeyAction implements SelectionAware
{
	/**
	 * Window offsets below are relative to this area: widths 600+500=1100 and heights such as
	 * 400+300 or 250+250+200 add up to 700.
	 */
	private static final Rectangle defaultBounds=new Rectangle(100,100,1100,700);
	
	/**
	 * Both checks must pass; either one failing hides and blocks every entry point that calls
	 * this.
	 */
	public static boolean canOpen()
	{
		return getAppContext().getPermissions().allowsTradingAction() && getAppContext().getFeatureFlags().isVolatilityLabAllowed();
	}
	
	public ShowVolatilityLabAction()
	{
		super(Tags.VOLATILITY_LAB,true,ApplicationMode.TRADING);
	}

	public static boolean isOtherSelection(final SelectionChangeEvent e)
	{
		return !isVolatilitySelection(e);
	}
	
	public static boolean isVolatilitySelection(final SelectionChangeEvent e)
	{
		// A selection counts as a volatility selection only if the lab can open, the preferences
		// favour option chains and the selection is of option type.
		return canOpen() && e.getPreferences().preferOptionChains() && SelectionUtils.isOfType(e.getType(),SelectionKind.OPTIONS);
	}
	
	@Override
	public boolean isAvailableFor(final SelectionChangeEvent e)
	{
		// Being available does not depend on the selection type, only on permissions and on the
		// event not being disabled or locked.
		return canOpen() && !e.isDisabled() && !e.isLocked();
	}
	
	@Override
	public boolean isPreferredFor(final SelectionChangeEvent e)
	{
		return isVolatilitySelection(e);
	}

	@Override
	public void perform(final AppContext appContext, Component sender)
	{
		if(!canOpen())
		{
			return;
		}
		if(getAppContext().isDemo())
		{
			getAppContext().getWindowManager().getDemoPopups().show(DemoPopup.VOLATILITY_LAB,getAppContext().getMainFrame());
			return;
		}
		final SelectionList selections=getSelections(sender);
		// A null or empty selection gives Article.EMPTY; otherwise only the first selected record
		// is used.
		final Article underlying=selections==null?Article.EMPTY
			:selections.isEmpty()?Article.EMPTY
			:Article.from(selections.get(0).record());
		// With no instrument, the windows open at once without the busy state or a chain wait.
		if(!Article.isEmpty(underlying))
		{
			getAppContext().showBusy();
			//Wait for the option chain before opening the windows
			if(!OptionChains.isLoaded(underlying))
			{
				// The return stops here; opening continues from the callback once the option chain
				// is ready.
				underlying.getOptionChain().whenReady(new SubscriptionCallback(this,appContext,sender));
				return;
			}
		}
		openWindows(appContext,sender,underlying);
	}

	private void openWindows(final AppContext appContext, Component sender, final Article underlying)
	{
		try
		{
			// All windows are collected in one new WindowGroup and placed within defaultBounds.
			WindowConfigurator creator=new WindowConfigurator(WindowGroup.create(),underlying,defaultBounds);
			//Volatility window
			creator.addWindow(null,0,0,600,400,VolatilityChartToolMode.IMPLIED_VOLATILITY);
			// A null first argument puts a window in the main group; the Tags arguments further
			// down name the other groups, each of which tiles its own 1100x700 area from (0,0).
			creator.addWindow(null,0,400,600,300,VolatilityProfileMode.Volatility_Profile);
			//Skew windows
			creator.addWindow(null,600,0,500,250,OptionSkewMode.MULTIEXPIRY);
			creator.addWindow(null,600,250,500,250,OptionSkewMode.TIMELAPSE);
			//Activity windows
			creator.addWindow(null,600,500,500,200,OptionActivityToolMode.OpenInterest);
			
			//Relative windows
			creator.addWindow(Tags.RELATIVE_VOLATILITY,0,0,600,200,RelativeTickersMode.INSTANCE);
			creator.addWindow(Tags.RELATIVE_VOLATILITY,0,200,600,500,VolatilityChartToolMode.COMPARISON);
			creator.addWindow(Tags.RELATIVE_VOLATILITY,600,0,500,200,VolatilityChartToolMode.UNDERLYING_PRICE);
			creator.addWindow(Tags.RELATIVE_VOLATILITY,600,200,500,250,OptionSkewMode.COMPARISON);
			creator.addWindow(Tags.RELATIVE_VOLATILITY,600,450,500,250,VolatilityProfileMode.Volatility_Profile_Comparison);
			//HV windows
			creator.addWindow(Tags.HISTORICAL_VOLATILITY,0,0,600,700,VolatilityChartToolMode.HISTORICAL_VOLATILITY);
			creator.addWindow(Tags.HISTORICAL_VOLATILITY,600,0,500,400,VolatilityProfileMode.Volatility_Profile);
			creator.addWindow(Tags.HISTORICAL_VOLATILITY,600,400,500,300,OptionSkewMode.TIMELAPSE);
			// Font scaling is applied only after every window has been added.
			creator.applyFontScale();
		}
		catch(Exception e)
		{
			// Any failure while building the windows is logged and not passed to the caller.
			ChartUtils.log(e);
		}
	}

	// accessed by ShowActionRunnable, whose captured settings holder is this context
	static void openWindows(ShowVolatilityLabAction action, jclient.SettingsHolder session, Component sender, Article underlying)
	{
		// The session argument is not used; windows open with the shared application context.
		action.openWindows(getAppContext(),sender,underlying);
	}

	// accessed by WindowConfigurator
	static AppContext application()
	{
		return getAppContext();
	}

	public static boolean isVolatilityConfiguration(final WindowConfiguration window)
	{
		// Returns false for null, and true when the window type matches the text of either the lab
		// tag or the lab-layout tag.
		return window!=null && (Tags.VOLATILITY_LAB.getText().equals(window.getType()) || Tags.VOLATILITY_LAB_LAYOUT.getText().equals(window.getType()) );
	}
}
