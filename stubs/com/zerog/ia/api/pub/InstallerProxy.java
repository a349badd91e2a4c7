// Stand-in for the installer's own class: keeps the installer variables.
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy
{
	private static final Pattern VARIABLE = Pattern.compile("\\$([^$]+)\\$");

	private final Map<String, Object> variables = new HashMap<String, Object>();

	public void setVariable(String name, Object value)
	{
		variables.put(name, value);
	}

	// Replaces each $NAME$ with that variable's value, and an unset one with "".
	public String substitute(String text)
	{
		Matcher m = VARIABLE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find())
		{
			Object value = variables.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
