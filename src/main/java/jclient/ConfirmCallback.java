/*
 * Answers the confirm dialog for an order by submitting it through OrderController on either
 * button. Cancel logs the user message and submits at once with the last flag false. OK schedules
 * a ConfirmTask, which later calls submitConfirmed to submit with that flag true. The owner,
 * executor, order, timestamp, confirmed flag and messages are captured at construction and passed
 * through unchanged.
 */
package jclient;

import feature.selector.menu.MenuCallback;
import jutils.thread.TaskExecutor;
import ji18n.messages.UserMessage;
import jutils.ChartUtils;

/**
 * Callback of the confirm dialog.
 */
class ConfirmCallback implements MenuCallback {

    private final OrderController  owner;
    private final UserMessage messages;
    private final String          title;
    private final Order      order;
    private final TaskExecutor    executor;
    private final long            timestamp;
    private final boolean         confirmed;

    ConfirmCallback(OrderController owner, UserMessage messages, String title, Order order, TaskExecutor executor, long timestamp,
            boolean confirmed) {
        this.owner = owner;
        this.messages = messages;
        this.title = title;
        this.order = order;
        this.executor = executor;
        this.timestamp = timestamp;
        this.confirmed = confirmed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel() {
        ChartUtils.logMessage(messages.getMessage());
        OrderController.submit(owner, executor, order, timestamp, confirmed, messages, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onOK() {
        // Submission is deferred through runLater rather than done inline, and the task reads the
        // captured fields back through submitConfirmed.
        ChartUtils.runLater(new ConfirmTask(this));
    }

    /** Lets the confirm task submit the order with the values held here, as confirmed. */
    static void submitConfirmed(ConfirmCallback callback) {
        OrderController.submit(callback.owner, callback.executor, callback.order, callback.timestamp, callback.confirmed,
                callback.messages, true);
    }
}
