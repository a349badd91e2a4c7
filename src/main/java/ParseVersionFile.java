/*
 * Reads a dotted version number of up to four integer fields from the file named by the installer
 * variable VERSION_FILE_PATH and publishes its fields as VERSION_MAJOR, VERSION_MINOR,
 * VERSION_REVISION and VERSION_SUBREVISION. When COMPARE_VERSION_NUMBER holds text, that text is
 * compared field by field with the file's version, and the variable is overwritten with same,
 * older or newer. A read or parse failure becomes a NonfatalInstallException. Uninstall does
 * nothing.
 */
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ParseVersionFile extends CustomCodeAction
{
	public void install(InstallerProxy ip) throws InstallException 
	{
		int major = 0;
		int minor = 0;
		int revision = 0;
		int subrevision = 0;
		String VERSION_FILE_PATH = ip.substitute("$VERSION_FILE_PATH$");
		String COMPARE_VERSION_NUMBER = ip.substitute( "$COMPARE_VERSION_NUMBER$" );
		
		if(VERSION_FILE_PATH.equals( "" ))
			throw ( new NonfatalInstallException("VERSION_FILE_PATH not specified") );
				
		BufferedReader br = null;
		try
		{
			FileInputStream fstream = new FileInputStream(VERSION_FILE_PATH);
			br = new BufferedReader(new InputStreamReader(fstream));
			
			String strLine;
			// Each line is parsed and compared in turn, and the fields are not reset between
			// lines, so the last line decides the result. A shorter later line keeps earlier
			// values in its missing fields. A blank line splits into one empty field, which
			// parseInt rejects.
			while ((strLine = br.readLine()) != null)
			{
				String[] versionNumberElements = strLine.split("[.]");
				if(versionNumberElements.length >= 1)
					major = Integer.parseInt(versionNumberElements[0].trim());
				if(versionNumberElements.length >= 2)
					minor = Integer.parseInt(versionNumberElements[1].trim());
				if(versionNumberElements.length >= 3)
					revision = Integer.parseInt(versionNumberElements[2].trim());
				if(versionNumberElements.length >= 4)
					subrevision = Integer.parseInt(versionNumberElements[3].trim());
	
				if(!COMPARE_VERSION_NUMBER.equals( "" ))
				{
					int compareMajor = 0;
					int compareMinor = 0;
					int compareRevision = 0;
					int compareSubrevision = 0;
					String[] compareVersionNumberElements = COMPARE_VERSION_NUMBER.split("[.]");

					if(compareVersionNumberElements.length >= 1)
						compareMajor = Integer.parseInt(compareVersionNumberElements[0].trim());
					if(compareVersionNumberElements.length >= 2)
						compareMinor = Integer.parseInt(compareVersionNumberElements[1].trim());
					if(compareVersionNumberElements.length >= 3)
						compareRevision = Integer.parseInt(compareVersionNumberElements[2].trim());
					if(compareVersionNumberElements.length >= 4)
						compareSubrevision = Integer.parseInt(compareVersionNumberElements[3].trim());
					
					// The result says where the compare number stands relative to the file's
					// version, and the first unequal field decides it. For file 2.1 and compare
					// 2.3, the majors are equal and 1 >= 3 fails, giving newer. For file 4.0 and
					// compare 3.9, 4 >= 3 holds but the majors differ, giving older.
					if(major >= compareMajor)
						if(major == compareMajor)
							if(minor>=compareMinor)
								if(minor == compareMinor)
									if(revision >=compareRevision)
										if(revision == compareRevision)
											if(subrevision>=compareSubrevision)
												if(subrevision == compareSubrevision)
													ip.setVariable("COMPARE_VERSION_NUMBER", "same");
												else
													ip.setVariable("COMPARE_VERSION_NUMBER", "older");
											else
												ip.setVariable("COMPARE_VERSION_NUMBER", "newer");
										else
											ip.setVariable("COMPARE_VERSION_NUMBER", "older");
									else
										ip.setVariable("COMPARE_VERSION_NUMBER", "newer");
								else
									ip.setVariable("COMPARE_VERSION_NUMBER", "older");
							else
								ip.setVariable("COMPARE_VERSION_NUMBER", "newer");
						else
							ip.setVariable("COMPARE_VERSION_NUMBER", "older");
					else
						ip.setVariable("COMPARE_VERSION_NUMBER", "newer");
				}						
			}
			br.close();
		}
		catch(Throwable t)
		{
			// A missing file or a non-numeric field ends the action here, before the VERSION_*
			// variables are set. An opened file is closed first.
			if(br != null)
				try
				{
					br.close();
				}
				catch(Throwable closeFailure)
				{
				}
			throw ( new NonfatalInstallException("ParseVersionFile: " + t) );
		}
		
		// For an empty file, all four values stay zero.
		ip.setVariable( "VERSION_MAJOR", major );
		ip.setVariable( "VERSION_MINOR", minor );
		ip.setVariable( "VERSION_REVISION", revision );
		ip.setVariable( "VERSION_SUBREVISION", subrevision );
	}

	public void uninstall(UninstallerProxy up) throws InstallException {

	}

	public String getInstallStatusMessage() {
		return "ParseVersionFile"; 
	}

	public String getUninstallStatusMessage() {
		return "ParseVersionFile";
	}
}
