// Stand-in for the installer's own class: what an action is handed on uninstall.
package com.zerog.ia.api.pub;

public class UninstallerProxy
{
}
