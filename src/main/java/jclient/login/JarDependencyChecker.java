package jclient.login;

import jutils.DetachableContainer;
import jutils.MessageBox;

/** Checks jar files dependencies, i.e. presence of all required jar files with
 * compatible versions. */
public class JarDependencyChecker
{
    /** System property used to skip the dependencies check. */
    private static final String JAR_SKIP_CHECK_PROPERTY =
        "jar.dependency.skipcheck";

    private static final String JFREECHART_EXPECTED_VERSION =
        "1.0.8";

    private static final String JFREECHART_VERSION =
        "1.0.9";

    private static final String JCOMMON_VERSION = "1.0.12";
    private static final String RSS_VERSION = "1.2.22";
    private static final String JALVATRA_VERSION = "2.0.14";
    private static final String NIA_VERSION = "1.11.15";
    private static final String JOLT_VERSION = "1.1.56";
    private static final String MODELNAV_VERSION = "2.2";

    private static final String HTTP_CLIENT_PACKAGE =
        "org.apache.http.client";

    private static final String HTTP_PACKAGE = "org.apache.http";
    private static final String HTTP_CORE_VERSION = "4.3";

    private static final String HTTP_CLIENT_VERSION = "4.3";

    /** Checks that all required jar files exist and have proper versions.
     * @return <code>true</code> if all dependencies are satisfied,
     * <code>false</code> otherwise. */
    public static boolean checkDependencies( )
    {
        // Running with -Djar.dependency.skipcheck=true skips every check. Any other value, or
        // none, runs them.
        if (  "true".equals( System.getProperty( JAR_SKIP_CHECK_PROPERTY, "f" ) ) ) {
            return  true; }

        /** List of all dependency checks to be performed. */
        DependencyCheck[] checks = new DependencyCheck[] {
                new JFreeChartVersionCheck( ),
                new JDOMFactoryCheck( ),
                new JalvaTraVersionCheck( ),
                new NiaVersionCheck( ),
                new JoltVersionCheck( ),
                new ModelNavVersionCheck( ),
                new HsqldbVersionCheck( ),
                new HttpClientVersionCheck( ), };

        // Must stay index-aligned with checks: jarFileNames[i] holds the names shown when
        // checks[i] fails. Both arrays have eight entries.
        String[] jarFileNames = {
                "jfreechart-" + JFREECHART_VERSION + ".jar\n   jcommon-"
                    + JCOMMON_VERSION + ".jar",
                "rss.jar",
                "jalvatra.jar",
                "nia.jar",
                "jolt.jar",
                "modelnav.jar",
                "hsqldb.jar",
                "httpcore-" + HTTP_CORE_VERSION + ".jar\n    httpclient-"
                    + HTTP_CLIENT_VERSION + ".jar" };

        // Stops at the first failing check, so later checks don't run.
        for (  int i = 0; i < checks.length; i++ ) {
            if (  !runCheck( checks[i], jarFileNames[i] ) )
                    return  false;
        }
        return  true;
    }

    /** Runs the given <code>DependencyCheck</code> through its
     * {@link DependencyCheck#check()} method.
     * @param check instance of <code>DependencyCheck</code> implementation to be run.
     * @param jarNames names of the checked jar files, shown on failure.
     * @return <code>true</code> if all dependencies are satisfied and
     * <code>false</code> otherwise. */
    private static boolean runCheck( DependencyCheck check,
            String jarNames )
    {
        try

        {
            check.check( );
        }
        // Version Exception...version of the jar different than expected
        catch ( VersionException v )
        {
            // Detached containers are deactivated before the modal error box is shown.
            DetachableContainer.setActive( false );
            MessageBox.showModal( null,
             "Fatal Error: one of the following jar's version is wrong:\n   "
                + jarNames + v.getMessage( ) + "\n"
                + "Please make sure you run the application from the shortcut that was\n"
                + "installed on your desktop or on the Start menu when you upgraded.\n\n"
                + "The application will now terminate.",
             1 );

            return  false;
        }
        // could not determine version of jar or jar missing completely
        catch ( Throwable t )
        {
            DetachableContainer.setActive( false );
            MessageBox.showModal( null,
             "Fatal Error: one of the following jar files is missing from the classpath:\n   "
                + jarNames + "\n"
                + "Please make sure you run the application from the shortcut that was\n"
                + "installed on your desktop or on the Start menu when you upgraded.\n\n"
                + "The application will now terminate.",
             1 );

            return  false;
        }
        return  true;
    }
}
