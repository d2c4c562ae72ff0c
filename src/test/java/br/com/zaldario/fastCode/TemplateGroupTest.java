/*
 * Drives TemplateGroup.Generate over small templates written into a temporary folder and checks
 * the generated files or the error messages. The two generate helpers build TemplateFileInfo input
 * and output pairs and GlobalVariable name and value pairs from flat arrays. The string form
 * writes in.txt, generates to out.txt and reads it back, and failure returns the message of the
 * RuntimeException that generation is expected to throw. Files are written and read as ISO-8859-1,
 * so each character below 256 maps to one byte and back.
 */
package br.com.zaldario.fastCode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs small templates through TemplateGroup.Generate, as teste.Main does.
 */
public class TemplateGroupTest
{
	/**
	 * The rule gives each test a fresh root folder, so fixed names like in.txt never see files
	 * from another test.
	 */
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	private File file(String p_Name)
	{
		return new File(m_Folder.getRoot(), p_Name);
	}

	private void write(String p_Name, String p_Text) throws Exception
	{
		// Creating the parent folders lets names with folders, such as out/b.txt, be written.
		file(p_Name).getParentFile().mkdirs();
		Files.write(file(p_Name).toPath(), p_Text.getBytes(StandardCharsets.ISO_8859_1));
	}

	private String read(String p_Name) throws Exception
	{
		return new String(Files.readAllBytes(file(p_Name).toPath()), StandardCharsets.ISO_8859_1);
	}

	/**
	 * p_Files holds input and output names in pairs, p_Globals names and values in pairs.
	 */
	private void generate(String[] p_Files, Object... p_Globals)
	{
		ArrayList<ITemplateFileInfo> v_Templates = new ArrayList<ITemplateFileInfo>();
		// Names are read two at a time, so an odd-length array throws an index error on its last
		// element.
		for (int i = 0; i < p_Files.length; i += 2)
		{
			v_Templates.add(new TemplateFileInfo(file(p_Files[i]).getPath(), file(p_Files[i + 1]).getPath()));
		}
		ArrayList<GlobalVariable> v_Globals = new ArrayList<GlobalVariable>();
		for (int i = 0; i < p_Globals.length; i += 2)
		{
			// Each name must be a String or the cast throws.
			v_Globals.add(new GlobalVariable((String) p_Globals[i], p_Globals[i + 1]));
		}
		TemplateGroup.Generate(v_Templates, v_Globals);
	}

	/**
	 * Generates in.txt, holding p_Template, to out.txt and returns what was written.
	 */
	private String generate(String p_Template, Object... p_Globals) throws Exception
	{
		write("in.txt", p_Template);
		generate(new String[] { "in.txt", "out.txt" }, p_Globals);
		return read("out.txt");
	}

	private String failure(String p_Template, Object... p_Globals) throws Exception
	{
		try
		{
			generate(p_Template, p_Globals);
		}
		catch (RuntimeException v_E)
		{
			return v_E.getMessage();
		}
		// fail throws an AssertionError, which the catch above does not take, so the return below
		// is never reached.
		fail("no error");
		return null;
	}

	@Test
	public void outputPathNamesVariablesAndUnchangedOutputIsNotRewritten() throws Exception
	{
		// The output name NAME.txt becomes gen.txt because the global NAME is replaced in the
		// path.
		write("in.txt", "text <#=NAME#>");
		String[] v_Files = { "in.txt", "NAME.txt" };
		generate(v_Files, "NAME", "gen");
		assertEquals("text gen", read("gen.txt"));

		// After the second run with the same text, the old timestamp must remain, showing
		// identical output is left untouched.
		file("gen.txt").setLastModified(1000000);
		generate(v_Files, "NAME", "gen");
		assertEquals(1000000, file("gen.txt").lastModified());

		write("in.txt", "other <#=NAME#>");
		generate(v_Files, "NAME", "gen");
		assertEquals("other gen", read("gen.txt"));

		// same bytes in another order
		write("in.txt", "ohter <#=NAME#>");
		// Swapping two letters keeps the length and the byte counts, so a check by size alone
		// would miss the change.
		generate(v_Files, "NAME", "gen");
		assertEquals("ohter gen", read("gen.txt"));
	}

