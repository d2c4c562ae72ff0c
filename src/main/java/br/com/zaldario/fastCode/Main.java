/*
 * Runs two standalone checks: it throws if a list does not contain a string just added, then
 * prints each match of a regex for a "function name (params)" header against a sample line.
 */
package br.com.zaldario.fastCode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main
{
	public static void main(String[] p_Args) throws Exception
	{
		ArrayList v_Array = new ArrayList();
		v_Array.add("Ola");

		if (!v_Array.contains("Ola"))
		{
			throw new Exception();
		}

		Pattern v_pattern = Pattern
				.compile("\\s*(function)\\s+(\\w+)\\s+(\\().*(\\))\\s*");

		Matcher v_matcher = v_pattern
				.matcher(" function f (int p_Val, object p_obj) ");

		while (v_matcher.find())
		{
			System.out.println(v_matcher.group());
		}
	}

}
