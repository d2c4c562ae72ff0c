/*
 * Makes UUID strings, either random or derived from a name so equal names give equal results.
 */
package br.com.zaldario.fastCode;

import java.util.UUID;

public class GUIDFactory
{
	public String randomGUID()
	{
		return UUID.randomUUID().toString();
	}

	public String fixedGUID(String p_Name)
	{
		return UUID.nameUUIDFromBytes(p_Name.getBytes()).toString();
	}
}
