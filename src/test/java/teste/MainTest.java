/*
 * Runs the sample teste.Main and checks that the text it writes names the house Casa, rooms 0 to 2
 * and each furniture item i_j.
 */
package teste;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class MainTest
{
	@Test
	public void sampleWritesTheHouseItsRoomsAndFurniture() throws Exception
	{
		Main.main(new String[0]);

		// The relative path resolves against the working directory, so the test expects to run
		// from the project root.
		String v_Out = new String(Files.readAllBytes(Paths.get("src/main/java/teste/template/CodeOut.txt")),
				StandardCharsets.ISO_8859_1);
		assertTrue(v_Out, v_Out.contains("Casa"));
		for (int i = 0; i < 3; i++)
		{
			assertTrue(v_Out, v_Out.contains("Room " + i));
			for (int j = 0; j < 3; j++)
			{
				assertTrue(v_Out, v_Out.contains("Fur " + i + "_" + j));
			}
		}
	}
}
