package feature.mdbuttons;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.Article;

import ji18n.Language;

/**
 * A menu item enabling the switch to another quote page.
 */
final class SwitchToMenuItem extends JMenuItem implements ContextProvider
{
  private final Article context;
  private final String targetName;

  /**
   * Returns the context of this menu item.
   */
  @Override
  public Article getContext()
  {
    return context;
  }

  /**
   * Returns the name of the page to which this menu item allows switching to.
   */
  @Override
  public String getTargetName()
  {
    return targetName;
  }

  /**
   * Constructor.
   *
   * @param article    The article for which we construct this menu item.
   * @param targetName The name of the page to switch to.
   */
  private SwitchToMenuItem(Article article, String targetName)
  {
    // The label is the localized "Switch_to" text, with the target page name as its argument.
    super(Language.getString("Switch_to", targetName));

    context = article;
    this.targetName = targetName;
  }

  /**
   * Purges this menu item of all its action listeners.
   */
  private void removeAllActionListeners()
  {
    // getActionListeners returns a fresh array, so removing listeners while looping over it does
    // not disturb the iteration.
    for (ActionListener listener : getActionListeners())
    {
      removeActionListener(listener);
    }
  }

  /**
   * Removes any listeners from the menu item. Has to be done prior to reusing it.
   */
  static void resetMenuItem(SwitchToMenuItem menuItem)
  {
    // Only listeners are cleared. The article and target name stay as they were set at
    // construction.
    menuItem.removeAllActionListeners();
  }

  /**
   * Constructor giving other classes of this package access to the private constructor.
   */
  SwitchToMenuItem(Article article, String targetName, MenuItemAccess access)
  {
    this(article, targetName);
  }
}
