/*
 * Reads a template file through a RandomAccessFile, letting a parser jump to the next occurrence
 * of a tag while collecting the text passed over, and counting lines for error messages. Binary
 * templates are instead copied whole to an output path built from variable values.
 */
package br.com.zaldario.fastCode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class InputStreamWrapper extends InputStream
{
	private final StringBuilder m_LineText = new StringBuilder();
	public int m_LineNumber = 0;

	/**
	 * A missing file leaves the stream null, which eof reports as end of file.
	 */
	public InputStreamWrapper(TemplateGroup p_Owner, String p_FileName)
			throws Exception
	{
		m_Template = null;
		m_FileName = p_FileName;
		if (new File(p_FileName).exists())
		{
			m_InputStream = new RandomAccessFile(p_FileName, "r");
		}
		else
		{
			m_InputStream = null;
		}
		m_Owner = p_Owner;
	}

	public InputStreamWrapper(TemplateGroup p_Owner, ITemplateFileInfo p_Template)
	{
		try
		{
			m_Template = p_Template;
			m_FileName = p_Template.getFullInputPath();
			m_InputStream = new RandomAccessFile(
					p_Template.getFullInputPath(), "r");
			m_Owner = p_Owner;
		}
		catch (Exception v_E)
		{
			throw new RuntimeException(v_E);
		}
	}

	public void copy() throws Exception
	{
		Util.Copy(m_FileName, getFullOutputPath());
	}

	public String getFullOutputPath() throws Exception
	{
		return m_Owner
				.evaluateReplace(m_Template.getFullOutputPath().replace('.',
						'\u00a9')).replace('.', '/').replace('\u00a9', '.');
	}

	@Override
	public int read() throws IOException
	{
		return m_InputStream.read();
	}

	@Override
	public void close() throws IOException
	{
		if (m_InputStream != null)
		{
			m_InputStream.close();
		}
	}

	public boolean eof() throws IOException
	{
		if (m_InputStream == null)
		{
			return true;
		}
		if (m_InputStream.getFilePointer() == m_InputStream.length())
		{
			return true;
		}
		return false;
	}

	public boolean search(String p_Text) throws IOException
	{
		String v_Line;
		m_Buffer.setLength(0);
		long v_Start = m_InputStream.getFilePointer();
		while ((v_Line = m_InputStream.readLine()) != null)
		{
			int v_Pos = v_Line.indexOf(p_Text);
			if (v_Pos != -1)
			{
				String v_Return = v_Line.substring(0, v_Pos);
				m_Buffer.append(v_Return);
				m_LineText.append(v_Return).append(p_Text);

				// readLine maps each byte to one char, so v_Pos is also a byte offset from the
				// line start; seeking there resumes right after the tag, and the rest of the line
				// is read again by the next search.
				m_InputStream.seek(v_Start + v_Pos + p_Text.length());
				return true;
			}
			else
			{
				// Lines without the tag are kept whole and always end in CRLF, whatever ending the
				// file used.
				m_Buffer.append(v_Line).append("\r\n");

				m_LineNumber++;
				m_LineText.setLength(0);
				v_Start = m_InputStream.getFilePointer();
			}
		}
		return false;
	}

	public String getBuffer()
	{
		return m_Buffer.toString();
	}

	private final RandomAccessFile m_InputStream;
	private final StringBuilder m_Buffer = new StringBuilder();
	private final ITemplateFileInfo m_Template;
	public final String m_FileName;
	private final TemplateGroup m_Owner;
	
}
