/*
 * Property-change listener that turns a "WSH" or "REUTERS_FUNDAMENTALS" property change into a
 * request for the matching TorleRelType on its panel; other property names cause no request.
 */
package jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FundamentalsListener
    implements PropertyChangeListener
{

    final FundamentalsPanel owner;

    FundamentalsListener(FundamentalsPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        int flag = AppContext.flag;
        String propertyName = evt.getPropertyName();
        String expected = "WSH";
        if(flag == 0)
        {
            // The return after the WSH request keeps the second check from running, so a single
            // event never produces two requests.
            if(propertyName == expected)
            {
                owner.request(torlerel.TorleRelType.WSH);
                return;
            }
            propertyName = evt.getPropertyName();
            expected = "REUTERS_FUNDAMENTALS";
        }
        if(propertyName == expected)
            owner.request(torlerel.TorleRelType.REUTERS_FUNDAMENTALS);
    }
}
