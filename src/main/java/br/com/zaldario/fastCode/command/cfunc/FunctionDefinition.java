/*
 * Defines a template function as a command whose body is generated only through call(), never
 * during normal generation. Its parameters are declared once, when the definition is parsed, as
 * local variables in the owner. Every FunctionCall then reuses those Variable objects.
 */
package br.com.zaldario.fastCode.command.cfunc;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;
import br.com.zaldario.fastCode.command.cvariable.Variable;
import br.com.zaldario.fastCode.command.cvariable.VariableInterpreter;

public class FunctionDefinition extends Command 
{
	final String m_Name;
	final Variable[] m_Variables;

	protected FunctionDefinition(TemplateGroup p_Owner, String p_Name, String[] p_Variables) throws Exception 
	{
		super(p_Owner);
		m_Name = p_Name;
		m_Variables = new Variable[p_Variables.length];

		for (int i = 0; i < p_Variables.length; i++) {
			// Each parameter's text goes verbatim into a declaration, so "a" becomes "local a =
			// null".
			m_Variables[i] = VariableInterpreter.Interpret_declaring("local " + p_Variables[i] + " = null", m_Owner);
		}
	}

	@Override
	protected void i_generate() throws Exception 
	{
		// Overrides Command.i_generate: the body is only generated through call()
	}

	void call() throws Exception 
	{
		// Runs Command's own generation of the body, bypassing the empty override above.
		super.i_generate();
	}
}
