/*
 * Supplies the extra components for a configuration view: a single save-as control built from a
 * SaveAsAction. The provider keeps the DesktopWindowFrame it was created with, and the action
 * receives this provider.
 */
package feature.desktop;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import belvalio.IExtraContentProvider;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

/**
 * 配置项的内容提供器
 *
 */
final class ExtraContentProviderImpl implements IExtraContentProvider
{
	// --------------------------------------------------------------------------
	// Fields
	final DesktopWindowFrame	desktop;


	// --------------------------------------------------------------------------
	// Constructors
	/**
	 * Creates a new instance of ExtraContentProviderImpl.
	 * 
	 * @param desktopPane 虚拟桌面窗体
	 */
	ExtraContentProviderImpl(DesktopWindowFrame desktopPane)
	{
		desktop = desktopPane;
	}


	// --------------------------------------------------------------------------
	// Overridden Methods

	/* (non-Javadoc)
	 * @see belvalio.IExtraContentProvider#getExtraComponents() */
	@Override
	public List<JComponent> getExtraComponents()
	{
		// A new action and component are built on every call, so the returned lists never share
		// components.
		ChainAction saveAs = new SaveAsAction(this,
				ChainTags.SAVE_AS.text());
		List<JComponent> list = new ArrayList<JComponent>();
		list.add(saveAs.toComponent());
		return list;
	}
}
