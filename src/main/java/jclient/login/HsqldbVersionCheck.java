package jclient.login;

import org.hsqldb.jdbcDriver;

/** Checks that the HSQLDB jar is there and reports a 1.8 driver. */
final class HsqldbVersionCheck
    implements DependencyCheck
{
    @Override
    public void check( )
        throws Exception
    {
        jdbcDriver driver = new jdbcDriver( );
        String s = driver.getMajorVersion( ) + "." + driver.getMinorVersion( );

        if ( !"1.8".equals( s ) )
        {
            throw new VersionException( " Linked version: " + s +
             " Expected version: " + "1.8" );
        }
    }
}
