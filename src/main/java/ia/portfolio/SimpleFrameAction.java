package ia.portfolio;

import java.awt.event.ActionEvent;

class SimpleFrameAction extends PortfolioActionBase {
    final ActionItemOwner handler;

    SimpleFrameAction(final ActionItemOwner handler, final String s) {
        super(s);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        ActionItemOwner.runFrameAction(this.handler, actionEvent);
    }
}
