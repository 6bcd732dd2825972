/*
 * One point of a skew curve: a contract with call and put implied volatilities, both
 * Double.MAX_VALUE until set. Each point registers itself as a holder of its contract.
 */
package feature.volatilitylab.skew;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleHolder;

public class SkewPoint implements ArticleHolder {
   private final Article contract;
   private double callIv = Double.MAX_VALUE;
   private double putIv = Double.MAX_VALUE;

   public double getCallIv() {
      return this.callIv;
   }

   public double getPutIv() {
      return this.putIv;
   }

   public Article getContract() {
      return this.contract;
   }

   public void setCallIv(double callIv) {
      this.callIv = callIv;
   }

   public void setPutIv(double putIv) {
      this.putIv = putIv;
   }

   public SkewPoint(int id) {
      // Looks the contract up by id; the other constructor then calls addHolder on the result.
      this(AppContext.getInstance().getArticles().find(id));
   }

   public SkewPoint(Article contract) {
      this.contract = contract;
      this.contract.addHolder(this);
   }

   /**
    * Each side is halved before adding, so two unset values give Double.MAX_VALUE, where (callIv +
    * putIv) / 2 would overflow to infinity.
    */
   public double getAverageIv() {
      return 0.5D * this.callIv + 0.5D * this.putIv;
   }

   @Override
public String toString() {
      return this.getContract().toDisplayString(true, false) + " callIv " + this.callIv + " putIv " + this.putIv;
   }
}
