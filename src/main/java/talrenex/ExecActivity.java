/*
 * Base for activities on execution details. Subclasses decide per detail whether they apply, and
 * onStart does nothing unless overridden.
 */
package talrenex;

import jclient.Client;

import trader.common.activity.Activity;

public abstract class ExecActivity extends Activity
{
    public abstract boolean isApplicable(final ExecDetail detail);
    
    public void onStart() {
    }
    
    public static Client getClient() {
        return Client.getInstance();
    }
}
