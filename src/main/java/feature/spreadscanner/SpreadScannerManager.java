package feature.spreadscanner;

import java.util.Map;
import java.util.WeakHashMap;

import trader.common.SlotKey;
import trader.common.factory.StateFlagHandler;
import trader.common.factory.ManagedWindowFactory;
import trader.tab.TabPage;

/**
 * The spread scanner windows of the workspace: the content each tab page shows. Locked, the
 * pages keep their content; stopped or closed, the pages are forgotten.
 */
public class SpreadScannerManager implements ManagedWindowFactory
{
	private final Map<TabPage, SpreadScannerContent> contents = new WeakHashMap<TabPage, SpreadScannerContent>();
	private boolean locked;
	private boolean active;

	/** The page shows the content; a locked workspace keeps the content the page has. */
	public synchronized void applyContent(TabPage page, SpreadScannerContent content)
	{
		if (!locked || !contents.containsKey(page))
		{
			contents.put(page, content);
		}
	}

	/** The content the page shows, or null. */
	public synchronized SpreadScannerContent getContent(TabPage page)
	{
		return contents.get(page);
	}

	public String getName()
	{
		return "Spread Scanner";
	}

	public SlotKey getSlotKey()
	{
		return null;
	}

	public StateFlagHandler getStateFlagHandler()
	{
		return null;
	}

	public void start()
	{
		active = true;
	}

	public void stop()
	{
		active = false;
	}

	public void close()
	{
		disposeAll(false);
	}

	public synchronized void disposeAll(boolean force)
	{
		contents.clear();
	}

	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isActive()
	{
		return active;
	}
}
