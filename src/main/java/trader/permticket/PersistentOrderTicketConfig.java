/*
 * Holds the settings of the persistent order ticket: a window that cannot float, resize, close or
 * dock, together with its hotkeys, its columns and its change listeners. Two flags, the submit
 * button and the side LED, encode the order entry mode. resolveOrderEntryMode reads that mode from
 * the flags and setOrderEntryMode writes it back.
 */
package trader.permticket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeListener;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import jutils.ChartUtils;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigSource;
import trader.configuration.data.OrderTicketOptions;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class PersistentOrderTicketConfig extends TraderConfig implements OrderTicketOptions {

  private boolean m_showSubmitButton = true;
  private boolean m_showSideLED;
  private boolean m_useFollowMe = true;
  /**
   * This flag is transient, so it is never saved with the settings.
   */
  private transient boolean updating;
  private final Columns m_columns = new Columns();

  /**
   * Because the list is copy-on-write, a listener can add or remove listeners while
   * fireChangeListeners is iterating over it.
   */
  private transient List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

  @Override
  protected ButtonsMgr createButtonsMgr() {
    return new ButtonsMgr();
  }

  @Override
  protected HotkeyMgr createHotkeyMgr() {
    return new PersistentOrderTicketHotkeyMgr();
  }

  @Override
  public boolean isFloatable() {
    return false;
  }

  @Override
  public boolean isResizable() {
    return false;
  }

  @Override
  public boolean isCloseable() {
    return false;
  }

  @Override
  public boolean isDockable() {
    return false;
  }

  @Override
  public String getTag() {
    return ChainTags.PERSISTENT_ORDER_TICKET.getName();
  }

  /** The columns of the ticket's quote, which the ticket's hotkeys act on. */
  public Columns getColumns() {
    return m_columns;
  }

  public boolean getUpdating() {
    return updating;
  }

  public boolean getUseFollowMe() {
    return m_useFollowMe;
  }

  @Override
  public void setUpdating(boolean b) {
    updating = b;
  }

  public void setUseFollowMe(final boolean b) {
    m_useFollowMe = b;
  }

  public void addChangeListener(ChangeListener l) {
    listeners.add(l);
  }

  public void removeChangeListener(ChangeListener l) {
    listeners.remove(l);
  }

  public PersistentOrderTicketConfig() {
    this(ConfigSource.DEFAULT);
  }

  public PersistentOrderTicketConfig(ConfigSource source) {
    super( source );
    // A newly built configuration starts out as unmodified, whatever the superclass constructor
    // did.
    setModified(false);
  }

  /** Sets up a configuration read from the settings file: the defaults do not replace its saved entry mode. */
  public void initializeSaved(AppContext context) {
    // The two mode flags read from the file are kept across initialize and then restored. Whatever
    // initialize sets them to is discarded.
    boolean submit = m_showSubmitButton;
    boolean led = m_showSideLED;
    initialize(context);
    m_showSubmitButton = submit;
    m_showSideLED = led;
  }

  @Override
  protected void initDefaults() {
    // Only the LED is set here. The submit button is already true from its field initializer, so a
    // default configuration is in mode 3 when interactive mode is available.
    m_showSideLED = true;
  }

  public void fireChangeListeners() {
    for (ChangeListener changeListener : listeners) {
      // Every listener receives a null event, so listeners must not read the event's source.
      changeListener.stateChanged(null);
      // When skipChecks is set, only the first listener is notified.
      if(OrderEntryMode.skipChecks) break;
    }
  }

  @Override
  public void initListeners() {
    addChangeListener(new TicketConfigListener(getOwner()));
  }

  /**
   * Mapping: submit off gives mode 1; submit on with LED off gives mode 2; both on gives mode 3
   * when the interactive feature is enabled and mode 2 otherwise. When skipChecks is set, only the
   * submit flag decides, so true gives mode 3 and false gives mode 2.
   */
  public OrderEntryMode resolveOrderEntryMode() {

    boolean enabled = this.m_showSubmitButton;
    if (!OrderEntryMode.skipChecks) {
      if (!enabled) {
        return OrderEntryMode.MODE_1_BUY_SELL_ACTION;
      }
      enabled = m_showSideLED;
    }

    if (!OrderEntryMode.skipChecks) {
      if (!enabled) {
        return OrderEntryMode.MODE_2_BUY_SELL_TOGGLE;
      }
      enabled = getApp().getFeatures().isInteractiveModeEnabled();
    }

    if (enabled) {
      return OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE;
    }

    return OrderEntryMode.MODE_2_BUY_SELL_TOGGLE;
  }

  /**
   * This is the inverse of resolveOrderEntryMode. Storing mode 3 while interactive mode is
   * disabled reads back as mode 2. An unexpected value is logged and leaves both flags as they
   * were. A null mode throws NullPointerException at the switch.
   */
  public void setOrderEntryMode(OrderEntryMode mode) {
    switch (mode) {
      case MODE_1_BUY_SELL_ACTION:
        m_showSubmitButton = false;
        m_showSideLED = false;
        break;

      case MODE_2_BUY_SELL_TOGGLE:
        m_showSubmitButton = true;
        m_showSideLED = false;
        break;

      case MODE_3_BUY_SELL_INTERACTIVE:
        m_showSubmitButton = true;
        m_showSideLED = true;
        break;

      default:
        ChartUtils.logError("Unexpected mode:" + mode);
    }
  }

  public static ChainAction createDefaultAction() {
    return new OpenSettingsAction();
  }
}
