/*
 * Describes one template: the file to read and the pattern for where its output goes.
 */
package br.com.zaldario.fastCode;

public interface ITemplateFileInfo
{
	public String getFullInputPath();

	public String getFullOutputPath();
}
