package feature.market.efp;

/** Looks the bridges of an EFP up once the client is logged on. */
class ClientReadyCallback implements Runnable {

   final EfpMarketBridge bridge;

   ClientReadyCallback(EfpMarketBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public void run() {
      EfpMarketBridge.subscribeBridgesOf(this.bridge);
   }
}
