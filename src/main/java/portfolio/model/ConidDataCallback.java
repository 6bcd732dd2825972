/*
 * Handles the reply to one contract request. An article is stored under its conid in the shared
 * results map and added to the tracker. An error logs a warning and drops the conid instead. In
 * both cases processContracts runs again over the shared maps.
 */
package portfolio.model;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ArticleCallback;

class ConidDataCallback implements ArticleCallback {
    final java.util.HashMap results;
    final Integer conid;
    final jfa.models.Model model;
    final java.util.HashMap modelsMap;
    final AccountDataModel owner;
    
    ConidDataCallback(
            AccountDataModel owner, 
            java.util.HashMap results, 
            Integer conid,
            jfa.models.Model model, 
            java.util.HashMap modelsMap) 
    {
        this.owner = owner;
        this.results = results;
        this.conid = conid;
        this.model = model;
        this.modelsMap = modelsMap;
    }
    @Override
    public void onArticle(Article art) {
        results.put(conid, art);
        AccountDataModel.getTracker(owner).addArticle(art);
        AccountDataModel.processContracts(owner, model, results, 
                modelsMap);
    }
    @Override
    public void onError(String error) {
        ChartUtils.warn(
                "Request for ec rejected for conid=" + conid + 
                " in ModelInvestmentPlaner: " + error);
        // Removing the entry means processContracts runs without any article for this conid rather
        // than with a stale one.
        results.remove(conid);
        AccountDataModel.processContracts(owner, model, results, 
                modelsMap);
    }
}
