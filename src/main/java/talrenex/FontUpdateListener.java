/*
 * Relays each font change to its panel's onFontUpdate; the new font itself is not passed on.
 */
package talrenex;

import java.awt.Font;

import jclient.FontListener;

class FontUpdateListener
    implements FontListener
  {
    final FontAwarePanel m_this;

    FontUpdateListener(FontAwarePanel panel)
    {
      m_this = panel;
    }

    @Override
    public void fontChanged(Font font)
    {
      m_this.onFontUpdate();
    }
  }
