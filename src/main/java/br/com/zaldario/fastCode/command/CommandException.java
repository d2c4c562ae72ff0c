package br.com.zaldario.fastCode.command;

import java.text.MessageFormat;

public class CommandException extends RuntimeException
{
	public CommandException(SimpleCommand p_Command, String p_Message)
	{
		super(GetMessage(p_Command, p_Message, null));
	}
	
	public CommandException(SimpleCommand p_Command, Throwable v_Exception)
	{
		super(GetMessage(p_Command, "", v_Exception));
		v_Exception.printStackTrace();
	}
	
	public CommandException(SimpleCommand p_Command, String p_Message, Throwable v_Exception)
	{
		super(GetMessage(p_Command, p_Message, v_Exception));
	}
	
	/**
	 * Builds the message as the caller's text, a newline, then the cause's message, all wrapped
	 * with the command's line and file.
	 */
	private static String GetMessage(SimpleCommand p_Command, String p_Message, Throwable v_Exception)
	{
		String v_Message = "";
		if (v_Exception != null)
		{
		  v_Exception.printStackTrace();
			v_Message = v_Exception.getMessage();
		}
		return p_Command.error(MessageFormat.format("{0}\n{1}", p_Message, v_Message));
	}
}
