/*
 * Singleton mode descriptor that produces RelativeTickersContent instances.
 */
package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.ContentMode;
import jxmlable.DontObfuscate;

public class RelativeTickersMode implements DontObfuscate, ContentMode<RelativeTickersContent> {
   /** Static instance */
   public static final RelativeTickersMode INSTANCE = new RelativeTickersMode();

   private RelativeTickersMode() {
   }

   @Override
   public RelativeTickersContent newContent() {
      RelativeTickersContent content = new RelativeTickersContent();
      // initialize runs before the content is returned, so its comparison content is already
      // cleared.
      content.initialize();
      return content;
   }
}
