/*
 * Turns tag text starting with fileOut( into a FileOut that expects a closing tag. The argument in
 * parentheses decides whether an existing file is replaced.
 */
package br.com.zaldario.fastCode.command.cfile;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;
import br.com.zaldario.fastCode.command.IInterpreter;

public class FileOutInterpreter implements IInterpreter
{
	@Override
	public Command interpret(String p_Content, TemplateGroup p_Owner) throws Exception
	{
		if (!p_Content.trim().startsWith("fileOut("))
			return null;
		
		int v_pos1 = p_Content.indexOf('(');
		int v_pos2 = p_Content.indexOf(')');
		String v_Parameter = p_Content.substring(v_pos1 + 1, v_pos2);
		// An empty argument, as in fileOut(), means replace; otherwise Boolean.parseBoolean
		// applies, so fileOut(true) replaces and fileOut(no) gives false.
		return new FileOut(p_Owner, true, v_Parameter.isEmpty() ? true : Boolean.parseBoolean(v_Parameter));
	}
	
	@Override
	public String help()
	{
		return "fileOut() ou fileOut([boolean p_GenerateIfFileDoesntExists])";
	}
}
