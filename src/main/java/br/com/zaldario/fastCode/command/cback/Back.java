package br.com.zaldario.fastCode.command.cback;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.SimpleCommand;

class Back extends SimpleCommand
{
	private final int	m_Value;
	
	protected Back(TemplateGroup p_Owner)
	{
		this(p_Owner, -1);
	}
	
	protected Back(TemplateGroup p_Owner, int p_Value)
	{
		super(p_Owner);
		m_Value = p_Value;
	}
	
	@Override
	protected void i_generate() throws Exception
	{
		// A value of -1 comes from back(ALL) and calls backAll. Any other count goes to back.
		if (m_Value == -1)
			m_Owner.getCurrentOutputStream().backAll();
		else
			m_Owner.getCurrentOutputStream().back(m_Value);
	}
}
