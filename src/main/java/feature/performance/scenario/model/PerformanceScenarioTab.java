/*
 * Embedded, non-closable tab that hosts the scenario view and ties it into the window group. The
 * constructor registers the tab and the presenter's selection provider with GroupManager and a
 * font listener with the client's font registry; destroy removes all three. populateTab fills the
 * tab page, using a blank header for embedded content and a contract selector combo otherwise, and
 * on every path sets the contract panel. Group payload events become model calls: a contract
 * change sets the contract and the point count, and an expiry change sets the expiry.
 */
package feature.performance.scenario.model;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.group.GroupManager;
import feature.performance.ContractChangeEvent;
import feature.performance.ExpiryChangedEvent;
import feature.performance.PerformanceFeature;
import feature.performance.scenario.ui.PerformanceScenarioView;

import jclient.Article;
import jclient.FontListener;

import veldaren.contract.ContractSelector;
import veldaren.wintab.TabMode;
import veldaren.wintab.WintabTab;

import trader.action.TabAction;
import trader.common.StatusKind;
import trader.common.TabDescriptor;
import trader.common.tag.ChainTags;
import trader.tab.TabPage;
import trader.tab.TabPanel;

public class PerformanceScenarioTab extends WintabTab implements PayloadEventListener
{

  /**
   * Serves as both the tab's component and its panel.
   */
  private final PerformanceScenarioView view;
  /**
   * Built from the presenter by the feature implementation; populateTab places it into the page as
   * the contract panel.
   */
  private final JPanel contentPanel;

  /**
   * Returned as the subtitle; stays null until populateTab sets the scenario title.
   */
  private String title;

  /**
   * Kept in a field so destroy can remove the same instance the constructor registered.
   */
  private final FontListener fontListener = new ScenarioFontListener(this);

  @Override
  public PerformanceScenarioContent getContent()
  {
    return (PerformanceScenarioContent)super.getContent();
  }

  @Override
  public PerformanceScenarioPresenter getModel()
  {
    return (PerformanceScenarioPresenter)super.getModel();
  }

  /** The page shows the scenario table under the scenario panel; the tab's window is the page itself. */
  @Override
  public Component getComponent()
  {
    return view;
  }

  @Override
  public TabDescriptor getDescriptor()
  {
    return null;
  }

  @Override
  public boolean isDetachable()
  {
    return false;
  }

  @Override
  public boolean isEmbedded()
  {
    return true;
  }

  @Override
  public TabPanel getPanel()
  {
    return view;
  }

  @Override
  public String getSubtitle()
  {
    return title;
  }

  @Override
  public String getTitle()
  {
    return null;
  }

  @Override
  public void setHighlighted(boolean b)
  {
    view.setPinkMode(b);
  }

  @Override
  public JPopupMenu getPopupMenu()
  {
    return null;
  }

  @Override
  public boolean hasStatusBar()
  {
    return false;
  }

  @Override
  public StatusKind getStatusKind()
  {
    return null;
  }

  @Override
  public boolean isPrintable()
  {
    return false;
  }

  @Override
  public boolean isExportable()
  {
    return false;
  }

  @Override
  public boolean isRenamable()
  {
    return false;
  }

  @Override
  public boolean isClosable()
  {
    return false;
  }

  @Override
  public TabAction createAction(TabPage ti, Runnable onTabClose)
  {
    return null;
  }

  @Override
  public TabMode getMode()
  {
    return TabMode.DEFAULT;
  }

  private void setTitle(String title)
  {
    this.title = title;
  }

  public PerformanceScenarioTab(PerformanceScenarioPresenter model)
  {
    super(model);

    view = new PerformanceScenarioView(this);
    contentPanel = PerformanceFeature.getImplementation().createPanel(model);

    // Registers the presenter's selections and this tab with GroupManager; destroy reverses both.
    model.getSelectionProvider().addSelectionListener(GroupManager.getInstance());
    GroupManager.getInstance().register(this);

    // The listener defers each font change and then calls updateFont.
    getClient().getFontRegistry().addListener(getFontType(), fontListener);
  }

  @Override
  public void onShown()
  {
  }

  @Override
  public void destroy()
  {
    // The isDestroyed check keeps the listeners from being removed a second time; super.destroy
    // runs in every case.
    if (!PerformanceScenarioEvent.bypass)
    {
      if (!isDestroyed())
      {
        GroupManager.getInstance().unregister(this);
        getModel().getSelectionProvider().removeSelectionListener(GroupManager.getInstance());
        getClient().getFontRegistry().removeListener(getFontType(), fontListener);
      }
    }

    super.destroy();
  }

  public void updateFont(Font font)
  {
    view.setTableFont(font);
  }

  public void populateTab(TabPage he1)
  {
    ContractSelector editor = getModel().getMenuProvider().getContractSelector();
    boolean linked = getModel().getOrMakeContent().isLinked();
    if (!PerformanceScenarioEvent.bypass)
    {
      if (linked)
      {
        // A linked tab whose model has no contract also clears the selector, so the combo does not
        // show an old contract.
        if (Article.isNone(PerformanceScenarioPresenter.modelOf(getModel()).getContract()))
          editor.setContract(Article.NONE);
      }

      // Embedded content gets the scenario title, an empty contract view and no header; the
      // selector combo is never built on this path.
      if (getModel().getOrMakeContent().isEmbedded())
      {
        setTitle(ChainTags.SCENARIO_TITLE.getText());
        attachView(ContractSelector.emptyView());

        he1.clearHeader();
        he1.setContractPanel(contentPanel);
        return;
      }
    }
    else if (linked)
    {
      setTitle(ChainTags.SCENARIO_TITLE.getText());
      attachView(ContractSelector.emptyView());

      he1.clearHeader();
    }

    // Default path: the wrapped selector becomes both the attached view and the page header.
    JPanel combo = ContractSelector.wrap(editor);
    combo.putClientProperty("__NO_RESIZE__", lock);
    attachView(ContractSelector.viewOf(combo));
    he1.setHeader(combo);
    he1.setContractPanel(contentPanel);
  }

  public void handleEvent(PerformanceScenarioEvent.Type type, PerformanceScenarioData state)
  {
    view.onEvent(type, state);
  }

  @Override
  public void handlePayloadEvent(PayloadEvent event)
  {
    // A contract change selects the contract and sets the point count from the event's quantity;
    // the return keeps it out of the expiry branch.
    if (!PerformanceScenarioEvent.bypass
        && event instanceof ContractChangeEvent)
    {
      ContractChangeEvent e = (ContractChangeEvent)event;

      PerformanceScenarioPresenter.modelOf(getModel()).selectContract(e.getContract());
      PerformanceScenarioPresenter.modelOf(getModel()).setPointCount(e.getQuantity());
      return;
    }
    else if (PerformanceScenarioEvent.bypass
        ? event instanceof ContractChangeEvent
        : event instanceof ExpiryChangedEvent)
    {
      final ExpiryChangedEvent expiryChangedEvent = (ExpiryChangedEvent)event;
      PerformanceScenarioPresenter.modelOf(getModel()).setExpiry(expiryChangedEvent.getExpiry());
    }
  }

}
