/*
 * Counts the lines of a source file as BufferedReader.readLine gives them, the same lines that
 * AddLineNum numbers: a last line without a newline counts, and an empty file counts 0.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * ソースファイルの行数を数える
 * 
 * 部品名 CountLineNum
 *
 */
 class CountLineNum {

	int countline(String sourcefile) {
		int count = 0;
		try (BufferedReader brs = new BufferedReader(new FileReader(sourcefile))) {
			while (brs.readLine() != null) {
				count = count + 1;
			}
		} catch (IOException ex) {
			// 読めなかったファイルは読めた行数までを返す
		}
		return count;
	}
}
