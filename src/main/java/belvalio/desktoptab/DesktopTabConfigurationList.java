/*
 * Ordered list of desktop tab configurations, looked up by the name of each one's desktop
 * configuration. getOrCreate and removeByName both go through findByName, and refreshAll asks
 * every tab to refresh its windows.
 */
package belvalio.desktoptab;

import feature.desktop.DesktopConfiguration;

import java.util.ArrayList;

import jutils.ChartUtils;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class DesktopTabConfigurationList extends ArrayList<DesktopTabConfiguration> implements ListOfXmlables<DesktopTabConfiguration>, DontObfuscate
{
	@Override public Class<? extends DesktopTabConfiguration> getElementClass() {return DesktopTabConfiguration.class;}
	@Override public String getElementName() {return null;}
	private String m_name;

	public DesktopTabConfigurationList(String name)
	{
		super();
		m_name = name;
	}
	DesktopTabConfigurationList()
	{
		
	}

	public void refreshAll()
	{
		for(DesktopTabConfiguration dtc : this)
		{
			dtc.refreshWindows();
		}
	}

	public DesktopTabConfiguration getOrCreate(String desktopToReturn)
	{
		// When no configuration has the name, the miss is logged and a new one with a fresh
		// DesktopConfiguration is appended to the end.
		DesktopTabConfiguration configuration = findByName(desktopToReturn);
		if(configuration == null)
		{
			ChartUtils.log("DesktopTabConfiguration crearted without desktop config!:" + desktopToReturn);
			configuration = new DesktopTabConfiguration(new DesktopConfiguration());
			add(configuration);
		}
		return configuration;
	}
	public DesktopTabConfiguration findByName(String desktopToReturn)
	{
		// Scans in list order and returns the first match, so with duplicate names the later
		// entries are never returned.
		for(DesktopTabConfiguration dtc : this)
		{
			if(ChartUtils.areEqual(dtc.getDesktopConfiguration().getName(),desktopToReturn))
			{
				return dtc;
			}
		}
		return null;
	}

	public void removeByName(String desktopName)
	{
		DesktopTabConfiguration config = findByName(desktopName);
		if(config != null)
		{
			// remove(Object) relies on equals, which DesktopTabConfiguration does not override, so
			// the exact instance found is removed and only the first match goes.
			remove(config);
		}
	}
}
