/*
 * Hotkey actions that each open one Volatility Lab chart as a standalone floating window, for the
 * first selected instrument. The private constructor limits them to the six preset instances, each
 * tied to a content mode. Availability follows ShowVolatilityLabAction's checks, and demo mode
 * shows a popup instead. If the option chain is not loaded yet, opening is deferred to a
 * ValueListener that calls back into the static openWindow.
 */
package feature.volatilitylab.ui;

import feature.demo.DemoPopup;
import feature.volatilitylab.base.ContentMode;
import feature.volatilitylab.base.SettingsBook;
import feature.volatilitylab.base.VolatilityLabContent;
import feature.volatilitylab.optionactivitytool.OptionActivityToolMode;
import feature.volatilitylab.skew.OptionSkewMode;
import feature.volatilitylab.volatilitycharttool.VolatilityChartToolMode;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.action.MenuItemFactory;
import jclient.page.HotkeyPageAction;
import jclient.page.PageAction;
import jclient.AppContext;
import jclient.Article;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionList;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.common.SlotKey;
import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.option.logic.OptionChains;

public class VolatilityWindowAction extends HotkeyAction implements SelectionAware
{
	/**
	 * Each preset pairs a menu label tag with the content mode whose new content fills the window.
	 */
	public static final VolatilityWindowAction MULTIEXPIRY_SKEW=new VolatilityWindowAction(Tags.MULTIEXPIRY_SKEW,OptionSkewMode.MULTIEXPIRY);
	public static final VolatilityWindowAction TIMELAPSE_SKEW=new VolatilityWindowAction(Tags.TIMELAPSE_SKEW,OptionSkewMode.TIMELAPSE);
	public static final VolatilityWindowAction IMPLIED_VOL=new VolatilityWindowAction(Tags.IMPLIED_VOLATILITY,VolatilityChartToolMode.IMPLIED_VOLATILITY);
	public static final VolatilityWindowAction HISTORICAL_VOL=new VolatilityWindowAction(Tags.HISTORICAL_VOLATILITY,VolatilityChartToolMode.HISTORICAL_VOLATILITY);
	public static final VolatilityWindowAction OPTION_VOLUME=new VolatilityWindowAction(Tags.OPTION_VOLUME,OptionActivityToolMode.OptionVolume);
	public static final VolatilityWindowAction OPEN_INTEREST=new VolatilityWindowAction(Tags.OPEN_INTEREST,OptionActivityToolMode.OpenInterest);
	
	/**
	 * A single window opens at (100,100) with size 500x300.
	 */
	private static final Rectangle DEFAULT_BOUNDS=new Rectangle(100,100,500,300);
	
	/**
	 * The page action wraps this action and is what the menu item created below triggers.
	 */
	private final PageAction pageAction=new HotkeyPageAction(this);
	private final ContentMode mode;
	
	protected Rectangle getBounds()
	{
		return DEFAULT_BOUNDS;
	}
	
	public static boolean isAvailable()
	{
		return ShowVolatilityLabAction.canOpen();
	}

	private VolatilityWindowAction(Tag tag,ContentMode mode)
	{
		// Unlike the full lab action, these are registered for the financial-data mode.
		super(tag,true,ApplicationMode.FINANCIAL_DATA);
		this.mode=mode;
	}
	
	public JMenuItem createMenuItem()
	{
		return MenuItemFactory.create(getLabel(), ColorScheme.MENU.getColor(),pageAction,null);
	}

	@Override
	public boolean isAvailableFor(final SelectionChangeEvent e)
	{
		return isAvailable() && !e.isDisabled() && !e.isLocked();
	}
	
	@Override
	public boolean isPreferredFor(final SelectionChangeEvent e)
	{
		return ShowVolatilityLabAction.isVolatilitySelection(e);
	}

	@Override
	public void perform(final AppContext appContext, Component sender)
	{
		if(!isAvailable())
		{
			return;
		}
		if(getAppContext().isDemo())
		{
			getAppContext().getWindowManager().getDemoPopups().show(DemoPopup.VOLATILITY_LAB,getAppContext().getMainFrame());
			return;
		}
		final SelectionList selections=getSelections(sender);
		// A null or empty selection gives Article.EMPTY; otherwise the first selected record is
		// used.
		final Article underlying=selections==null?Article.EMPTY
			:selections.isEmpty()?Article.EMPTY
			:Article.from(selections.get(0).record());
		if(Article.isEmpty(underlying))
			WindowGroup.of(sender);
		// An empty instrument opens at once without the busy state or a chain wait.
		if(!Article.isEmpty(underlying))
		{
			getAppContext().showBusy();
			//Wait for the option chain before opening the window
			if(!OptionChains.isLoaded(underlying))
			{
				// The return leaves the busy state showing; the listener opens the window once the
				// chain is ready.
				underlying.getOptionChain().whenReady(new ValueListener(this,appContext,sender));
				return;
			}
		}
		openWindow(appContext,sender,underlying);
	}

	// accessed by ValueListener once the option chain is ready
	static void openWindow(VolatilityWindowAction action, AppContext appContext, Component sender, Article underlying)
	{
		action.openWindow(appContext,sender,underlying);
	}

	private void openWindow(final AppContext appContext, Component sender, final Article underlying)
	{
		try
		{
			// Bounds come from getBounds rather than the constant, so an override can change where
			// the window opens.
			final Rectangle bounds=getBounds();
			VolatilityLabContent content=mode.newContent();
			// Standalone content is given the instrument before its settings book is read for type
			// and slot.
			content.setStandalone(true);
			content.updateQuote(underlying);
			final SettingsBook settings=content.getSettingsBook();
			final SlotKey slotKey=settings.getSlot();
			// The window is keyed by the content's settings type and slot id, and the full slot
			// key is stored as well.
			WindowConfiguration window=new WindowConfiguration(settings.getType(),slotKey.getId());
			window.setSlotKey(slotKey);
			window.setX(bounds.x);
			window.setY(bounds.y);
			window.setWidth(bounds.width);
			window.setHeight(bounds.height);
			window.setVisible(true);
			window.setFloating(true);
			// The window joins the group of the component that triggered the action.
			window.setGroup(WindowGroup.of(sender));
			
			window.setContent(content);
			
			// The window manager opens a WindowsSettings, so the single window is wrapped in one.
			final WindowsSettings windowSettings=new WindowsSettings();
			windowSettings.add(window);
			getAppContext().getWindowManager().open(windowSettings);
		}
		catch(Exception e)
		{
			// Errors while creating or opening the window are logged and not rethrown.
			ChartUtils.log(e);
		}
	}
}
