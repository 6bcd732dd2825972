/*
 * A label whose font follows the blade host's text font, read again on each font change event.
 */
package trader.permticket;

import feature.font.FontChangeEvent;

import veldaren.plaf.BladeHost;

final class FontChangeLabel extends FontAwareLabel { final BladeHost fontSource;
  FontChangeLabel(BladeHost fontSource) { super();
    this.fontSource = fontSource;
  }
  
  @Override
  public void fontChanged(FontChangeEvent fontEvent) {
    setFont(fontSource.getTextFont());
  }
}
