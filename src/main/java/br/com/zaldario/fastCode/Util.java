package br.com.zaldario.fastCode;

import java.io.File;

public class Util
{
	/**
	 * Creates any missing parent directories and an empty file if none exists. An existing file is
	 * left as it is.
	 */
	public static void createDirectoryAndFile(String p_Path) throws Exception
	{
		File v_File = new File(p_Path);
		File v_Parent = v_File.getParentFile();
		// a bare file name has no parent directory to create
		if (v_Parent != null)
		{
			v_Parent.mkdirs();
		}
		v_File.createNewFile();
	}

	public static void Copy(String p_Origin, String p_Destination)
	{
		try
		{
			createDirectoryAndFile(p_Destination);
			// Copies through the Windows cmd shell and waits for it. /Y replaces the file created
			// above without asking.
			Runtime.getRuntime().exec(
					new String[]
					{ "cmd", "/C", "copy", "/Y", p_Origin, p_Destination }).waitFor();
		}
		catch (Exception v_E)
		{
			throw new RuntimeException(v_E);
		}
	}

	/**
	 * Matches by file extension, ignoring case.
	 */
	public static boolean IsBinary(String p_Path)
	{
		p_Path = p_Path.toLowerCase();
		String[] v_EndsWith = new String[]
		{ "jar", "zip", "war", "ear", "jpg", "jpeg", "ico", "gif", "png",
				"bmp", "exe", "dll", "doc", "xls", "pdf", "psd", "pspimage",
				"db" };
		for (int i = 0; i < v_EndsWith.length; i++)
		{
			if (p_Path.endsWith("." + v_EndsWith[i]))
			{
				return true;
			}
		}
		return false;
	}
}
