/*
 * Lays out a search icon, a search widget and a group selector in a centred row without gaps, and
 * keeps the selector and the owning panel's window group in step. bindGroup seeds the selector
 * from the window and then adds one listener on each side. destroy disposes the widget and removes
 * the listener from the window.
 */
package feature.mainwin;

import feature.group.GroupListener;
import feature.search.ui.SearchWidget;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import veldaren.ComponentUtils;
import veldaren.contract.ContractSearchHelper;

import trader.common.WindowGroupHolder;

import obtator.trader.common.Disposable;

class SearchPanel extends JPanel implements Disposable {
  private SearchWidget searchWidget;
  private GroupListener groupListener;
  final ToolbarPanel owner;

  public SearchPanel(ToolbarPanel owner, SearchWidget searchWidget, WindowGroupHolder groupSelector) {
    super();
    this.owner = owner;
    setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    add(ContractSearchHelper.createIcon());
    this.searchWidget = searchWidget;
    add(searchWidget);
    add(groupSelector);
    ComponentUtils.attach(groupSelector);
    setOpaque(false);
    // This call must come after owner is assigned, because bindGroup reaches the window through
    // it.
    bindGroup(groupSelector);
  }

  @Override
  public void destroy() {
    searchWidget.destroy();
    ToolbarPanel.getWindow(owner).removeGroupListener(groupListener);
  }

  private void bindGroup(WindowGroupHolder holder) {
    // The selector is seeded before its change listener is added, so this first set is not passed
    // back through ValueSyncListener.
    holder.setGroup(ToolbarPanel.getWindow(owner).getGroup());
    holder.addChangeListener(new ValueSyncListener(this, holder));
    // The listener is kept in a field so destroy can remove this same instance from the window.
    groupListener = new GroupChangeListener(this, holder);
    ToolbarPanel.getWindow(owner).addGroupListener(groupListener);
  }
}
