package feature.tape;

import jclient.record.FeedListener;

/** When the feed comes back the tape subscribes again. */
class TapeFeedListener implements FeedListener {

    final TimeSalesTapeModel model;

    TapeFeedListener(TimeSalesTapeModel model) {
        this.model = model;
    }

    public void onFeedChanged(boolean available) {
        TimeSalesTapeModel.refreshSubscription(model);
    }
}
