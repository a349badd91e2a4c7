/*
 * Tests ParseVersionFile by writing version text to temporary files, running its install against
 * an InstallerProxy with VERSION_FILE_PATH and COMPARE_VERSION_NUMBER set, and reading the results
 * back through substitute. Success cases check the four version fields and the comparison word
 * left in COMPARE_VERSION_NUMBER. Failure cases check the exception message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ParseVersionFileTest
{
	/**
	 * With all four variables unset, substitute turns this template into "...".
	 */
	private static final String VERSION = "$VERSION_MAJOR$.$VERSION_MINOR$.$VERSION_REVISION$.$VERSION_SUBREVISION$";

	private InstallerProxy run(String path, String compare) throws Exception
	{
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("VERSION_FILE_PATH", path);
		ip.setVariable("COMPARE_VERSION_NUMBER", compare);
		new ParseVersionFile().install(ip);
		return ip;
	}

	private String file(String text) throws Exception
	{
		File f = File.createTempFile("version", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}

	private String failure(String path) throws Exception
	{
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("VERSION_FILE_PATH", path);
		try
		{
			new ParseVersionFile().install(ip);
		}
		catch (NonfatalInstallException e)
		{
			// A failed install must leave every version field unset, so only the three dots
			// remain.
			assertEquals("...", ip.substitute(VERSION));
			return e.getMessage();
		}
		// Reached only when install returns without throwing.
		fail("no exception");
		return null;
	}

	@Test
	public void readsFieldsAndCompares() throws Exception
	{
		String path = file("2.1.3.4\n");
		assertEquals("2.1.3.4 same", run(path, "2.1.3.4").substitute(VERSION + " $COMPARE_VERSION_NUMBER$"));
		assertEquals("older", run(path, "2.1").substitute("$COMPARE_VERSION_NUMBER$"));
		assertEquals("newer", run(path, "2.1.3.5").substitute("$COMPARE_VERSION_NUMBER$"));
		// The later line "3.0" replaces only major and minor, so revision 3 and subrevision 4 from
		// the first line remain.
		assertEquals("3.0.3.4", run(file("2.1.3.4\n3.0\n"), "").substitute(VERSION));
	}

	@Test
	public void emptyPathIsNotSpecified() throws Exception
	{
		assertEquals("VERSION_FILE_PATH not specified", failure(""));
	}

	@Test
	public void missingFileFails() throws Exception
	{
		assertTrue(failure("/nonexistent/version.txt").startsWith("ParseVersionFile: java.io.FileNotFoundException"));
	}

	@Test
	public void nonNumericFieldFails() throws Exception
	{
		assertEquals("ParseVersionFile: java.lang.NumberFormatException: For input string: \"x\"", failure(file("2.x\n")));
	}
}
