/*
 * Opens a newswire window limited to research sources, in the current workspace, starting from
 * what the component the action runs from has selected. The RESEARCH_NEWS tag names the action,
 * and ACTION pairs that tag with this class.
 */
package pelbetec;

import java.awt.Component;
import java.util.EnumSet;
import java.util.LinkedHashSet;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewswireUtils;
import feature.rss.newswire.SourceCapability;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import trader.common.action.ActionKey;
import trader.common.tag.ChainTag;

import trader.tab.TargetWorkspace;

/**
 * Opens a newswire window of the research sources, in the window group of the component the
 * action starts from.
 */
public class ShowResearchNewsWindowAction extends HotkeyAction {

	private static final long serialVersionUID = 1L;

	public static final ChainTag RESEARCH_NEWS = new ChainTag("Research_news");
	public static final ActionKey ACTION = new ActionKey(ShowResearchNewsWindowAction.class, RESEARCH_NEWS);

	public ShowResearchNewsWindowAction() {
		super(RESEARCH_NEWS, true, ApplicationMode.TRADING);
	}

	@Override
	public void perform(AppContext appContext, Component component) {
		// The window gets a new, empty contract set, so no contract is preset; the source filter
		// holds only SourceCapability.RESEARCH, and getSelection(component) passes on the starting
		// component's selection.
		NewswireUtils.openNewswire(new LinkedHashSet<Article>(), NewsContractsSupplier.Mode.MULTI, 0, null,
				TargetWorkspace.CURRENT, getSelection(component), EnumSet.of(SourceCapability.RESEARCH), null, false);
	}
}
