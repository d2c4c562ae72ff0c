/*
 * Base node of the template tree. It records the file name and line of the owner's current input
 * when constructed, for use in error messages. It supplies empty parse hooks, and generate wraps
 * the subclass work done in i_generate.
 */
package br.com.zaldario.fastCode.command;

import br.com.zaldario.fastCode.TemplateGroup;

import java.text.MessageFormat;

public class SimpleCommand
{
	protected final TemplateGroup		m_Owner;
	private final String				m_FileName;
	private final int					m_Line;
	
	protected SimpleCommand(TemplateGroup p_Owner)
	{
		m_Owner = p_Owner;
		if (m_Owner.getCurrentInputStream() != null)
		{
			m_FileName = m_Owner.getCurrentInputStream().m_FileName;
			m_Line = m_Owner.getCurrentInputStream().m_LineNumber;
		}
		else
		{
			m_FileName = "";
			m_Line = 0;
		}
	}
	
	protected final String error(String p_Message)
	{
		return MessageFormat.format("[{0}] at line {1} in file [{2}].", p_Message, m_Line, m_FileName);
	}
	
	public void parseInput() throws Exception
	{
	}
	
	public void parseOutput() throws Exception
	{
		/* nothing to do here */
	}
	
	/**
	 * A CommandException passes through unchanged, so it keeps the location of the innermost
	 * failing command; any other throwable is wrapped with this command's location.
	 */
	public final void generate() throws Exception
	{
		try
		{
			i_generate();
		}
		catch (CommandException v_E)
		{
			throw v_E;
		}
		catch (Throwable v_E)
		{
			throw new CommandException(this, v_E);
		}
	}
	
	protected void i_generate() throws Exception
	{
		/* nothing to do here */
	}
	
	public void push(Object p_Obj)
	{
		m_Owner.push(p_Obj);
	}
	
	public void pop()
	{
		m_Owner.pop();
	}
}
