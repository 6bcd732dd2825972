/*
 * Dependency check that, outside gateway mode, initializes the client engine, logs its JFreeChart
 * and JCommon versions and requires exactly 1.0.8 and 1.0.12.
 */
package jclient.login;

import ibgconnect.GatewayMode;

import jclient.ClientContext;

import jutils.ChartUtils;

/** Checks JFreeChart version. */
final class JFreeChartVersionCheck
    implements DependencyCheck
{
    /** {@inheritDoc}
     *
     * @throws Exception
     */
    @Override
    public void check( )
        throws Exception
    {
        // In gateway mode the check passes without touching the engine.
        if ( GatewayMode.isActive( ) )
        {
            return;
        }

        ClientContext.initEngine( );

        String s = ClientContext.engine.getJFreeChartVersion( );
        String s1 = ClientContext.engine.getJCommonVersion( );

        ChartUtils.log( "jfreechart version =" + s );
        ChartUtils.log( "jcommon version =" + s1 );

        // Any other pair throws a plain Exception rather than VersionException, so
        // JarDependencyChecker reports it as a missing jar.
        if ( s.equals( "1.0.8" ) && s1.equals( "1.0.12" ) )
        {
            return;
        }

        throw new Exception( "Version Exception" );
    }

}
