package obtator.jclient.login;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import jclient.login.JarDependencyChecker;
import jclient.login.LoginController;
import jclient.login.LookAndFeelSetup;

/**
 * The program's start: look and feel, the jar checks, then the login window. A restart starts a
 * new process that logs in by itself with the same user.
 */
public class LoginLauncher {
	protected LoginLauncher() {
	}

	public static void main(String[] args) {
		try {
			LookAndFeelSetup.initLookAndFeel();
		} catch (Throwable t) {
			LookAndFeelSetup.fail("The look and feel could not be set up: " + t);
		}
		LookAndFeelSetup.setRegularGc(false);
		if (!JarDependencyChecker.checkDependencies()) {
			System.exit(1);
			return;
		}
		LookAndFeelSetup.initRegistry();
		LoginController.startLogin();
	}

	protected static void showError(String message) {
		JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Starts the program again in a new process with the same class path, settings folder, start
	 * mode and start parameter, logging in as the given user, and ends this one.
	 */
	public static void restart(String user, String password, Object startMode, Object settingsDir, Object startParam) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("-Dsettings.dir=" + settingsDir);
		command.add("-Dstart.mode=" + startMode);
		command.add("-Dstart.param=" + startParam);
		command.add(LoginLauncher.class.getName());
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.environment().put(LoginCredentials.USER_VARIABLE, user);
		builder.environment().put(LoginCredentials.PASSWORD_VARIABLE, password);
		builder.inheritIO();
		builder.start();
		System.exit(0);
	}
}
