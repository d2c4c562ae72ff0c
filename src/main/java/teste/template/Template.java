/*
 * Implements ITemplateFileInfo by storing the input and output paths passed to the constructor and
 * returning them unchanged from the two getters.
 */
package teste.template;

import br.com.zaldario.fastCode.ITemplateFileInfo;

public class Template implements ITemplateFileInfo {

	public Template (String p_In, String p_Out){
		m_In = p_In;
		m_Out = p_Out;
	}
	private String m_In;
	private String m_Out;
	
	public String getFullInputPath() {
		return m_In;
	}

	public String getFullOutputPath() {
		return m_Out;
	}

}
