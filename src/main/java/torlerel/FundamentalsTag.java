/*
 * Serves company fundamentals as a non-streaming text request. checkValidity needs the
 * fundamentals setting switched on and an unrestricted article. isAvailable answers from the app's
 * fundamentals cache when it can. parseTickData turns the decoded text into CompanyRatios, stores
 * them on the record, and then either tells the cache about the update or records an error there.
 */
package torlerel;

import feature.company.ratios.CompanyRatios;

import jccp.ByteCodec;
import jccp.MarketDataType;

import jclient.MarketRecord;
import jclient.record.KeepAlivePreference;
import jclient.Article;

import jcomb.ActivityMonitorWidget;

import jfix.SecType;

import jutils.ChartUtils;

public class FundamentalsTag extends AbstractTorleRelTag {
   public FundamentalsTag() {
      super(258, 47, "Fundamentals");
   }

   @Override
   public boolean checkValidity(Article article, AbstractTorleRelTag.OverrideValidityCheck check) {
      return this.getApp().getSettings().getFundamentals().isEnabled() && !article.isRestricted();
   }

   @Override
   public boolean isStreaming() {
      return false;
   }

   @Override
   public boolean isSupported(SecType secType) {
      return true;
   }

   @Override
   public boolean isAvailable(Article article) {
      // On a cache hit the ratios are copied onto the record before returning true, so callers
      // find the record already filled in.
      CompanyRatios ratios = this.getApp().getFundamentalsCache().get(article.getConid());
      if(ratios == null) {
         return false;
      } else {
         article.getData().getRecord(KeepAlivePreference.AS_IS).setRatios(ratios);
         return true;
      }
   }

   @Override
   public String getRequestType(Article article) {
      return "RTRSFND";
   }

   @Override
   public int getReqId(Article article) {
      // A request conid of 0 means none was set, so the article's own conid becomes the request
      // id.
      return article.getRequestConid() == 0?article.getConid():article.getRequestConid();
   }

   @Override
   public String getTickerSymbol(Article article) {
      return article.getData().getSymbol();
   }

   @Override
   public SecType getContract(Article article) {
      return article.getContractSecType();
   }

   @Override
   public ActivityMonitorWidget getFundamentalsInfo(Article article) {
      return null;
   }

   @Override
   public int parseTickData(int tagId, double value, byte[] data, MarketRecord record, int conid, MarketDataType type) {
      try {
         String text = ByteCodec.decode(data);
         CompanyRatios ratios = CompanyRatios.parse(record.getArticle().getConid(), text);
         // An empty parse result is stored as the shared EMPTY instance rather than the parsed
         // object, and the cache keeps a "Not available" error for the conid.
         if(CompanyRatios.isEmpty(ratios)) {
            record.setRatios(CompanyRatios.EMPTY);
            this.getApp().getFundamentalsCache().putError(conid, "Not available");
         } else {
            record.setRatios(ratios);
            this.getApp().getFundamentalsCache().onUpdated(record.getArticle());
         }

         // The update fires in both branches, so listeners see either real ratios or EMPTY.
         record.update();
      } catch (Exception e) {
         // A failure in decoding or parsing skips record.update, logs the raw bytes, and leaves
         // the exception message as the cached error for this conid.
         ChartUtils.error("Fundamentals error for conid:" + conid + " ec:" + record.getArticle() + " dataSize:" + data.length + " data:" + new String(data), e);
         this.getApp().getFundamentalsCache().putError(conid, e.getMessage());
      }

      return RESULT_HANDLED;
   }
}
