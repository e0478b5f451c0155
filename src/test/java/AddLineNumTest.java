/*
 * Checks the numbered output of AddLineNum for each document type: write saves the text to a
 * temporary P.java, counts its lines with CountLineNum, passes that count to writingmain, and
 * reads the written file back line by line.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * 行番号付きファイル出力のテスト
 */
class AddLineNumTest {
	@TempDir
	Path dir;

	/** AddLineNumFrame と同じく CountLineNum の行数を渡して書き出す */
	List<String> write(String text, String docstr) throws Exception {
		Path prog = dir.resolve("P.java");
		Path doc = dir.resolve("out");
		Files.writeString(prog, text);
		int lines = new CountLineNum().countline(prog.toString());
		new AddLineNum().writingmain(prog.toString(), doc.toString(), lines, docstr);
		return Files.readAllLines(doc);
	}

	@Test
	void writesEachDocumentType() throws Exception {
		// The text has no final newline, yet CountLineNum still counts two lines.
		String text = "class P<T> {\n} // &";
		assertEquals(List.of("1: class P<T> {", "2: } // &"), write(text, "Word"));
		assertEquals(List.of("1: class P<T> {", "2: } // &"), write(text, "テキスト"));
		// Only HTML escapes <, > and & and ends each line with <p>, while LaTeX wraps the lines in
		// verbatim.
		assertEquals(List.of("1: class P&lt;T&gt; {<p>", "2: } // &amp;<p>"), write(text, "HTML"));
		assertEquals(List.of("\\begin{verbatim}", "1: class P<T> {", "2: } // &", "\\end{verbatim}"),
				write(text, "LaTeX"));
	}

	@Test
	void writesThousandLinesWhole() throws Exception {
		List<String> out = write("x\n".repeat(1005), "テキスト");
		assertEquals(1005, out.size());
		// Numbers are padded to the width of 1005, which is four digits: 1 gets three spaces and
		// 99 gets two.
		assertEquals("   1: x", out.get(0));
		assertEquals("  99: x", out.get(98));
		assertEquals("1005: x", out.get(1004));
	}
}
