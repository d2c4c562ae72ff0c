/*
 * Parses the function commands, "function name(params)" definitions and "call [file.]name(args)"
 * calls, and holds every definition in a two-level table. The outer key is the template file's
 * base name and the inner key is the function name. The definition pattern is tried first, the
 * call pattern only if it fails, and null means neither matched. Definitions are registered while
 * parsing, while calls resolve them through find only at generation, so one interpreter instance
 * links calls and definitions across files.
 */
package br.com.zaldario.fastCode.command.cfunc;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FunctionInterpreter implements IInterpreter 
{
	/**
	 * Outer key is the base name from GetFileName, and inner key is the function name.
	 */
	private final Hashtable<String, Hashtable<String, FunctionDefinition>> m_Functions = new Hashtable<String, Hashtable<String, FunctionDefinition>>();

	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner)	throws Exception 
	{
		SimpleCommand v_Command = interpret_definition(p_Content, p_Owner);
		
		if (v_Command == null) 
		{
			v_Command = interpret_call(p_Content, p_Owner);
		}
		
		return v_Command;
	}
	
	public SimpleCommand interpret_call(String p_Content, TemplateGroup p_Owner) throws Exception
	{
		// find() is not anchored, so the pattern may match anywhere in the text. Positions then
		// come from the first "(", the last ")" and the first "call". For example, "call
		// gen(f(x))" gives the single argument "f(x)".
		Pattern v_pattern = Pattern.compile("\\s*(call)\\s+(\\w*\\.?\\w+)\\s*(\\().*(\\))\\s*");
		Matcher v_matcher = v_pattern.matcher(p_Content);
		if (!v_matcher.find()) return null;

		int v_pos1 = p_Content.indexOf("(");
		int v_pos2 = p_Content.lastIndexOf(")");
		int v_pos3 = p_Content.indexOf("call");

		// Example: " call lib.gen(a, b)" gives file "lib", name "gen", arguments ["a", " b"]. The
		// arguments are not trimmed one by one; "()" gives no arguments.
		String v_FileAndName = p_Content.substring(v_pos3 + 4, v_pos1).trim();
		String v_Params = p_Content.substring(v_pos1 + 1, v_pos2).trim();
		String[] v_Param = v_Params.isEmpty() ? new String[0] : v_Params.split(",");

		// "arquivo.funcao" chama a função de outro arquivo; sem ponto, usa o arquivo atual
		String v_File = GetFileName(p_Owner.getCurrentInputStream().m_FileName);
		int v_pos4 = v_FileAndName.lastIndexOf(".");		
		// lastIndexOf splits at the last dot, so "a.b.gen" gives file "a.b" and function "gen".
		if (v_pos4 != -1)
		{
			v_File = v_FileAndName.substring(0, v_pos4);
			v_FileAndName = v_FileAndName.substring(v_pos4 + 1);
		}
		
		return new FunctionCall(p_Owner, this, v_File, v_FileAndName, v_Param);
	}
	
	public SimpleCommand interpret_definition(String p_Content, TemplateGroup p_Owner) throws Exception 
	{
		// The name is \w+ with no dot allowed, so a definition always goes into the file currently
		// being read.
		Pattern v_pattern = Pattern.compile("\\s*(function)\\s+(\\w+)\\s*(\\().*(\\))\\s*");
			
		Matcher v_matcher = v_pattern.matcher(p_Content);
		if (!v_matcher.find()) {
			return null;
		}

		int v_pos1 = p_Content.indexOf("(");
		int v_pos2 = p_Content.lastIndexOf(")");
		int v_pos3 = p_Content.indexOf("function");

		// Eight is the length of "function". For example, "function gen (a, b)" gives name "gen"
		// and parameters ["a", " b"].
		String v_Name = p_Content.substring(v_pos3 + 8, v_pos1).trim();
		String v_Params = p_Content.substring(v_pos1 + 1, v_pos2).trim();
		String[] v_Param = v_Params.isEmpty() ? new String[0] : v_Params.split(",");
		String v_FileName = GetFileName(p_Owner.getCurrentInputStream().m_FileName);

		// add throws on a duplicate name in the same file, and the registered definition itself is
		// returned as the parsed command.
		return add(v_FileName, v_Name, new FunctionDefinition(p_Owner, v_Name, v_Param));
	}
	
	/**
	 * Cuts the path after the last "\\" or "/" and drops the last extension. For example,
	 * "templates/lib.tpl" has its last separator at index 9, so the name starts at 10 and gives
	 * "lib". "lib.v1.tpl" gives "lib.v1".
	 */
	public static String GetFileName(String p_CompleteFileName)
	{
		int v_pos1 = p_CompleteFileName.lastIndexOf("\\");
		int v_pos2 = p_CompleteFileName.lastIndexOf("/");
		int v_pos3 = v_pos1 > v_pos2 ? v_pos1 : v_pos2;
		v_pos3 = v_pos3 > 0 ? v_pos3 + 1 : 0;
		String v_Ret = p_CompleteFileName.substring(v_pos3);

		v_pos1 = v_Ret.lastIndexOf(".");
		if (v_pos1 > -1) v_Ret = v_Ret.substring(0, v_pos1);
		return v_Ret;
	}
	
	/**
	 * Throws a RuntimeException when either the file or the function name is unknown, so callers
	 * never receive null.
	 */
	FunctionDefinition find(String p_File, String p_Name) {
		if (!m_Functions.containsKey(p_File) || !m_Functions.get(p_File).containsKey(p_Name)) {
			throw new RuntimeException(MessageFormat.format("There are no function with name {0} in file {1}.", p_Name, p_File));
		}
		return m_Functions.get(p_File).get(p_Name);
	}

	/**
	 * The inner table for a file is created with its first function. The same name may exist in
	 * different files, but a repeat within one file throws.
	 */
	private FunctionDefinition add(String p_File, String p_Name, FunctionDefinition p_Function) {
		if (!m_Functions.containsKey(p_File)) {
			m_Functions.put(p_File, new Hashtable<String, FunctionDefinition>());
		}
		if (!m_Functions.get(p_File).containsKey(p_Name)) {
			m_Functions.get(p_File).put(p_Name, p_Function);
			return p_Function;
		}
		throw new RuntimeException(MessageFormat.format("There is already a function with name {0} in file {1}.", p_Name, p_File));
	}

	@Override
	public String help() {
		return "para definir a função: < function func_name ( param_type param_name, ...) >"+
				" e para chamar a função: < call func_name (param_value, ...) >";
	}
}
