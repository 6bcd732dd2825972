/*
 * Supplies a persistent ticket's contract menu with the ticket's tool bar, the order-entry menu
 * flavour and its contract editor.
 */
package trader.permticket;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractEditor;
import veldaren.wintab.ContractMenuProvider;
import veldaren.wintab.Toolbar;

import trader.permticket.embed.OrderEntryPanel;

class ContractMenuSource implements ContractMenuProvider
{
  final PersistentOrderTicket host;
  
  ContractMenuSource(PersistentOrderTicket host) {
    this.host = host;
  }
  
  @Override
  public Toolbar getToolbar() {
    return PersistentOrderTicket.toolbarOf(host);
  }
  
  @Override
  public ContractMenuFlavour getMenuFlavour()
  {
    return ContractMenuFlavour.ORDER_ENTRY;
  }
  
  @Override
  public JComponent getContractComponent()
  {
    // Both getters return the same editor from resolveContractEditor.
    return resolveContractEditor();
  }
  
  @Override
  public ContractEditor getContractEditor()
  {
    return resolveContractEditor();
  }
  
  @Override
  public boolean isStandalone()
  {
    return false;
  }
  
  private ContractEditor resolveContractEditor() {
    // Without an inline editor, the separate editor panel's editor is used. Otherwise the entry
    // panel's own editor is used, falling back to the separate panel when the ticket's view isn't
    // an OrderEntryPanel.
    return !PersistentOrderTicket.stateOf(host).getMode().hasInlineContractEditor() ? PersistentOrderTicket.editorPanelOf(host).getEditor() : host.orderTicketOf(host).getView() instanceof OrderEntryPanel ? ((OrderEntryPanel)host.orderTicketOf(host).getView()).getContractEditor() : PersistentOrderTicket.editorPanelOf(host).getEditor();
  }
}
