/*
 * Contract for a view that displays RatioData and reports its state.
 */
package feature.company.ratios;

import jclient.TopView;

public interface RatioView {

   boolean isActive();
   
   TopView getTopView();
      
   void setRatios( RatioData ratios);
      
   boolean isReady();
}
