// Stand-in for the installer's own class: an error the installer logs before it goes on.
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException
{
	public NonfatalInstallException(String message)
	{
		super(message);
	}
}
