/*
 * Wraps one template file for the two passes TemplateGroup runs: parse builds a FileOut from the
 * text, and generateCode later runs it. Binary files, judged by extension, skip parsing and are
 * copied instead. Each pass that handles text registers this template as current in the group
 * first.
 */
package br.com.zaldario.fastCode;

import br.com.zaldario.fastCode.command.cfile.FileOut;

import java.text.MessageFormat;

public class Template
{

	public Template(ITemplateFileInfo p_Info, TemplateGroup p_Owner)
	{
		m_Owner = p_Owner;
		m_Info = p_Info;
		m_isBinary = Util.IsBinary(m_Info.getFullInputPath());
		m_InputStream = new InputStreamWrapper(m_Owner, p_Info);

	}

	public void parse()
	{
		if (m_isBinary)
		{
			return;
		}

		m_Owner.setCurrentTemplate(this);
		m_Owner.setCurrentInputStream(m_InputStream);
		m_FileOut = new FileOut(m_Owner, false, true);
		try
		{
			m_FileOut.parseInput();
		}
		catch (Throwable v_E)
		{
			// Any parse failure is rethrown with the line count and file name reached.
			throw new RuntimeException(MessageFormat.format(
					"{0}\nat line {1}\nin file {2}.\n", v_E.getMessage(),
					m_InputStream.m_LineNumber, m_InputStream.m_FileName));
		}
	}

	public void generateCode()
	{
		try
		{
			if (m_isBinary)
			{
				m_InputStream.copy();
				m_InputStream.close();
			}
			else
			{
				m_Owner.setCurrentTemplate(this);
				m_FileOut.generate();
			}
		}
		catch (Exception v_E)
		{
			throw new RuntimeException(v_E);
		}
	}

	public ITemplateFileInfo templateInfo()
	{
		return m_Info;
	}

	private final TemplateGroup m_Owner;
	private final ITemplateFileInfo m_Info;
	private final InputStreamWrapper m_InputStream;
	private final boolean m_isBinary;
	private FileOut m_FileOut;
}
