package trader.permticket;

import belvalio.ContentCopySettings;

import veldaren.wintab.WintabECContextContent;

import trader.configuration.data.ArQuoteElements;
import trader.permticket.embed.EmbedOrderState;
import trader.tab.TabPage;

public class PersistentOrderTicketContent extends WintabECContextContent {
  public PersistentOrderTicketContent() {
  }

  public PersistentOrderTicketContent(boolean allowLinkChange) {
    super(allowLinkChange);
  }

  @Override
  public void attachPage( TabPage instance ) {
    // The page is attached only when copy-settings is enabled and the content type is not a quote
    // element.
    boolean skip = canCopySettings();
    if (!( OrderEntryMode.skipChecks )) {
      if (!( skip ))
        return;
      else
        skip = ArQuoteElements.isQuoteElement(getContentType());
    }
    if (!( skip )) {
      getContext().getTabManager().getPageRegistry().attach( instance, this );
    }
  }

  @Override
  public ContentCopySettings getCopySettings() {
    // Copying settings is offered only while the copy-settings feature is enabled.
    return ContentCopySettings.createOptional(getContext().getTabManager().getPageRegistry(), canCopySettings());
  }

  private boolean canCopySettings() {
    return getContext().getFeatures().isCopySettingsEnabled();
  }

  /** A content of a predefined workspace is saved with the workspace. */
  public void setPredefined(boolean predefined) {
    setPersistent(predefined);
  }

  /** Whether the content comes with saved settings: the contracts it showed. */
  public boolean hasSettings() {
    return getQuoteElements() != null && !getQuoteElements().isEmpty();
  }

  /** The state that the ticket of this content edits its order in. */
  public EmbedOrderState createState(PersistentOrderTicket ticket) {
    return new EmbedOrderState(ticket);
  }
}
