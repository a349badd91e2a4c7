// Stand-in for the installer's part: runs ParseVersionFile as the installer would.
// Usage: java -cp target/classes Installer FILE [COMPARE]
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

public class Installer
{
	public static void main(String[] args) throws Exception
	{
		InstallerProxy ip = new InstallerProxy();
		ip.setVariable("VERSION_FILE_PATH", args.length > 0 ? args[0] : "");
		ip.setVariable("COMPARE_VERSION_NUMBER", args.length > 1 ? args[1] : "");
		ParseVersionFile action = new ParseVersionFile();
		System.out.println(action.getInstallStatusMessage());
		try
		{
			action.install(ip);
		}
		catch (NonfatalInstallException e)
		{
			System.out.println(e.getMessage());
		}
		for (String name : new String[] { "VERSION_MAJOR", "VERSION_MINOR", "VERSION_REVISION", "VERSION_SUBREVISION", "COMPARE_VERSION_NUMBER" })
			System.out.println(name + "=" + ip.substitute("$" + name + "$"));
	}
}
