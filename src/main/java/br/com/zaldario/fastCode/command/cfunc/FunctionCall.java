/*
 * Runs one template function call. At generation time it looks up the definition in the
 * FunctionInterpreter registry by file and name, and turns each argument into a value through the
 * definition's parameter Variables. It then registers those parameters in the owner while the body
 * generates, and restores the owner's state afterwards. The same Variable objects serve every call
 * of a function, so each call must leave them as it found them.
 */
package br.com.zaldario.fastCode.command.cfunc;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.SimpleCommand;

import java.text.MessageFormat;

public class FunctionCall extends SimpleCommand
{
	private final String m_FileName;
	private final String m_FunctionName;
	private final String[] m_Params;
	/**
	 * The lookup happens in i_generate and not in the constructor, so the definition only has to
	 * be registered by the time generation runs.
	 */
	private final FunctionInterpreter m_FunctionInterpreter;

	FunctionCall(	TemplateGroup p_Owner, 
					FunctionInterpreter p_FunctionInterpreter, 
					String p_FileName,						
					String p_FunctionName, 
					String[] p_Params)
	{
		super(p_Owner);
		m_FileName = p_FileName;
		m_FunctionName = p_FunctionName;
		m_Params = p_Params;
		m_FunctionInterpreter = p_FunctionInterpreter;
	}

	@Override
	protected void i_generate() throws Exception 
	{
		// find throws a RuntimeException naming the function and file when no such definition is
		// registered.
		FunctionDefinition v_Function = m_FunctionInterpreter.find(m_FileName, m_FunctionName);

		// "()" gives no arguments, and an empty parameter list no parameters.
		if (v_Function.m_Variables.length != m_Params.length) {
			throw new RuntimeException (MessageFormat.format("Wrong number of parameters for function {0}.", v_Function.m_Name));
		}
		
		// A recursive call finds the parameters registered by the outer call. Every argument is
		// worked out before any parameter changes, and the outer values are given back afterwards.
		boolean v_Recursive = m_Params.length > 0
				&& m_Owner.get(v_Function.m_Variables[0].m_Name) == v_Function.m_Variables[0];
		Object[] v_Outer = new Object[m_Params.length];
		Object[] v_Inner = new Object[m_Params.length];
		for (int i = 0; i < m_Params.length; i++) {
			// setValue is used only to turn the argument text into a value. The outer value is put
			// straight back, so later arguments are still worked out against the outer parameters.
			v_Outer[i] = v_Function.m_Variables[i].getValue();
			v_Function.m_Variables[i].setValue(m_Params[i]);
			v_Inner[i] = v_Function.m_Variables[i].getValue();
			v_Function.m_Variables[i].setValueDirectly(v_Outer[i]);
		}

		for (int i = 0; i < m_Params.length; i++) {
			v_Function.m_Variables[i].setValueDirectly(v_Inner[i]);
			// On a first entry the parameters are added to the owner. A recursive call skips this
			// because the outer call already registered these same Variable objects.
			if (!v_Recursive) v_Function.m_Variables[i].addInOwner();
		}

		v_Function.call();

		for (int i = 0; i < m_Params.length; i++) {
			// A recursive call restores the outer values for the rest of the outer body. A
			// first-level call removes the parameters so their names do not outlive the call.
			if (v_Recursive) v_Function.m_Variables[i].setValueDirectly(v_Outer[i]);
			else v_Function.m_Variables[i].removeFromOwner();
		}
	}

}
