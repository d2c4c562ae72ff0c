/*
 * Turns variable tags into commands: a declaration such as "local int n = 3" yields a Variable,
 * and an assignment such as "n = 4" to an already registered name yields a VariableSetting. The
 * interpret method tries declaration first, so a tag that matches both shapes is treated as a
 * declaration.
 */
package br.com.zaldario.fastCode.command.cvariable;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;
import br.com.zaldario.fastCode.command.cvariable.Variable.Scope;
import br.com.zaldario.fastCode.command.cvariable.Variable.Type;

public class VariableInterpreter implements IInterpreter {

	//--------------------------------------------------------------------------------
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception {
		SimpleCommand v_Command = Interpret_declaring(p_Content, p_Owner) ;
		if (v_Command != null) return v_Command ;
		return Interpret_setting(p_Content, p_Owner) ;
	}

	//--------------------------------------------------------------------------------
	public static VariableSetting Interpret_setting(String p_Content, TemplateGroup p_Owner)
	{
		String v_Text = p_Content ;
		// Padding both ends, spacing out "=" and collapsing double spaces makes the split give an
		// empty first token and then one token per word, e.g. "n=4" becomes " n = 4 " and then
		// ["", "n", "=", "4"].
		p_Content = new StringBuilder(" ").append(p_Content).append(" ").toString().replace("=", " = ") ;
		while (p_Content.indexOf("  ") != -1)
		{
			p_Content = p_Content.replace("  ", " ") ;
		}

		String v_Content[] = p_Content.split(" ") ;

		// At least four tokens are needed: the empty one, the name, "=" and a value. The name must
		// already be known to the owner, so an assignment to an undeclared name is not recognized.
		if (v_Content.length >= 4)
		{
			if (!v_Content[2].equals("=")) return null ;
			Variable v_Variable = p_Owner.get(v_Content[1]) ;
			if (v_Variable== null) return null ;
			// The value is the text after the first "=", as written, so spaces in literals stay.
			String v_Value = v_Text.substring(v_Text.indexOf("=") + 1).trim() ;

			return new VariableSetting(p_Owner, v_Variable, v_Value) ;
		}

		return null ;
	}
	//--------------------------------------------------------------------------------
	public static Variable Interpret_declaring(String p_Content, TemplateGroup p_Owner) throws Exception
	{
		String v_Text = p_Content ;
		p_Content = new StringBuilder(" ").append(p_Content).append(" ").toString().replace("=", " = ") ;
		while (p_Content.indexOf("  ") != -1)
		{
			p_Content = p_Content.replace("  ", " ") ;
		}

		String v_Content[] = p_Content.split(" ") ;

		// Six tokens cover the empty one, the scope, the type, the name, "=" and a value, e.g. "
		// local int n = 3 ".
		if (v_Content.length >= 6)
		{
			if (!v_Content[4].equals("=")) return null ;
			Scope v_Scope ;
			if (v_Content[1].equals("local"))
			{
				v_Scope = Scope.LOCAL ;
			}
			else if (v_Content[1].equals("global"))
			{
				v_Scope = Scope.GLOBAL ;
			}
			else
			{
				return null ;
			}

			Type v_Type ;
			if (v_Content[2].equals("int"))
			{
				v_Type = Type.INT ;
			}
			else if (v_Content[2].equals("string"))
			{
				v_Type = Type.STRING ;
			}
			else if (v_Content[2].equals("boolean"))
			{
				v_Type = Type.BOOLEAN ;
			}
			else if (v_Content[2].equals("object"))
			{
				v_Type = Type.OBJECT ;
			}
			else if (v_Content[2].equals("array"))
			{
				v_Type = Type.ARRAY ;
			}
			else if (v_Content[2].equals("table"))
			{
				v_Type = Type.TABLE ;
			}
			else
			{
				return null ;
			}
			// No duplicate check happens here; the duplicate error is raised only when the
			// Variable is added to its owner.
			String v_Name = v_Content[3] ;
			// The value is the text after the first "=", as in Interpret_setting.
			String v_Value = v_Text.substring(v_Text.indexOf("=") + 1).trim() ;

			return new Variable(p_Owner, v_Name, v_Value, v_Type, v_Scope) ;
		}

		return null ;
	}
	//--------------------------------------------------------------------------------
	public String help() {
		return "[local,global][int, string, boolean, object, array] v_Name = value" ;
	}
	//--------------------------------------------------------------------------------

}
