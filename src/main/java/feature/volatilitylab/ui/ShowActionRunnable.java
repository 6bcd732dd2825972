/*
 * Carries one article from a SubscriptionCallback into ShowVolatilityLabAction.openWindows,
 * together with that callback's action, session and component.
 */
package feature.volatilitylab.ui;

import jclient.Article;

class ShowActionRunnable
implements Runnable {
    final Article quote;
    final SubscriptionCallback listener;

    ShowActionRunnable(SubscriptionCallback subscriptionCallback, Article article) {
        this.listener = subscriptionCallback;
        this.quote = article;
    }

    @Override
    public void run() {
        ShowVolatilityLabAction.openWindows(this.listener.action, this.listener.session, this.listener.component, this.quote);
    }
}
