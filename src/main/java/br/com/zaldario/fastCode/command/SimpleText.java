/*
 * Leaf node for literal template text: on generation it writes the text, after the owner's
 * replace, to the current output.
 */
package br.com.zaldario.fastCode.command;

import br.com.zaldario.fastCode.TemplateGroup;

public class SimpleText extends Command
{
	private final String	m_Text;
	
	public SimpleText(TemplateGroup p_Owner, String p_Text)
	{
		super(p_Owner);
		m_Text = p_Text;
	}
	
	@Override
	protected void i_generate() throws Exception
	{
		m_Owner.getCurrentOutputStream().write(m_Owner.replace(m_Text));
	}
}
