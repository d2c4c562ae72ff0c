/*
 * A template command that, when generated, evaluates its stored expression through the owning
 * TemplateGroup and writes the result's text to the group's current output stream.
 */
package br.com.zaldario.fastCode.command.cprint;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.SimpleCommand;

public class Print extends SimpleCommand {

	//--------------------------------------------------------------------------------
	private final String m_Value ;
	
	//--------------------------------------------------------------------------------
	protected Print(TemplateGroup p_Owner, String p_Value) throws Exception {
		super(p_Owner) ;
		m_Value = p_Value ;
	}

	//--------------------------------------------------------------------------------
	@Override
	protected void i_generate() throws Exception {
		final Object v_value = m_Owner.evaluate(m_Value);
		// A null result writes nothing, so an unset value prints as empty text.
		if (v_value != null) m_Owner.getCurrentOutputStream().write(v_value.toString());
	}
	//--------------------------------------------------------------------------------

}
