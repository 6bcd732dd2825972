package feature.login;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.FormSubmitEvent;

import obtator.trader.common.UrlOpener;

/**
 * A link of the compliance notice opens in the browser; its form's button (the acknowledgement)
 * closes the notice.
 */
class ComplianceLinkListener implements HyperlinkListener {
    final ComplianceDialog dialog;

    ComplianceLinkListener(ComplianceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        if (e instanceof FormSubmitEvent) {
            this.dialog.dispose();
        } else if (e.getURL() != null) {
            UrlOpener.open(e.getURL().toString());
        }
    }
}
