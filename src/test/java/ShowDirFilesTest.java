/*
 * Checks that ShowDirFiles lists only the files of the chosen language directly in a directory,
 * each with its size in bytes and its line count. list counts the files with one call, sizes the
 * arrays from that count and fills them with a second call. It then checks that each path and step
 * count agrees with its row.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ディレクトリのファイル一覧と行数のテスト
 */
class ShowDirFilesTest {
	@TempDir
	Path dir;

	/** ProgramTable4 のディレクトリ選択と同じく二度呼び、ファイル名から {容量, 行数} を引く */
	Map<String, List<Object>> list(String langstr) {
		File d = dir.toFile();
		int files = new ShowDirFiles().inputfiles(d, langstr);
		Object[][] o = new Object[files][3];
		int[] steps = new int[files];
		String[] paths = new String[files];
		new ShowDirFiles().inputfiles(o, d, langstr, steps, paths);
		Map<String, List<Object>> rows = new HashMap<>();
		for (int i = 0; i < files; i++) {
			assertEquals(new File(d, (String) o[i][0]).getAbsolutePath(), paths[i]);
			assertEquals(o[i][2], steps[i]);
			rows.put((String) o[i][0], List.of(o[i][1], o[i][2]));
		}
		return rows;
	}

	@Test
	void listsFilesOfTheLanguageWithSizeAndLines() throws Exception {
		Files.writeString(dir.resolve("A.java"), "class A {\n}\n");
		Files.writeString(dir.resolve("B.java"), "a\nb\nc");
		Files.writeString(dir.resolve("m.c"), "int x;\n");
		Files.writeString(dir.resolve("e.cpp"), "");
		Files.createDirectory(dir.resolve("sub"));
		Files.writeString(dir.resolve("sub/C.java"), "class C {}\n");

		// A.java has 12 bytes and 2 lines. B.java has 5 bytes and 3 lines, because its
		// unterminated last line counts. sub/C.java is not listed.
		assertEquals(Map.of("A.java", List.of(12L, 2), "B.java", List.of(5L, 3)), list("Java"));
		assertEquals(Map.of("m.c", List.of(7L, 1)), list("C"));
		// The empty file gives a size of 0 and 0 lines. Each extension is listed under its own
		// language only.
		assertEquals(Map.of("e.cpp", List.of(0L, 0)), list("C++"));
	}
}
