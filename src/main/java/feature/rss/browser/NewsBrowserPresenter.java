/*
 * Drives one tab's news view. It owns at most one NewsPanel, builds NewsRequests through the RSS
 * manager, and shows the panel in the tab page's details view. Most entry points split on
 * RssFeatures.isRssEnabled(): the RSS branch loads aggregator requests into the panel, while the
 * other branch fills NewswirePageContent objects that configure a NewswirePanel. The constructor
 * registers the selector, configuration and property listeners, and release undoes them. The
 * selection listener is attached only through setSelectionListening. Package-private static
 * accessors let the listener classes reach the panel, tab and saved content.
 */
package feature.rss.browser;

import feature.configure.ConfigurationEntry;
import feature.configure.panels.custom.CustomPanelUtils;
import feature.configure.plugins.generic.ConfigKeys;
import feature.details.DetailsView;
import feature.rss.AggregatorSource;
import feature.rss.NewsBrowser;
import feature.rss.NewsFilter;
import feature.rss.NewsRequest;
import feature.rss.RssAggregator;
import feature.rss.RssFeatures;
import feature.rss.RssManager;
import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.NewswireUtils;
import feature.rss.newswire.SourceCapability;
import feature.rss.styled.StyledNewsPanel;
import feature.selector.SelectorKey;
import feature.selector.SelectorService;
import feature.selector.SelectorSubscription;

import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Set;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Article;

import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionListener;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import jutils.Dispatcher;

import trader.common.ComponentFactory;
import trader.configuration.ConfigListener;
import trader.tab.TabContent;
import trader.tab.TabPage;

public class NewsBrowserPresenter implements NewsBrowser
{
    /**
     * Created lazily by the load, show and create methods, and set back to null by release and
     * onClose. Methods that touch it must check for null or create it first.
     */
    private NewsPanel         panel = null;

    private final AppContext   app;
    private final TabContent   tab;

    /**
     * Last tab content seen by ConfigChangeListener. It is compared against the current content to
     * skip refreshes that change nothing.
     */
    private AbstractContent savedContent;

    /**
     * Each listener is kept in a field so that the same instance can be removed later. Removing a
     * new instance would leave the registered one in place.
     */
    private final SelectionListener selectionListener = new NewsSelectionListener(this);
    private final ConfigListener    configListener    = new ConfigChangeListener(this);
    private final PropertyChangeListener propertyListener = new NewsPropertyListener(this);

    TabContent getTab()
    {
        return tab;
    }

    public AppContext getApp()
    {
        return app;
    }

    public NewsPanel getPanel()
    {
        return panel;
    }

    @Override
    public RssManager getAggregator()
    {
        return app.getModules().getRssManager();
    }

    public NewsBrowserPresenter(final AppContext app, final TabContent tab)
    {
        this.app = app;
        this.tab = tab;

        // The subscription handle is kept so that release can cancel it.
        selectorHandle = getSelector().subscribe(SelectorKey.NEWS, new NewsSelectorCallback(this));

        getApp().addConfigListener("News_Configuration", configListener);

        if (RssFeatures.isRssEnabled())
            getApp().getPropertySupport().addPropertyChangeListener(propertyListener);
    }

    /**
     * Loads one article from a source. Both branches leave the panel non-null, except when an
     * existing NewswirePanel refuses requests; then it keeps its current content. The panel is
     * shown only when the tab is active or onlyPortlet is set, and only if the tab page and its
     * details view both exist.
     */
    public void loadSource(final Article item, final AggregatorSource source, final boolean onlyPortlet)
    {
        // The RSS branch always uses the RSS filter and a standalone panel. The other branch uses
        // the current filter and a newswire-mode panel.
        if (RssFeatures.isRssEnabled())
        {
            final NewsRequest newsRequest = getAggregator().requestArticle(
                    item, NewsFilter.RSS, source);

            if (panel == null)
            {
                panel = PanelFactory.createStandalone(this, newsRequest, ViewMode.DEFAULT);
            }
            else
            {
                panel.load(newsRequest);
            }
        }
        else if (panel == null ||
                !(panel instanceof NewswirePanel) ||
                    ((NewswirePanel)panel).acceptsRequests())
        {
            final NewsRequest newsRequest = getAggregator().requestArticle(
                    item, NewsFilter.current(), source);

            if (panel == null)
            {
                panel = PanelFactory.create(tab, this, newsRequest, ViewMode.NEWSWIRE);
            }
            else
            {
                panel.load(newsRequest);
            }
        }

        if (tab.isActive() || onlyPortlet)
        {
            final TabPage tabPage = tab.getTabPage();

            if (tabPage == null)
                return;

            final DetailsView detailsView = tabPage.getDetailsView();

            if (detailsView == null)
                return;

            detailsView.showPanel(panel);
        }
    }

