/*
 * Adds a per-article on or off switch to Toggleable.
 */
package torlerel;

import jclient.Article;

public interface OptionToggleable extends Toggleable {
   void setEnabledFor(Article article, boolean enabled);
}
