/*
 * Runs Main.main with standard output captured in a byte buffer and checks that exactly one line,
 * the matched function signature, is printed.
 */
package br.com.zaldario.fastCode;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest
{
	@Test
	public void printsTheMatchedFunctionSignature() throws Exception
	{
		PrintStream v_Old = System.out;
		ByteArrayOutputStream v_Out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(v_Out, true));
		try
		{
			Main.main(new String[0]);
		}
		finally
		{
			// Restoring in finally keeps System.out usable for later tests even when main throws.
			System.setOut(v_Old);
		}
		assertEquals(" function f (int p_Val, object p_obj) " + System.lineSeparator(), v_Out.toString());
	}
}