    /**
     * The panel is stopped before it is disposed and nulled, so later calls see no panel. The
     * listeners registered in the constructor are then removed with the same names and instances.
     */
    public void release()
    {
        if (panel != null)
        {
            panel.stop();
            panel.dispose();
            panel = null;
        }

        selectorHandle.cancel();

        tab.getSelectionProvider().removeSelectionListener(selectionListener);

        getApp().removeConfigListener("News_Configuration", configListener);

        getApp().getPropertySupport().removePropertyChangeListener(propertyListener);
    }

    /**
     * Turns the items of a StyledNewsPanel's request into NewswirePageContent stored on the tab.
     * It then replaces the panel with a default-mode panel built from those items. It does nothing
     * for other panel types or for non-persistent content.
     */
    public void showSelection()
    {
        if (panel == null
         || !(panel instanceof StyledNewsPanel))
            return;

        final AbstractContent content = tab.getOrMakeContent();

        if (content == null)
            return;

        if (content.isPersistent())
        {
            final Collection<Article>
                    portItems = ((StyledNewsPanel)panel).getRequest().getItems();

            final Collection<Article>
                    selected = ((StyledNewsPanel)panel).getRequest().getSelectedItems();

            final NewswirePageContent newswirePageContent
                    = NewswirePageContent.createDefault();

            // Worked cases: 0 items gives SINGLE with no id. 1 item gives SINGLE with the first
            // selected article's id, which may differ from the port item. 3 items gives MULTI with
            // all three item ids.
            if (portItems == null || portItems.isEmpty())
            {
                newswirePageContent.setMode(NewsContractsSupplier.Mode.SINGLE);
            }
            else if (portItems.size() <= 1)
            {
                // Takes the first selected item when there is one; otherwise no selected id is set.
                newswirePageContent.setMode(NewsContractsSupplier.Mode.SINGLE);
                if (selected != null && !selected.isEmpty())
                    newswirePageContent.setSelectedId(selected.iterator().next().getId());
            }
            else
            {
                newswirePageContent.setMode(NewsContractsSupplier.Mode
                                                            .MULTI);

                newswirePageContent.setMulti(true);
                for (final Article item : portItems)
                    newswirePageContent.getSelectedIds().add(item.getId());
            }
            content.setNewswireContent(newswirePageContent);

            final NewsRequest newsRequest = getAggregator().createRequest(
                    portItems, NewsFilter.current(), AggregatorSource.NEWS,
                    SourceCapability.NEWS_ONLY, null, null, false);

            // The old panel is stopped and taken out of the details view before disposal, so the
            // view never holds a disposed component. The removal is guarded because the tab page
            // or its details view may be absent.
            panel.stop();
            final TabPage oldTabPage = tab.getTabPage();
            if (oldTabPage != null && oldTabPage.getDetailsView() != null)
                oldTabPage.getDetailsView().removePanel(panel);
            panel.dispose();

            panel = PanelFactory.create(tab, this, newsRequest, ViewMode.DEFAULT);
            // Refreshing the new request starts fetching for the replacement panel.
            getAggregator().refresh(newsRequest);

            final TabPage tabPage = tab.getTabPage();

            // The panel is shown only if this presenter is still the news browser of the tab
            // page's news section. Otherwise the section keeps the other browser's panel.
            if (tabPage == null || tabPage.getNewsSection().getBrowser() != this)
                return;

            tabPage.getDetailsView().showPanel(panel);
        }
    }

    private final SelectorSubscription selectorHandle;

    private SelectorService getSelector()
    {
        return getApp().getSelectorService();
    }

    /**
     * Reached from NewsSelectionListener through showItemsOf. A new panel receives the request
     * directly. An existing panel loads it, and the value load returns is what gets refreshed. The
     * panel is brought forward only for the active tab.
     */
    private void showItems(final Set<Article> items)
    {
        final NewsRequest newsRequest = getAggregator().createRequest(
                items, NewsFilter.current(), AggregatorSource.NEWS,
                SourceCapability.NEWS_ONLY, null, null, false);

        final RssAggregator handle; if (panel == null)
        {
            panel = PanelFactory.create(tab, this, newsRequest, ViewMode.DEFAULT);
            handle = newsRequest;
        }
        else
            handle = panel.load(newsRequest);

        getAggregator().refresh(handle);

        if (!tab.isActive())
            return;

        final TabPage tabPage = tab.getTabPage();

        if (tabPage == null)
            return;

        tabPage.getDetailsView().showPanel(panel);
    }

