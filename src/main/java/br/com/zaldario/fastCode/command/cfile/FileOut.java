package br.com.zaldario.fastCode.command.cfile;

import br.com.zaldario.fastCode.InputStreamWrapper;
import br.com.zaldario.fastCode.OutputStreamWrapper;
import br.com.zaldario.fastCode.TemplateGroup;
import br.com.zaldario.fastCode.command.Command;
import br.com.zaldario.fastCode.command.SimpleCommand;
import br.com.zaldario.fastCode.command.SimpleText;

import java.io.File;

/**
 * Writes its body to its own file. The file name is derived from the current template's full
 * output path.
 */
public class FileOut extends Command
{
	private final boolean	m_ClosingTag;
	private final boolean	m_ReplaceFile;
	
	public FileOut(TemplateGroup p_Owner, boolean p_ClosingTag, boolean p_ReplaceFile)
	{
		super(p_Owner);
		m_ReplaceFile = p_ReplaceFile;
		m_ClosingTag = p_ClosingTag;
	}
	
	public String fileName(String p_FileName) throws Exception
	{
		return OutputStreamWrapper.FileName(m_Owner, p_FileName);
	}
	
	@Override
	public void parseOutput() throws Exception
	{
		// esse metodo serve para nao aparecer o texto entre o %fileOut% e o %/fileOut%
		// algumas vezes nao tem %/fileOut%, nesse caso terminar na proxima tag
		// nao eh possivel identar o texto interno do fileOut sem aparecer na saida
	}
	
	@Override
	protected void i_generate() throws Exception
	{
		// The mapped name is only used for the existence check and for reading. The new
		// OutputStreamWrapper below gets the unmapped v_FileName.
		String v_FileName = m_Owner.getCurrentTemplate().templateInfo().getFullOutputPath();
		String v_FinalFileName = fileName(v_FileName);
		File v_File = new File(v_FinalFileName);
		// An existing file is kept as is unless replacement was requested.
		if (v_File.exists() && !m_ReplaceFile)
			return;
		System.out.println(v_FileName + " -> " + v_FinalFileName);
		// 1) criar um novo inputstream daquele arquivo
		InputStreamWrapper v_InputStream = new InputStreamWrapper(m_Owner, v_FinalFileName);
		// 2) setar esse inputstream no template group
		m_Owner.setCurrentInputStream(v_InputStream);
		// 3) rodar parse output nele para pegar os <file[3]Separator[3]>
		super.parseOutput();
		// 4) fechar o inputstream
		v_InputStream.close();
		// 5) criar um novo outputstream daquele arquivo
		OutputStreamWrapper v_OutputStream = new OutputStreamWrapper(v_FileName, m_Owner);
		// 6) setar esse outputstream no template group
		OutputStreamWrapper v_OutputStream_old = m_Owner.getCurrentOutputStream();
		// The previous output stream is saved so it can be restored once the body is generated.
		m_Owner.setCurrentOutputStream(v_OutputStream);
		// 7) rodar i_generate para continuar o processo
		super.i_generate();
		// 8) fechar o outputstream
		v_OutputStream.close();
		// 9) setar o outputstream antigo
		m_Owner.setCurrentOutputStream(v_OutputStream_old);
	}
	
	@Override
	public void parseInput() throws Exception
	{
		if (m_ClosingTag)
		{
			super.parseInput(); //quando o comando tem uma tag de finalizacao
		}
		else
		{
			//quando o comando nao tem uma tag de finalizacao
			//nesse caso a tag finaliza quando aparecer a seguinte ou no fim do arquivo
			InputStreamWrapper v_In = m_Owner.getCurrentInputStream();
			while (!v_In.eof())
			{
				// search reports whether a start tag was found. When none is found, the rest of
				// the input becomes the last text child.
				boolean v_TagStart = v_In.search(m_Owner.m_StartTag);
				m_Children.add(new SimpleText(m_Owner, v_In.getBuffer()));
				if (!v_TagStart)
					return;
				v_In.search(m_Owner.m_EndTag);
				String v_CommandText = v_In.getBuffer();
				if (v_CommandText.startsWith("/"))
					return;
				SimpleCommand v_Command = m_Owner.createCommand(v_CommandText);
				m_Children.add(v_Command);
				v_Command.parseInput();
			}
			// Reached only when the loop stops at eof. The return paths above do not close the
			// stream.
			v_In.close();
		}
	}
}
