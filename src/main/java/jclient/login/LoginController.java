package jclient.login;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import feature.crossorder.CrossOrderManager;
import feature.mainwin.TabFrameFactory;
import feature.optionexercise.suggestion.OptionExerciseMgr;
import feature.slb.SlbRerateMgr;
import feature.watchlist.WatchlistManager;

import jclient.AppContext;
import jclient.Settings;

import jutils.ChartUtils;

import jxmlable.XmlParser;

import obtator.jclient.login.ClientLoginFrame;
import obtator.jclient.login.LoginCredentials;

import trader.common.tag.ChainTags;
import trader.quotematrix.QuoteMatrixLayoutMgr;
import trader.tab.TabPage;

/**
 * Leads the user from the start to the login window and, once the server has let the user in,
 * through the rest of the login: the settings are loaded (a corrupted settings file is reported
 * first, and the login waits for that report), applied, and the application opens.
 */
public class LoginController
{
    private Settings settings;
    private File corruptedFile;
    private File settingsFile;
    private boolean continued;

    /** Shows the login window on the event thread, under the shared chart lock. */
    public static void startLogin( )
    { SwingUtilities.invokeLater( new SynchronizedRunner( ) ); }

    public static void showLogin( )
    { new ClientLoginFrame( LoginCredentials.restored( ) ).start( false ); }

    /** The context of the running client that the login fills. */
    public static AppContext getContext( )
    { return AppContext.getInstance( ); }

    /**
     * Loads the login settings anew; the context takes and applies them, and the main toolbar takes
     * its setting, whose items are filled again as at the login.
     */
    public static void reloadSettings( )
    {
        Settings reloaded = getContext( ).getController( ).loadSettings( );
        reloaded.attach( getContext( ) );
        getContext( ).applySettings( reloaded );
        reloaded.apply( );
        AppContext.getMainFrame( ).getToolbar( ).setToolbarSetting( reloaded.getToolbarSetting( ) );
    }

    static void connect( LoginController controller )
    { controller.connect( ); }

    static void finishConnect( LoginController controller )
    { controller.finishConnect( ); }

    static void setCorruptedDialog( LoginController controller, CorruptedDataDialog dialog )
    { controller.setCorruptedDialog( dialog ); }

    /**
     * The settings file of the login: the one settings file of the settings folder, or the one the
     * user picks when it holds several; with none, the user's own file, made when it is saved.
     */
    File getSettingsFile( )
    {
        File dir = new File( belvalio.Settings.getDirectory( ) );
        File[] files = dir.listFiles( new SettingsFileFilter( this ) );
        if ( files != null && files.length > 1 )
        {
            File chosen = new LoginDialog( null, files ).choose( );
            if ( chosen != null )
            { return chosen; }
        }
        if ( files != null && files.length > 0 )
        { return files[ 0 ]; }
        String user = getContext( ).getLoginInfo( ).getCredentials( ).getUserName( );
        return new File( dir, belvalio.Settings.ROOT + "_" + ( user != null ? user : "" ) + ".xml" );
    }

    /**
     * Reads the settings file into new settings. A file that cannot be read as settings is kept as
     * the corrupted file, and the login goes on with the settings' defaults.
     */
    synchronized Settings loadSettings( )
    {
        Settings loaded = new Settings( );
        File file = getSettingsFile( );
        settingsFile = file;
        corruptedFile = null;
        try
        {
            InputStream in = new FileInputStream( file );
            try
            { XmlParser.readInto( loaded, in ); }
            finally
            { in.close( ); }
        }
        catch ( FileNotFoundException e )
        { ChartUtils.log( "No settings file " + file + " yet; default settings are used" ); }
        catch ( Exception e )
        {
            ChartUtils.logError( "Settings file " + file + " is corrupted: " + e );
            loaded = new Settings( );
            corruptedFile = file;
        }
        settings = loaded;
        return loaded;
    }

    /**
     * Writes the settings into the file they were loaded from (the user's own file when none was),
     * in the form loadSettings reads; the settings directory is made when it is missing.
     */
    public synchronized File saveSettings( Settings saved )
        throws Exception
    {
        File file = settingsFile != null ? settingsFile : getSettingsFile( );
        File dir = file.getAbsoluteFile( ).getParentFile( );
        if ( dir != null && !dir.isDirectory( ) && !dir.mkdirs( ) )
        { throw new IOException( "Cannot make the settings directory " + dir ); }
        saved.takeWindows( getContext( ) );
        java.io.OutputStream out = new java.io.FileOutputStream( file );
        try
        { jxmlable.XmlWriter.write( saved, out ); }
        finally
        { out.close( ); }
        settingsFile = file;
        return file;
    }