    /**
     * Uses mode 0, which picks the default capabilities and, outside RSS, leaves the content mode
     * unchanged when there are no items.
     */
    public NewsPanel createPanel(final IContentProvider contentProvider, final Collection<Article> items,
                          final ViewMode viewMode)
    {
        return createPanel(contentProvider, items, viewMode, 0);
    }

    /**
     * The RSS branch builds a capability request from the mode, creates the panel if needed, and
     * loads and refreshes that request even into a just-created panel. The other branch casts to
     * NewswirePageContent, so for modes other than 2 and 3 the provider's content must be one.
     * items must not be null.
     */
    public NewsPanel createPanel(final IContentProvider contentProvider, final Collection<Article> items,
                          final ViewMode viewMode, final int mode)
    {
        if (RssFeatures.isRssEnabled())
        {
            final NewsRequest
                    newsRequest = getAggregator()
                    .createCapabilityRequest(items, AggregatorSource
                                                    .NEWS,
                            SourceCapability.getCapabilitiesForMode(mode),
                            false);

            if (panel == null)
                panel = PanelFactory.create(contentProvider, this, newsRequest, viewMode);

            final RssAggregator handle = panel.load(newsRequest);
            getAggregator().refresh(handle);

            return panel;
        }

        final NewswirePageContent content = (NewswirePageContent) (mode == 2
                ? NewswirePageContent.forMode(2) : mode == 3
                    ? NewswirePageContent.forMode(3)
                    : contentProvider.getOrMakeContent());

        content.setPageMode(mode);

        // Examples: 1 item gives SINGLE with its id and no window group. 4 items gives MULTI and
        // adds 4 ids to any ids already on the content. 0 items gives FILTERED for modes 1 to 3
        // and leaves the mode unchanged for mode 0.
        if (items.size() == 1)
        {
            content.setMode(NewsContractsSupplier.Mode.SINGLE);
            content.setSelectedId(items.iterator().next().getId());
            content.setWindowGroup(WindowGroup.GROUP_NONE);
        }
        else if (items.size() > 0)
        {
            content.setMode(NewsContractsSupplier.Mode.MULTI);
            content.setMulti(true);
            for (final Article item : items)
                content.getSelectedIds().add(item.getId());
        }
        else if (mode == 2)
            content.setMode(NewsContractsSupplier.Mode.FILTERED);
        else if (mode == 1)
            content.setMode(NewsContractsSupplier.Mode.FILTERED);
        else if (mode == 3)
            content.setMode(NewsContractsSupplier.Mode.FILTERED);

        // A new panel gets an empty request, limited to market signals for page modes 2 and 3. An
        // existing panel is cast to NewswirePanel, so outside RSS any existing panel must be one.
        if (panel == null)
        {
            final NewsRequest newsRequest = new NewsRequest(this);

            if (content.getPageMode() == 2)
                newsRequest.setCapabilities(SourceCapability.MARKET_SIGNALS_ONLY);
            else if (content.getPageMode() == 3)
                newsRequest.setCapabilities(SourceCapability.MARKET_SIGNALS_ONLY);

            panel = PanelFactory.create(contentProvider, this, newsRequest, ViewMode.NEWSWIRE);
        }
        else
            ((NewswirePanel)panel).applyContent(content);

        return panel;
    }

    public void setSummaryMode(final boolean summaryMode)
    {
        if (panel == null)
            return;
        panel.setSummaryMode(summaryMode);
    }

    public void setPanelFont(final Font font)
    {
        if (panel == null)
            return;

        panel.applyFont(font);
    }

    public void onRefreshAll()
    {
        getAggregator().refreshFetcher();
    }

    /**
     * Needs a panel, because it reads panel.getRequest(). ConfigChangeListener checks for a panel
     * before calling this.
     */
    public void onRefresh()
    {
        getAggregator().refresh(panel.getRequest());
    }

    public void onStop()
    {
        getAggregator().resetFetcher();
    }

    public void onDetach()
    {
        Dispatcher.trace("detach");
    }

    /**
     * The items and window group are read before onClose, because onClose disposes the panel and
     * sets it to null.
     */
    public void onMaximize()
    {
        if (panel == null)
        {
            Dispatcher.trace(
                    "can't maximize panel that does not exist");
            return;
        }
        NewswireUtils.maximize(panel.getRequest().getItems(),
                new SelectionEvent(WindowGroup.of(panel)));
        onClose();
    }

