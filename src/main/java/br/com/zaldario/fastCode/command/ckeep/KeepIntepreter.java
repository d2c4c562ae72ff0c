package br.com.zaldario.fastCode.command.ckeep;

import br.com.zaldario.fastCode.InputStreamWrapper;
import br.com.zaldario.fastCode.OutputStreamWrapper;
import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.IInterpreter;
import br.com.zaldario.fastCode.command.SimpleCommand;

import java.util.Hashtable;

/**
 * Remembers the keep blocks found in existing files, by file name and keep name, so that
 * generation can write them back.
 */
public class KeepIntepreter implements IInterpreter
{
	@Override
	public String help() {
		return "< keep(NAME) >";
	}

	@Override
	public SimpleCommand interpret(String p_Content, TemplateGroup p_Owner)	throws Exception {

		// < keep(NAME) >
		
		p_Content = p_Content.replace(" ", "");
		
		if (!p_Content.startsWith("keep(")) {
			return null;
		}
		
		// NAME -> Expression
		String v_Expression = p_Content.substring(5, p_Content.length() - 1);
		
		return new Keep(p_Owner, this, v_Expression);
	}


	// filename, name, content
	private final Hashtable<String, Hashtable<String, String>> m_Keeps = new Hashtable<String, Hashtable<String,String>>();
	
	void parseOutput(TemplateGroup p_Owner) throws Exception
	{
		InputStreamWrapper v_InputStream = p_Owner.getCurrentInputStream();

		// Each file is read only once; later keeps in the same file reuse the first result.
		if (m_Keeps.containsKey(v_InputStream.m_FileName)) {
			return;
		}
			
		Hashtable<String, String> v_keeps = new Hashtable<String, String>(); 		
		// Registered before reading, so a file with no keep blocks still counts as read.
		m_Keeps.put(v_InputStream.m_FileName, v_keeps);
		
		while (!v_InputStream.eof()) 
		{
			if (!v_InputStream.search(p_Owner.m_StartTag))
			{
				continue;
			}

			// Lemos o nome do keep do parâmetro do keep
			
			v_InputStream.search(p_Owner.m_EndTag);
			String v_Command = v_InputStream.getBuffer();
			
			// Lemos o conteúdo do keep
			
			v_InputStream.search(p_Owner.m_StartTag + "/");
			String v_Text = v_InputStream.getBuffer();

			// Terminamos a leitura do comando do keep
			
			v_InputStream.search(p_Owner.m_EndTag);

			// Associamos o nome e o conteúdo do keep no arquivo de saída
			
			v_Command = v_Command.replace(" ", "");
			v_Command = v_Command.substring(5, v_Command.length() - 1); // keep(), fora os espaços em branco
			// When a name is repeated in the same file, the last block wins.
			v_keeps.put(v_Command, v_Text);
		}
	}

	boolean replace(String p_name, TemplateGroup p_Owner) throws Exception
	{
		OutputStreamWrapper v_OutputStream = p_Owner.getCurrentOutputStream();
		
		// Looks up by the output stream's fileName(), while parseOutput stores by the input
		// stream's m_FileName. A block is found only when the two names are equal.
		if (!m_Keeps.containsKey(v_OutputStream.fileName()))
		{
			return false;
		}
		
		if (!m_Keeps.get(v_OutputStream.fileName()).containsKey(p_name))
		{
			return false;
		}
		
		v_OutputStream.write(m_Keeps.get(v_OutputStream.fileName()).get(p_name));
		return true;
	}
}
