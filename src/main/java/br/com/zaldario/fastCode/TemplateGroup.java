/*
 * Runs a whole generation: Generate builds a group, which registers command interpreters, defines
 * the global variables plus v_Ret, then parses every template and only afterwards generates code
 * for every one, so all templates are parsed before any output is produced. While running, the
 * group holds state that commands share: the current template, input and output streams, a stack
 * of open objects, and the active variables by name. createCommand asks each interpreter in
 * registration order and takes the first non-null result. Expressions are evaluated against the
 * active variables.
 */
package br.com.zaldario.fastCode;

import br.com.zaldario.expression.Expression;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;
import br.com.zaldario.fastCode.command.cback.BackInterpreter;
import br.com.zaldario.fastCode.command.cfile.FileOutInterpreter;
import br.com.zaldario.fastCode.command.cfor.ForInterpreter;
import br.com.zaldario.fastCode.command.cfunc.FunctionInterpreter;
import br.com.zaldario.fastCode.command.cif.IfInterpreter;
import br.com.zaldario.fastCode.command.ckeep.KeepIntepreter;
import br.com.zaldario.fastCode.command.cprint.PrintInterpreter;
import br.com.zaldario.fastCode.command.csimplemethod.SimpleMethodInterpreter;
import br.com.zaldario.fastCode.command.ctagseparator.TagSeparatorInterpreter;
import br.com.zaldario.fastCode.command.ctrim.Trim;
import br.com.zaldario.fastCode.command.ctrim.TrimInterpreter;
import br.com.zaldario.fastCode.command.cvariable.Variable;
import br.com.zaldario.fastCode.command.cvariable.VariableInterpreter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class TemplateGroup
{

	public static void Generate(ArrayList<ITemplateFileInfo> p_Template,
			ArrayList<GlobalVariable> p_Variables)
	{
		new TemplateGroup(p_Template, p_Variables);
	}

	private TemplateGroup(ArrayList<ITemplateFileInfo> p_Template,
			ArrayList<GlobalVariable> p_Variables)
	{

		// Registration order is the order createCommand tries interpreters, so an earlier
		// interpreter wins when two accept the same text.
		registry(new IfInterpreter());
		registry(new TrimInterpreter());
		registry(new FunctionInterpreter());
		registry(new ForInterpreter());
		registry(new ForInterpreter());
		registry(new BackInterpreter());
		registry(new FileOutInterpreter());
		registry(new PrintInterpreter());
		registry(new SimpleMethodInterpreter());
		registry(new VariableInterpreter());
		registry(new KeepIntepreter());
		registry(new TagSeparatorInterpreter());

		for (GlobalVariable v_Variable : p_Variables)
		{
			new Variable(this, v_Variable.m_Name, v_Variable.m_Value);
		}

		new Variable(this, "v_Ret", null);

		for (ITemplateFileInfo v_FileInfo : p_Template)
		{
			m_Template.add(new Template(v_FileInfo, this));
		}

		// parsing file
		for (Template v_Template : m_Template)
		{
			v_Template.parse();
		}

		// generating code
		for (Template v_Template : m_Template)
		{
			v_Template.generateCode();
		}
	}

	private void registry(IInterpreter p_Interpreter)
	{
		m_Interpreter.add(p_Interpreter);
	}

	void setCurrentTemplate(Template p_Template)
	{
		m_CurrentTemplate = p_Template;
	}

	public void setCurrentInputStream(InputStreamWrapper p_InputStream)
	{
		m_CurrentInputStream = p_InputStream;
	}

	public void setCurrentOutputStream(OutputStreamWrapper p_OutputStream)
	{
		m_CurrentOutputStream = p_OutputStream;
	}

	public InputStreamWrapper getCurrentInputStream()
	{
		return m_CurrentInputStream;
	}

	public Template getCurrentTemplate()
	{
		return m_CurrentTemplate;
	}

	public SimpleCommand createCommand(String p_Value) throws Exception
	{
		SimpleCommand v_Command = null;

		for (IInterpreter v_Factory : m_Interpreter)
		{
			if ((v_Command = v_Factory.interpret(p_Value, this)) != null)
			{
				break;
			}
		}

		if (v_Command == null)
		{
			throw new RuntimeException(MessageFormat.format(
					"Not recognised command: {0}.", p_Value));
		}

		return v_Command;
	}

	public OutputStreamWrapper getCurrentOutputStream()
	{
		return m_CurrentOutputStream;
	}

	public String replace(String p_Value)
	{
		// Each Trim on the stack is applied in push order, earliest pushed first.
		for (Object v_Obj : m_Stack)
		{
			if (Trim.class.isAssignableFrom(v_Obj.getClass()))
			{
				p_Value = ((Trim) v_Obj).replace(p_Value);
			}
		}
		return p_Value;
	}

	public void push(Object p_Obj)
	{
		m_Stack.add(p_Obj);
	}

	public void pop()
	{
		// Removes the most recently pushed object; on an empty stack remove(-1) throws.
		m_Stack.remove(m_Stack.size() - 1);
	}

	private Map<String, Variable> m_ActiveVariables = new LinkedHashMap<String, Variable>();

	public void put(Variable p_Variable)
	{
		// A variable with the same name replaces the earlier entry, and remove then deletes the
		// name entirely rather than bringing the earlier one back.
		m_ActiveVariables.put(p_Variable.m_Name, p_Variable);
	}

	public void remove(Variable p_Variable)
	{
		m_ActiveVariables.remove(p_Variable.m_Name);
	}

	public Variable get(String p_Variable)
	{
		return m_ActiveVariables.get(p_Variable);
	}

	/**
	 * Returns the text inside the parentheses after the first occurrence of p_Name, counting
	 * nested pairs: "f(a(b), c) x" with name "f" gives "a(b), c".
	 */
	public static String ExtractParam(String p_Expression, String p_Name)
	{
		int v_pos1 = p_Expression.indexOf(p_Name);
		int v_pos2 = p_Expression.indexOf("(", v_pos1);
		int i = v_pos2 + 1;
		int v_count = 1;
		for (; i < p_Expression.length() && v_count > 0; i++)
		{
			if (p_Expression.charAt(i) == '(')
			{
				v_count++;
			}
			else
			{
				if (p_Expression.charAt(i) == ')')
				{
					v_count--;
				}
			}
		}

		return p_Expression.substring(v_pos2 + 1, i - 1);
	}

	public Object evaluate(String p_Expression) throws Exception
	{
		Expression v_Expression = new Expression();

		for (Variable v_Variable : m_ActiveVariables.values())
		{
			// A variable goes into the expression only if it has a calculated value or its name
			// appears in the text; the check is a plain substring test, so a variable named "a"
			// also passes for the text "ab".
			if (v_Variable.hasCalculatedValue()
					|| p_Expression.contains(v_Variable.m_Name))
			{
				v_Expression.add(v_Variable.m_Name, v_Variable.getValue());
			}
		}

		Object v_Ret = v_Expression.eval(p_Expression);
		// Double results are truncated through long to int: 3.9 becomes 3 and -2.5 becomes -2.
		if (v_Ret instanceof Double)
		{
			v_Ret = (int) ((Double) v_Ret).longValue();
		}
		
		return v_Ret;
	}

	public boolean evaluateToBoolean(String p_Expression) throws Exception
	{
		Object v_Val = evaluate(p_Expression);
		if (v_Val instanceof Boolean)
		{
			return (Boolean) v_Val;
		}
		throw new RuntimeException(MessageFormat.format(
				"Cant evaluate expression \"{0}\" to boolean", p_Expression));
	}

	public String evaluateReplace(String p_expression) throws Exception
	{
		for (Variable v_Variable : m_ActiveVariables.values())
		{
			// Each non-null variable replaces every occurrence of its name as plain text, in
			// insertion order, so an earlier substitution can produce text that a later name
			// matches.
			if (v_Variable.getValue() != null)
			{
				p_expression = p_expression.replace(v_Variable.m_Name, v_Variable.getValue().toString());
			}
		}

		return p_expression;
	}

	public String m_StartTag = "<#";
	public String m_EndTag = "#>";
	private final ArrayList<IInterpreter> m_Interpreter = new ArrayList<IInterpreter>();
	/**
	 * Objects pushed by open commands; only Trim entries affect replace.
	 */
	private final ArrayList<Object> m_Stack = new ArrayList<Object>();
	private final ArrayList<Template> m_Template = new ArrayList<Template>();

	private InputStreamWrapper m_CurrentInputStream;
	private OutputStreamWrapper m_CurrentOutputStream;
	private Template m_CurrentTemplate;

}
