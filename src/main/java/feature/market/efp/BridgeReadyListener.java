package feature.market.efp;

import feature.market.MarketListener;

/** A listener of an EFP market bridge that is also told once the bridge has all its parts. */
public interface BridgeReadyListener extends MarketListener {

   void onBridgeReady();
}
