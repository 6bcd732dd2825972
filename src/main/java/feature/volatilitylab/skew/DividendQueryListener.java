/*
 * Lets the loader continue after a dividend schedule query whether it succeeds or fails: both
 * callbacks call the owner's proceed, and the returned schedule is not kept.
 */
package feature.volatilitylab.skew;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendScheduleListener;

import jutils.ChartUtils;

class DividendQueryListener implements DividendScheduleListener {
    final SkewDataLoader owner;

    DividendQueryListener(SkewDataLoader owner) {
        
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        // An error is only logged, so loading goes on without dividend data.
        ChartUtils.log("failed dividend query at ChartDataRequestor.request. Continue anyway");
        owner.proceed();
    }

    @Override
    public void onSchedule(DerivedSchedule result) {
        owner.proceed();
    }


}
