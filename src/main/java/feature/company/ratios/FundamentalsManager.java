package feature.company.ratios;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.Article;

import jfix.SecType;

/**
 * Keeps the fundamental ratios loaded per contract id, the contracts removed from the request, and
 * the requests waiting for fundamentals.
 */
class FundamentalsManager {

   private final Set<Integer> removedContracts = new HashSet<Integer>();

   private final Map<Integer, RatioData> ratiosByConId = new HashMap<Integer, RatioData>();

   private final Map<Integer, FundamentalsRequest> requests = new HashMap<Integer, FundamentalsRequest>();

   /** The cached ratios of the contract id, or null. */
   RatioData findRatios(int conId) {
      synchronized (ratiosByConId) {
         return ratiosByConId.get(conId);
      }
   }

   /** Only stocks carry fundamental data. */
   static boolean hasFundamentals(Article article) {
      return article.getSecType() == SecType.STK;
   }

   static Set<Integer> getRemovedContracts(FundamentalsManager owner) {
      return owner.removedContracts;
   }

   /** Subscribes to the fundamentals of the underlying; the ratios are then given to the contract. */
   static void requestFinalUnderlying(FundamentalsManager owner, Article contract, Article underlying, RatiosListener callback) {
      FundamentalsRequest request = new FundamentalsRequest(owner, contract, underlying, callback);
      synchronized (owner.requests) {
         owner.requests.put(underlying.getConId(), request);
      }
      request.start();
   }
}
