package br.com.zaldario.fastCode.command.cif;

import br.com.zaldario.fastCode.InputStreamWrapper;
import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;
import br.com.zaldario.fastCode.command.SimpleCommand;
import br.com.zaldario.fastCode.command.SimpleText;

import java.util.ArrayList;

/**
 * Keeps the then and else branches apart. m_Children also gets every child, so code that walks all
 * children still sees them.
 */
public class If extends Command 
{
	private final String m_Expression;
	protected final ArrayList<SimpleCommand> m_ChildrenForTrue = new ArrayList<SimpleCommand>();
	protected final ArrayList<SimpleCommand> m_ChildrenForFalse = new ArrayList<SimpleCommand>();

	protected If(TemplateGroup p_Owner,	String p_Expression) throws Exception 
	{
		super(p_Owner);
		m_Expression = p_Expression;
	}

	@Override
	public void parseInput() throws Exception 
	{
		// We don't call super.parseInput!!

		InputStreamWrapper v_In = m_Owner.getCurrentInputStream();
		// Children go into the true list until an "else" tag switches to the false list.
		ArrayList<SimpleCommand> v_List = m_ChildrenForTrue;
		while (!v_In.eof()) 
		{
			// ir até a próxima tag e retornar o texto encontrado até o final da última tag
			v_In.search(m_Owner.m_StartTag); 
			// The text before each tag is kept as a child, even when it is empty.
			SimpleText v_Text = new SimpleText(m_Owner, v_In.getBuffer());
			m_Children.add(v_Text);
			v_List.add(v_Text);
			
			// ir até o final da próxima tag
			v_In.search(m_Owner.m_EndTag);
			String v_CommandText = v_In.getBuffer();
			
			// Any tag that starts with "/" closes this if. A nested command reads up to its own
			// closing tag in parseInput, so this tag belongs to this if.
			if (v_CommandText.startsWith("/")) 
			{	
				// /if -> Encerra processo
				return;
			} 
			else if (v_CommandText.trim().equals("else")) 
			{	
				// para comandos else
				v_List = m_ChildrenForFalse; // se o comando TEXT for "else", começa a inserir dentro do ArrayList 
											 // m_ChildrenForFalse
				continue;
			}

			// procura a próxima tag de abre/fecha comando, e o conteúdo é o próprio comando
			SimpleCommand v_Command = m_Owner.createCommand(v_CommandText); 
			m_Children.add(v_Command);
			v_List.add(v_Command);
			
			// o comando filho lê o próprio conteúdo
			v_Command.parseInput();
		}
	}

	@Override
	protected void i_generate() throws Exception 
	{
		// The expression is evaluated on every generation, and only the chosen branch is
		// generated.
		boolean v_Result = m_Owner.evaluateToBoolean(m_Expression);
		ArrayList<SimpleCommand> v_List = v_Result ? m_ChildrenForTrue : m_ChildrenForFalse;
		
		for (SimpleCommand v_Command : v_List) 
		{
			v_Command.generate();
		}
	}
}
