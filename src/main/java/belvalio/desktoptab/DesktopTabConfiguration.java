/*
 * Pairs one desktop's configuration with the window configurations shown on it, and can refresh
 * every child of every window. The WindowsSettings reference is transient and set separately from
 * the constructor.
 */
package belvalio.desktoptab;

import feature.desktop.DesktopConfiguration;

import java.util.Collection;

import belvalio.WindowConfiguration;
import belvalio.WindowConfigurationList;
import belvalio.WindowsSettings;

import jxmlable.DontObfuscate;

public class DesktopTabConfiguration implements DontObfuscate
{
	private DesktopConfiguration		m_desktopConfiguration;
	private WindowConfigurationList	m_windowsConfiguration;

	public WindowConfigurationList getWindowConfigurations()
	{
		return this.m_windowsConfiguration;
	}
	public DesktopConfiguration getDesktopConfiguration()
	{
		return this.m_desktopConfiguration;
	}
	/**
	 * Being transient, it is skipped by Java serialization and stays null until setWindowsSettings
	 * is called.
	 */
	private transient WindowsSettings windowsSettings;
	public WindowsSettings getWindowsSettings()
	{
		return windowsSettings;
	}
	public void setWindowsSettings(WindowsSettings windowsSettings)
	{
		this.windowsSettings = windowsSettings;
	}

	/**
	 * Leaves both fields null; refreshWindows returns early when the window list is null.
	 */
	DesktopTabConfiguration()
	{}

	public DesktopTabConfiguration(DesktopConfiguration m_desktopConfiguration)
	{
		m_windowsConfiguration = new WindowConfigurationList();
		this.m_desktopConfiguration = m_desktopConfiguration;
	}

	public void addWindowConfiguration(WindowConfiguration wConfig)
	{
		m_windowsConfiguration.add(wConfig);

	}

	public void addWindowConfigurations(Collection<WindowConfiguration> wConfigs)
	{
		m_windowsConfiguration.addAll(wConfigs);
	}

	public void refreshWindows()
	{
		if(m_windowsConfiguration == null)
			return;

		for(WindowConfiguration window : m_windowsConfiguration)
		{
			// The child count is read once per window, before that window's children are
			// refreshed.
			int maxI = window.getChildCount();
			for(int i = 0; i < maxI; i++)
			{
				window.getChild(i).refresh();
			}
		}
	}
}
