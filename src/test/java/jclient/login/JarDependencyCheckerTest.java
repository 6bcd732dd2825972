package jclient.login;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start's jar check passes with the libraries of the build, and is not skipped. */
public class JarDependencyCheckerTest {
	@Test
	public void realJarsPassTheCheck() {
		System.clearProperty("jar.dependency.skipcheck");
		assertTrue(JarDependencyChecker.checkDependencies());
	}
}
