package jclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.ClientContext;

import jfix.AccountConidLoader;
import jfix.Handler;
import jfix.Message;
import jfix.OptionExerciseBrokerSuggestionRequest;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.RiskServices;
import obtator.jconnection.ServerAddress;

import org.junit.Test;

/**
 * After the server's OK the start fills the context and opens the main window; a request goes out
 * on the logged-in connection in its wire form and the server's answer comes back by request id.
 */
public class PostLoginTest {

    @Test
    public void loginFillsTheContextAndRoutesAnswers() throws Exception {
        File settingsDir = Files.createTempDirectory("settings").toFile();
        System.setProperty("settings.dir", settingsDir.getPath());
        // Asked before the login: the historical-data service is not up yet.
        assertTrue(!ClientContext.isHistoricalDataLoaded());

        final ServerSocket server = new ServerSocket(0);
        final BlockingQueue<String> received = new ArrayBlockingQueue<String>(4);
        final BlockingQueue<String> answers = new ArrayBlockingQueue<String>(4);
        Thread script = new Thread() {
            @Override
            public void run() {
                try {
                    Socket s = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                    OutputStream out = s.getOutputStream();
                    received.add(in.readLine());
                    out.write("OK token1\n".getBytes("UTF-8"));
                    out.flush();
                    for (String line; (line = in.readLine()) != null;) {
                        if (line.equals("PING")) {
                            out.write("PONG\n".getBytes("UTF-8"));
                        } else {
                            received.add(line);
                            out.write((answers.take() + "\n").getBytes("UTF-8"));
                        }
                        out.flush();
                    }
                } catch (Exception e) {
                    // the test fails on its own assertions
                }
            }
        };
        script.setDaemon(true);
        script.start();

        RiskServices services = new RiskServices(new ScopedLoginContext(new ServerAddress("localhost", server.getLocalPort())), (LoginView) null, false);
        ClientConnection connection = new ClientConnection(services);
        connection.startLogin(new LoginInfo("trader", "secret"));
        assertEquals("CONNECT trader secret", received.poll(10, TimeUnit.SECONDS));

        AppContext context = AppContext.getInstance();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        assertTrue("no main window", AppContext.isControlCreated() && AppContext.getMainFrame().isVisible());
        assertTrue(context.getConnection().isConnected());
        assertEquals("trader", context.getLoginInfo().getCredentials().getUserName());
        assertTrue(ClientContext.isHistoricalDataLoaded());

        OptionExerciseBrokerSuggestionRequest request = new OptionExerciseBrokerSuggestionRequest(new AccountSpec("U1"));
        // One answer reaches the callback waiting on its request id and the handler of its type.
        final BlockingQueue<Message> routed = new ArrayBlockingQueue<Message>(2);
        Handler receiver = new Handler() {
            public void handle(Message message) {
                routed.add(message);
            }
        };
        context.getConnection().expect(String.valueOf(request.getRequestId()), receiver);
        context.getConnection().addHandler(130, receiver);
        answers.add("6040=130\u00016529=" + request.getRequestId() + "\u00011=U1\u00016008=42\u0001");
        assertTrue(context.getRequestManager().send(request));
        assertEquals(request.encode(), received.poll(10, TimeUnit.SECONDS));
        for (int i = 0; i < 2; i++) {
            assertEquals(request.getRequestId(), new AccountConidLoader(routed.poll(10, TimeUnit.SECONDS)).getConid());
        }

        connection.setAutoReconnect(false);
        connection.simulateDisconnect();
        assertTrue(!context.getConnection().isConnected());
        assertTrue(!ClientContext.isHistoricalDataLoaded());
        server.close();
        System.clearProperty("settings.dir");
    }
}