	@Test
	public void printWritesFieldsCallsArithmeticComparisonsAndLiterals() throws Exception
	{
		// HOUSE.m_Room[1].m_Furniture[2] walks the nested arrays of the sample house, giving Fur
		// 1_2.
		String v_Out = generate("<#=HOUSE.m_Name#>|<#=HOUSE.m_Room[1].m_Furniture[2].m_Name#>|<#=GUID.fixedGUID(\"x\")#>"
				+ "|<#=1 + 2 * 3#>|<#=7.9 / 1#>|<#=3 > 2 && !(1 == 2)#>|<#=\"a\" + 'b'#>|<#=v_Ret#>|",
				"HOUSE", teste.Main.CreateHouse(), "GUID", new GUIDFactory());
		assertEquals("Casa|Fur 1_2|" + new GUIDFactory().fixedGUID("x") + "|7|7|true|ab||\r\n", v_Out);
	}

	@Test
	public void ampersandEvaluatesForSideEffectsOnly() throws Exception
	{
		// L starts null as an array and ends as the list [x, y]; the ampersand tags print nothing.
		assertEquals("[x, y]", generate("<#global array L = null#><#&L.add(\"x\")#><#&L.add(\"y\")#><#=L#>"));
	}

	@Test
	public void variablesAreDeclaredAndSet() throws Exception
	{
		// N is 2, then 2 * 3 = 6; the same N == 6 later makes B true.
		assertEquals("6|5|hi|a b c|true", generate("<#global int N = 2#><#N = N * 3#><#=N#>"
				+ "|<#global table T = null#><#&T.put(\"k\", 5)#><#=T.get(\"k\")#>"
				+ "|<#local string S = \"hi\"#><#=S#><#/local#>"
				+ "|<#global string G = \"a b\"#><#G = G + \" c\"#><#=G#>|<#global boolean B = false#><#B = N == 6#><#=B#>"));
	}

	@Test
	public void variableScopeAndNamesAreChecked() throws Exception
	{
		// X leaves scope at /local, so printing it afterwards fails as undefined.
		assertTrue(failure("<#local int X = 1#><#/local#><#=X#>").contains("variable 'X' is undefined"));
		assertTrue(failure("<#global int N = 1#><#global int N = 2#>").contains("Duplicated variable name N."));
	}

	@Test
	public void ifChoosesABranch() throws Exception
	{
		// With N = 2, the first condition is true and the second false, giving big then small; S
		// comes in as a global, and and and lt act as logical and less-than.
		assertEquals("big|small|yes", generate("<#global int N = 2#><#if(N > 1)#>big<#else#>small<#/if#>|"
				+ "<#if(N > 5)#>big<#else#>small<#/if#><#if (S == \"a b\" and N lt 5)#>|yes<#/if#>", "S", "a b"));
		assertTrue(failure("<#if(1)#>x<#/if#>").contains("Cant evaluate expression \"1\" to boolean"));
	}

	@Test
	public void forCountsAndForEachWalksArraysAndIterables() throws Exception
	{
		// The counting loop prints 0 to 2; the same for-each form walks an array field and a List.
		assertEquals("012|Room 0,Room 1,Room 2,|ab", generate("<#for(int i = 0; i < 3; i = i + 1)#><#=i#><#/for#>|"
				+ "<#for(Object R : HOUSE.m_Room)#><#=R.m_Name#>,<#/for#>|<#for(Object X : LIST)#><#=X#><#/for#>",
				"HOUSE", teste.Main.CreateHouse(), "LIST", Arrays.asList("a", "b")));
	}

	@Test
	public void functionsAreCalledInTheirFileAndAcrossTemplates() throws Exception
	{
		// lib.greet reaches a function in lib.txt by its file name without extension.
		write("main.txt", "<#function hello()#>hi<#/function#>[<#call hello()#>][<#call lib.greet(\"you\")#>]");
		write("lib.txt", "<#function greet(string W)#>Hello <#=W#><#/function#>");
		generate(new String[] { "main.txt", "main.out", "lib.txt", "lib.out" });
		assertEquals("[hi][Hello you]\r\n", read("main.out"));

		// a recursive call gets its own arguments, worked out before any changes
		assertEquals("29,12,01,012", generate("<#function down(int N, int M)#><#=N#><#=M#>,<#if(N > 0)#>"
				+ "<#call down(N - 1, N)#><#/if#><#=N#><#/function#><#call down(2, 9)#>"));
	}

	@Test
	public void functionCallsAreChecked() throws Exception
	{
		// Too many arguments and, below, too few both fail.
		assertTrue(failure("<#function hello()#>hi<#/function#><#call hello(1)#>")
				.contains("Wrong number of parameters for function hello."));
		assertTrue(failure("<#function f(int A, int B)#><#/function#><#call f(1)#>")
				.contains("Wrong number of parameters for function f."));
		assertTrue(failure("<#call nothing()#>").contains("There are no function with name nothing in file in."));
	}

