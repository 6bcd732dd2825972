/*
 * Handles an article result by wrapping it, with the stored action, session and component, in a
 * ShowActionRunnable. It hands that runnable to ChartUtils.runOnEdt, which then calls
 * ShowVolatilityLabAction.openWindows.
 */
package feature.volatilitylab.ui;

import java.awt.Component;

import jclient.Article;
import jclient.SettingsHolder;

import jutils.ChartUtils;

import trader.common.data.ArticleListener;

class SubscriptionCallback
implements ArticleListener {
    final SettingsHolder session;
    final Component component;
    final ShowVolatilityLabAction action;

    SubscriptionCallback(ShowVolatilityLabAction showVolatilityLabAction, SettingsHolder settingsHolder, Component component) {
        this.action = showVolatilityLabAction;
        this.session = settingsHolder;
        this.component = component;
    }

    @Override
    public void onResult(Article article) {
        ChartUtils.runOnEdt(new ShowActionRunnable(this, article));
    }
}
