package jcolumn;

import java.awt.Component;
import java.awt.Font;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import belvalio.DisplayType;
import belvalio.IPriceFormatter;

import trader.common.ComponentFactory;

public class PriceFontHelper {
  /**
   * @return AppContext
   */
  private static AppContext getSession() {
    return AppContext.getInstance();
  }

  /**
   * Adjust font for Price column.
   */
  public static void applyPriceFont(Component component, Article contract) {
    applyQuoteFont(component, contract);
  }

  /**
   * Adjust font for a value of the given security type, exchange and currency.
   */
  public static void applyStyledText(Component component, SecType r, String exchange, String currency) {
    applyRateFont(component, r, exchange, currency);
  }
  
  /**
   * Apply font using supplied <code>IPriceFormatter</code>.
   */
  public static void applyPriceFormatFont(Component component, IPriceFormatter formatter, Article contract) {
    // An empty contract yields a null type, so applyFormatterFont returns without touching the
    // font.
    applyFormatterFont(component, formatter, Article.isEmpty(contract) ? null : contract.getSecType());
  }  

  /**
   * Apply font using the contract's price formatter.
   */
  private static void applyQuoteFont(Component component, Article en2) {
    if (Article.isEmpty(en2)) {
      applyFormatterFont(component, IPriceFormatter.DEFAULT, null);
    } else {
      applyFormatterFont(component, getSession().priceFormatter(en2), en2.getSecType());
    }
  }  

  /**
   * Apply font using the formatter for the given type, exchange and currency.
   */
  private static void applyRateFont(Component component, SecType r, String exchange, String currency) {
    applyFormatterFont(component, getSession().typeFormatter(r, SecType.DEFAULT, exchange, currency), r);
  }
  
  /**
   * Switch italics on or off depending on the formatter and the display type.
   * 
   * @param type art type
   */
  private static void applyFormatterFont(Component component, IPriceFormatter formatter, SecType type) {
    // Only stocks are styled; any other or null type, or a null component, leaves the font
    // unchanged.
    if (component == null || SecType.STK != type) {
      return;
    }

    final Font baseFont = component.getFont();
    // Despite the name, a highlighted formatter turns on italics, not bold.
    final boolean inBold = formatter.isHighlighted();
    
    // Italic applies when highlighted or when the display type is SLB_REBATE_RATE; otherwise only
    // a plain-italic font is reset.
    if (!inBold && getSession().settings().displayType() != DisplayType.SLB_REBATE_RATE) {
      // Remove italics left over from earlier use of the component.
      if (baseFont.getStyle() == Font.ITALIC) {
        component.setFont(ComponentFactory.plain(baseFont));
      }
      
      return;
    }
    
    // The style is compared exactly, so a bold-italic font also goes through
    // ComponentFactory.italic.
    if (baseFont.getStyle() != Font.ITALIC) {
      component.setFont(ComponentFactory.italic(baseFont));
    }
  }
}
