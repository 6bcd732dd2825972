package jclient.login;

import jutils.ChartUtils;

import org.jdom.JDOMFactory;

/** Checks the presence of JDOM jar.  */
final class JDOMFactoryCheck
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
        // Referencing JDOMFactory.class fails with NoClassDefFoundError when the JDOM jar is
        // absent.
        ChartUtils.log( "JDOMFactory Class =" +
         JDOMFactory.class.toString( ) );
    }
}
