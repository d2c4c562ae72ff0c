/*
 * Classic for loop node. The constructor parses a local loop variable declaration and the step
 * setting. Generation repeats the children while the owner evaluates the condition as true, and
 * runs the step after each pass.
 */
package br.com.zaldario.fastCode.command.cfor;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;
import br.com.zaldario.fastCode.command.cvariable.Variable;
import br.com.zaldario.fastCode.command.cvariable.VariableInterpreter;
import br.com.zaldario.fastCode.command.cvariable.VariableSetting;

public class For extends Command
{
	private final Variable			m_Variable;
	private final VariableSetting	m_VariableSetting;
	private final String			m_Expression;
	
	protected For(TemplateGroup p_Owner, String p_Declaration, String p_Expression, String p_VarSetting) throws Exception
	{
		super(p_Owner);
		// a variavel declarada no for eh sempre local
		m_Variable = VariableInterpreter.Interpret_declaring("local " + p_Declaration, p_Owner);
		// The variable sits in the owner only while the step setting, which refers to it, is
		// parsed; it is removed again until generation.
		m_Variable.addInOwner();
		m_VariableSetting = VariableInterpreter.Interpret_setting(p_VarSetting, p_Owner);
		m_Variable.removeFromOwner();
		m_Expression = p_Expression;
	}
	
	@Override
	protected void i_generate() throws Exception
	{
		if (m_Variable != null)
			m_Variable.addInOwner();
		
		// The condition is tested before each pass, so a condition that is false at the start
		// generates no children; the variable is visible only for the duration of the loop.
		while (m_Owner.evaluateToBoolean(m_Expression))
		{
			super.i_generate();
			
			if (m_VariableSetting != null)
			{
				m_VariableSetting.generate();
			}
		}
		
		if (m_Variable != null)
			m_Variable.removeFromOwner();
	}
}