    /**
     * The selection listener is removed on both paths, so later tab selections no longer rebuild
     * the panel through showItems.
     */
    public void onClose()
    {
        if (panel == null)
        {
            Dispatcher.trace("trying to remove non-existent panel");
            tab.getSelectionProvider().removeSelectionListener(selectionListener);
            return;
        }
        panel.stop();
        final TabPage tabPage = tab.getTabPage();
        if (tabPage != null)
            tabPage.getDetailsView().removePanel(panel);
        panel.dispose();
        panel = null;

        tab.getSelectionProvider().removeSelectionListener(selectionListener);
    }

    public void onConfigure()
    {
        getApp().getConfigurator().open("News_Configuration", getApp().getMainFrame());
        getApp().getConfigurator().select("News_Configuration");
    }

    /**
     * When a configuration entry exists for the NEWSWIRE_PREFIX plus uuid path, or when no entry
     * exists but the NEWS selector is enabled, the configurator opens on that path in the frame.
     * Only with no entry and the selector disabled is a NewswirePanel in the frame attached.
     */
    public void attachPanelToFrame(final JFrame frame, final String uuid)
    {
        final String castPath = ConfigKeys.NEWSWIRE_PREFIX + uuid;
        final ConfigurationEntry setting = getApp().getConfigurator()
                .getEntry(castPath);

        if (setting == null)
        {
            if (getSelector().isEnabled(SelectorKey.NEWS))
            {
                getApp().getConfigurator().open(castPath, frame);
                getApp().getConfigurator().select("News_Configuration");
                return;
            }
        }
        else
        {
            getApp().getConfigurator().open(castPath, frame);
            getApp().getConfigurator().select("News_Configuration");
            return;
        }

        final NewswirePanel newsPanel = ComponentFactory
                .findComponent(frame, NewswirePanel.class);

        if (newsPanel != null)
            CustomPanelUtils.attach(frame, newsPanel);
    }

    public void setSelectionListening(final boolean listening)
    {
        if (!listening)
            tab.getSelectionProvider().removeSelectionListener(selectionListener);
        else
            tab.getSelectionProvider().addSelectionListener(selectionListener);
    }

    /**
     * The content is stored on the tab first. A new panel gets the capability request when RSS is
     * on, otherwise an empty request. An existing NewswirePanel just applies the content with no
     * fetch. Any other panel loads and refreshes a fresh request. Unlike showItems, the panel is
     * shown whether or not the tab is active.
     */
    public void showContent(final NewswirePageContent content, final Set<Article> items)
    {
        tab.getOrMakeContent().setNewswireContent(content);

        if (panel == null)
        {
            final NewsRequest newsRequest = getAggregator().createCapabilityRequest(
                    items, AggregatorSource.NEWS, SourceCapability.getCapabilitiesForMode(
                            content.getPageMode()), false);

            panel = PanelFactory.create(tab, this,
                    RssFeatures.isRssEnabled()
                            ? newsRequest : new NewsRequest(this), ViewMode.DEFAULT);

            getAggregator().refresh(newsRequest);
        }
        else if (panel instanceof NewswirePanel)
        {
            ((NewswirePanel)panel).applyContent(content);
        }
        else
        {
            final NewsRequest newsRequest = getAggregator().createCapabilityRequest(
                    items, AggregatorSource.NEWS, SourceCapability.getCapabilitiesForMode(
                    content.getPageMode()), false);

            final RssAggregator handle = panel.load(newsRequest);
            getAggregator().refresh(handle);
        }

        final TabPage tabPage = tab.getTabPage();

        if (tabPage == null)
            return;

        final DetailsView detailsView = tabPage.getDetailsView();

        if (detailsView == null)
            return;

        detailsView.showPanel(panel);
    }

    /**
     * These static accessors exist for the listener classes in this package. They expose the
     * panel, tab, saved content and selector without public getters.
     */
    static void showItemsOf(final NewsBrowserPresenter presenter, final Set<Article> items)
    {
        presenter.showItems(items);
    }

    static NewsPanel getPanelOf(final NewsBrowserPresenter presenter)
    {
        return presenter.panel;
    }

    static TabContent getTabOf(final NewsBrowserPresenter presenter)
    {
        return presenter.tab;
    }

    static AbstractContent getSavedContent(final NewsBrowserPresenter presenter)
    {
        return presenter.savedContent;
    }

    static AbstractContent setSavedContentOf(final NewsBrowserPresenter presenter, final AbstractContent content)
    {
        presenter.savedContent = content;
        return content;
    }

    static SelectorService getSelectorOf(final NewsBrowserPresenter presenter)
    {
        return presenter.getSelector();
    }
}
