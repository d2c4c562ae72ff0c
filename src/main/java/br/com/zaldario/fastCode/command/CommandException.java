/*
 * Unchecked exception whose message joins the given text with any cause's message and passes it
 * through the command's error(), so it carries that command's file and line.
 */
package br.com.zaldario.fastCode.command;

import java.text.MessageFormat;

public class CommandException extends RuntimeException
{
	public CommandException(SimpleCommand p_Command, String p_Message)
	{
		super(GetMessage(p_Command, p_Message, null));
	}
	
	public CommandException(SimpleCommand p_Command, Throwable p_Exception)
	{
		super(GetMessage(p_Command, "", p_Exception));
		p_Exception.printStackTrace();
	}
	
	public CommandException(SimpleCommand p_Command, String p_Message, Throwable p_Exception)
	{
		super(GetMessage(p_Command, p_Message, p_Exception));
	}
	
	private static String GetMessage(SimpleCommand p_Command, String p_Message, Throwable p_Exception)
	{
		String v_Message = "";
		if (p_Exception != null)
		{
		  p_Exception.printStackTrace();
			v_Message = p_Exception.getMessage();
		}
		// With message "x" and a cause whose message is "y", the text is "x\ny"; with no cause the
		// second line is empty.
		return p_Command.error(MessageFormat.format("{0}\n{1}", p_Message, v_Message));
	}
}
