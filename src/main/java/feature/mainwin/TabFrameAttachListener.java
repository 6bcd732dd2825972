/*
 * Attach listener that hands each attached window configuration and slot key, together with the
 * current client window factory flags, to TabFrameFactory.attachWindow for its factory.
 */
package feature.mainwin;

import belvalio.WindowConfiguration;

import trader.common.factory.ClientWindowFactory;
import trader.common.factory.WindowAttachListener;
import trader.common.SlotKey;

class TabFrameAttachListener implements WindowAttachListener {
  final TabFrameFactory manager;

  TabFrameAttachListener(TabFrameFactory factory) {
    manager = factory;
  }

  @Override
  public void attach(WindowConfiguration cfg, SlotKey key) {
    TabFrameFactory.attachWindow(manager, ClientWindowFactory.getFlags(), cfg, key);
  }
}
