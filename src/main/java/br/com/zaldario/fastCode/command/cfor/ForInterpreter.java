/*
 * Recognises for( tags and chooses between the two loop forms. The choice depends on how many
 * semicolon-separated parts lie between the first "(" and the final character.
 */
package br.com.zaldario.fastCode.command.cfor;

import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

/*
 * FOR
 * for(VariableDefinition;BooleanExpression;VariableSetting)
 * 
 * FOR-EACH
 * for(Naming:Expression)
 * Expression deve resultar em um array ou em uma implementacao de Iterable
 */

public class ForInterpreter implements IInterpreter
{
	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner) throws Exception
	{
		p_Content = p_Content.trim();
		if (p_Content.replace(" ", "").startsWith("for("))
		{
			// The final character is expected to be ")" and is dropped; for example, "for(int i =
			// 0; i < 3; i++)" splits into three parts and becomes a For.
			String[] v_Paramns = p_Content.substring(p_Content.indexOf("(") + 1, p_Content.length() - 1).split(";");
			if (v_Paramns.length == 3)
			{
				return new For(p_Owner, v_Paramns[0], v_Paramns[1], v_Paramns[2]);
			}
			else
			{
				// Any part count other than three is treated as for-each; for example, "for(Object
				// v_It : list)" gives the name v_It and the expression list, and the type word is
				// ignored.
				String[] v_ObjArry = v_Paramns[0].split(":");
				// nome da variavel sempre eh o ultimo
				String[] v_Names = v_ObjArry[0].trim().split(" ");
				String v_Name = v_Names[v_Names.length - 1];
				String v_Array = v_ObjArry[1].trim();
				return new ForEach(p_Owner, v_Name, v_Array);
			}
		}
		return null;
	}
	
	@Override
	public String help()
	{
		return "for(Object v_VarName:v_ExistingArray) onde v_ExistingArray implementa ou for(type v_Name = X; condition; variable_setting)";
	}
}
