package feature.activitymonitor.ui;

import feature.font.FontType;

/**
 * Gives the orders table the monitor's font again and places the watermark anew.
 */
class FontChangeTask implements Runnable {

    final OrdersActivityView view;

    FontChangeTask(OrdersActivityView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getTable().setFont(FontType.ACTIVITY_MONITOR.font());
        OrdersActivityView.updateBlade(view);
    }
}
