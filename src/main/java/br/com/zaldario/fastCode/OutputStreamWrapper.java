/*
 * Collects generated text in memory and writes it to a file only on close. Callers append with
 * write and take text back with back or backAll; the file name is resolved from variable values on
 * first use and then cached. On close an empty buffer deletes the file; otherwise the file is
 * written in ISO-8859-1 unless its current bytes already hash the same.
 */
package br.com.zaldario.fastCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class OutputStreamWrapper
{
	public OutputStreamWrapper(String p_Filename, TemplateGroup p_Owner)
	{
		m_FileName = p_Filename;
		m_Owner = p_Owner;
	}

	public void write(String p_Value) throws IOException
	{
		m_Buffer.append(p_Value);
	}

	public void backAll() throws IOException
	{
		m_Buffer.setLength(0);
	}

	public void back(int p_Value) throws IOException
	{
		// Drops the last p_Value characters; asking for more than the buffer holds makes setLength
		// throw.
		m_Buffer.setLength(m_Buffer.length() - p_Value);
	}

	public String fileName() throws Exception
	{
		if (m_FinalFileName == null)
		{
			// Resolved once, so variables changed after the first call no longer change the name.
			m_FinalFileName = FileName(m_Owner, m_FileName);
		}
		return m_FinalFileName;
	}

	public static String FileName(TemplateGroup p_Owner, String p_FileName)
			throws Exception
	{
		return p_Owner.evaluateReplace(p_FileName);
	}

	public void close() throws Exception
	{
		if (m_Buffer.length() == 0)
		{
			new File(fileName()).delete();
			return;
		}
		// Creating the file first lets getHash open it even when it did not exist before.
		Util.createDirectoryAndFile(fileName());

		String v_ToWrite = m_Buffer.toString();
		long v_H1 = getHash(v_ToWrite.getBytes("ISO-8859-1"));
		long v_H2 = getHash(fileName());

		// The file is rewritten only when the hashes differ.
		if (v_H1 != v_H2)
		{
			Writer v_Writter = new OutputStreamWriter(new FileOutputStream(
					fileName()), "ISO-8859-1");
			v_Writter.write(v_ToWrite);
			v_Writter.close();
		}
	}

	/**
	 * The first eight bytes of the SHA-256 digest, so bytes in another order give another hash.
	 */
	long getHash(byte[] p_B) throws Exception
	{
		return ByteBuffer.wrap(MessageDigest.getInstance("SHA-256").digest(p_B)).getLong();
	}

	long getHash(String p_FileName) throws Exception
	{
		FileInputStream v_OriginalFile = new FileInputStream(p_FileName);
		ByteArrayOutputStream v_OriginalBytes = new ByteArrayOutputStream();
		int n;
		byte[] v_Buffer = new byte[1024];
		while ((n = v_OriginalFile.read(v_Buffer)) > 0)
		{
			v_OriginalBytes.write(v_Buffer, 0, n);
		}
		v_OriginalFile.close();
		return getHash(v_OriginalBytes.toByteArray());
	}

	private final String m_FileName;
	private String m_FinalFileName = null;
	private final StringBuilder m_Buffer = new StringBuilder();
	private final TemplateGroup m_Owner;
}