	@Test
	public void keepBlockEditedByHandIsKept() throws Exception
	{
		String v_Template = "A<#keep(custom)#>default<#/keep#>B<#=1#>";
		// The closing tag is written with the block name, which lets a later run find the block
		// again.
		assertEquals("A<#keep(custom)#>default<#/keep(custom)#>B1", generate(v_Template));

		// Text edited inside the named block in the existing output, line break included, survives
		// regeneration.
		write("out.txt", "A<#keep(custom)#>edited\r\nby hand<#/keep(custom)#>B1");
		assertEquals("A<#keep(custom)#>edited\r\nby hand<#/keep(custom)#>B1", generate(v_Template));
	}

	@Test
	public void fileOutWritesOneFilePerValueAndCanLeaveAFile() throws Exception
	{
		// The loop variable NAME picks each output file; fileOut(false) in the second loop leaves
		// the files already written, so neither holds new.
		write("in.txt", "<#for(Object NAME : LIST)#><#fileOut()#>file <#=NAME#><#/fileOut#><#/for#>"
				+ "<#for(Object NAME : LIST)#><#fileOut(false)#>new<#/fileOut#><#/for#>");
		write("out/b.txt", "old");
		generate(new String[] { "in.txt", "out/NAME.txt" }, "LIST", Arrays.asList("a", "b"));
		assertEquals("file a", read("out/a.txt"));
		assertEquals("file b", read("out/b.txt"));
	}

	@Test
	public void tagSeparatorChangesTheTagsInside() throws Exception
	{
		// Inside the block only the new separators are tags, so <#=1#> passes through as text.
		assertEquals("x2y<#=1#>", generate("<#setTagSeparator(<?,?>)#>x<?=1 + 1?>y<#=1#><?/setTagSeparator?>"));
	}

	@Test
	public void trimStripsWhitespaceAndTrimSpecialMapsCharacters() throws Exception
	{
		// trim() drops the space, newline and tab; trim(TRIM_NL) drops only the newline and turns
		// TRIM_TAB into a tab; trimSpecial strips the accents and turns -, ! and the space into
		// underscores.
		assertEquals("abc|a b\tc|Acao_ja__x", generate("<#trim()#>a b\n\tc<#/trim#>|<#trim(TRIM_NL)#>a b\nTRIM_TABc<#/trim#>"
				+ "|<#trimSpecial(TXT + \" x\")#>", "TXT", "A\u00e7\u00e3o-j\u00e1!"));
	}

	@Test
	public void backTakesBackCharactersAndEmptyOutputDeletesTheFile() throws Exception
	{
		// back(1) removes the c before d is written.
		assertEquals("abd", generate("abc<#back(1)#>d<#=\"\"#>"));

		// back(ALL) empties the output, and then no file is left.
		write("in.txt", "abc<#back(ALL)#>");
		generate(new String[] { "in.txt", "out.txt" });
		assertFalse(file("out.txt").exists());
	}

	/**
	 * The timeout fails the test if generation never ends.
	 */
	@Test(timeout = 20000)
	public void binaryTemplateIsCopiedToFoldersFromTheVariableDots() throws Exception
	{
		// The bytes include zero, 0xff and a CR LF pair, which must come out unchanged.
		byte[] v_Bytes = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, 0, (byte) 0xff };
		Files.write(file("logo.png").toPath(), v_Bytes);
		write("out/com/acme/logo.png", "old");
		// The dots in com.acme become folders, and the existing file there is replaced.
		generate(new String[] { "logo.png", "out/PKG/logo.png" }, "PKG", "com.acme");
		assertArrayEquals(v_Bytes, Files.readAllBytes(file("out/com/acme/logo.png").toPath()));
	}

	@Test
	public void errorsNameTheCommandLineAndFile() throws Exception
	{
		String v_Message = failure("a\n<#bogus#>");
		assertTrue(v_Message, v_Message.startsWith("Not recognised command: bogus.\nat line 1\nin file "));
		assertTrue(v_Message, v_Message.contains(file("in.txt").getPath()));

		v_Message = failure("a\nb\n<#=MISSING#>");
		assertTrue(v_Message, v_Message.contains("variable 'MISSING' is undefined"));
		assertTrue(v_Message, v_Message.contains("at line 2 in file [" + file("in.txt").getPath() + "]"));
	}
}