    /**
     * The connection is up: the settings are loaded, a corrupted file is reported (at most once in
     * twelve hours) and the login waits for the report; else it goes on at once.
     */
    private void connect( )
    {
        loadSettings( );
        File corrupted = corruptedFile;
        if ( corrupted != null && CorruptedDataDialog.canShowAgain( ) )
        {
            TabPage page = new TabPage( getContext( ), ChainTags.CORRUPTED_DATA_TITLE.getText( ), corrupted.getName( ) );
            new ManagedCorruptedDataDialog( this, page, corrupted.getPath( ) ).open( corrupted );
            return;
        }
        continueLogin( );
    }

    /** Goes on with the login once: the settings are applied on the event thread. */
    void continueLogin( )
    {
        Settings s;
        synchronized ( this )
        {
            if ( continued )
            { return; }
            continued = true;
            s = settings;
        }
        Runnable step = new ConnectedRunnable( this, s );
        if ( SwingUtilities.isEventDispatchThread( ) )
        { step.run( ); }
        else
        { SwingUtilities.invokeLater( step ); }
    }

    /** The report dialog is gone (null): the login goes on, whether the report was sent or not. */
    private void setCorruptedDialog( CorruptedDataDialog dialog )
    {
        if ( dialog == null )
        { continueLogin( ); }
    }

    /**
     * The last step: the main window is made and the desktop shows it, then the tasks that waited
     * for the start-up run; a start that names a product says so.
     */
    private void finishConnect( )
    {
        AppContext context = getContext( );
        TabFrameFactory factory = context.getFactories( ).getTabFrameFactory( );
        factory.mainWin( );
        // The services of the main window's watchlists: the quote matrix layouts and the watchlist manager;
        // the cross order manager that cross entry sends its crosses through, and the option exercise
        // suggestions that the portfolio's exercise controller subscribes to.
        QuoteMatrixLayoutMgr layouts = new QuoteMatrixLayoutMgr( );
        layouts.init( context );
        AppContext.getMainFrame( ).getLayoutSupport( ).setLayoutManager( layouts );
        context.getServiceRegistry( ).register( "WatchlistMgr", new WatchlistManager( ) );
        context.getServiceRegistry( ).register( CrossOrderManager.SERVICE_NAME, new CrossOrderManager( ) );
        context.getServiceRegistry( ).register( OptionExerciseMgr.SERVICE_NAME, new OptionExerciseMgr( ) );
        // The stock loan rerate manager, which keeps the pending rerate requests of the account trades for its observers.
        SlbRerateMgr slbRerates = new SlbRerateMgr( );
        slbRerates.initialize( );
        context.getServiceRegistry( ).register( "SlbRerateMgr", slbRerates );
        // Its observer, which makes the main toolbar's Trades button blink while a rerate is pending.
        slbRerates.addObserver( new jtoolbar.SlbRerateBlinker( slbRerates ) );
        // The factory of the position rollover sidecars, which the portfolio rows' Roll opens.
        context.getBeanRegistry( ).register( "PositionRolloverSidecarFactory",
                new feature.combo.roll.PositionRolloverSidecarFactoryCreator( ).createBean( "PositionRolloverSidecarFactory", null ) );
        // The news settings take their defaults, and the news engine starts fetching the news of the news windows.
        context.getSettings( ).getRssSettings( ).initDefaults( );
        context.getServices( ).getRssManager( ).applySettings( context.getSettings( ) );
        // The indicator plug-in installs its indicators, which the charts offer.
        context.getFeatureManager( ).refresh( );
        factory.showDesktop( );
        context.getStartupTasks( ).runAll( );
        context.setLoaded( );
        String product = context.getStartup( ).getParams( ).product( );
        if ( product != null && product.length( ) > 0 )
        { SwingUtilities.invokeLater( new ProductMessageTask( this ) ); }
    }

    /** Shows the text of the corrupted file in the page, for the user to see what was lost. */
    void showCorruptedData( TabPage page, String fileName )
    {
        String text;
        try
        { text = new String( Files.readAllBytes( new File( fileName ).toPath( ) ), Charset.forName( "UTF-8" ) ); }
        catch ( IOException e )
        { text = e.toString( ); }
        JTextArea area = new JTextArea( text, 25, 80 );
        area.setEditable( false );
        page.setContent( new JScrollPane( area ) );
        page.pack( );
        page.setVisible( true );
    }
}
