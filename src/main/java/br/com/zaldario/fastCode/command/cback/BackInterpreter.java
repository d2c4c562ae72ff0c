package br.com.zaldario.fastCode.command.cback;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class BackInterpreter implements IInterpreter
{
	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception
	{
		// All spaces are removed first, so "back ( 3 )" also matches.
		p_Content = p_Content.replace(" ", "");
		if (!p_Content.startsWith("back("))
			return null;
		
		int v_pos1 = p_Content.indexOf('(');
		int v_pos2 = p_Content.indexOf(')');
		String v_Value = p_Content.substring(v_pos1 + 1, v_pos2);
		// "ALL" gives the Back of -1, which takes back everything. Otherwise the text must parse as
		// an int, e.g. back(3), or parseInt throws.
		if (v_Value.startsWith("ALL"))
			return new Back(p_Owner);
		else
			return new Back(p_Owner, Integer.parseInt(v_Value));
	}
	
	@Override
	public String help()
	{
		return "back([ALL,0...n])";
	}
}
