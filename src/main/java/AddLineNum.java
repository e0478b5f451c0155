/*
 * Copies a source file line by line into an output file, putting a right-aligned line number and a
 * colon before each line. writingmain first works out the digit width from the line count it is
 * given. It then picks one of three writers by document type. Each writer reads with its own
 * reader and formats the number through NumberFormat and getSpaces. All of them reuse the lineNo
 * and line fields as their counter and current line. HTML output adds a paragraph tag after each
 * line, and LaTeX output is wrapped in a verbatim environment.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.FieldPosition;
import java.text.NumberFormat;

/**
 * プログラムを読み込んで該当ファイルに行番号を追加する
 * 
 * 部品名 AddLineNum
 *
 */
 class AddLineNum {
 /**
  * Digit width of the widest line number; it starts at 1 and writingmain only adds to it, so the
  * frame creates a fresh instance for each file.
  */
 private int digits = 1;
 private int lineNo;
 private String line;

  void writingmain(String progFile, String docFile, int lineCount, String docstr) throws Exception {

		// 行数に応じて最大桁数を決める（出力時用）
		int q = lineCount;

		// Counts the decimal digits of the line count: for 250, q goes 250 to 25 to 2 and digits
		// ends at 3; any count below 10, including 0, keeps 1.
		while (q >= 10) {
		  q = q / 10;
		  digits = digits + 1;
		}

		// Word and テキスト both produce the same plain numbered text; a type matching none of the
		// branches writes no file at all.
		if (docstr == "Word" || docstr == "テキスト") {
		  writedoc(progFile,docFile,digits);
		} else if (docstr == "HTML") {
		  writehtml(progFile,docFile,digits);
		} else if (docstr == "LaTeX") {
		  writetex(progFile,docFile,digits);
		}
  }


	void writedoc(String progFile, String docFile, int digits) throws Exception {
			try (BufferedReader brs = new BufferedReader(new FileReader(progFile));
			PrintWriter writer = new PrintWriter(new
					BufferedWriter(new FileWriter(docFile)))) {

			// 桁指定用フォーマット
			NumberFormat nf = NumberFormat.getNumberInstance();
			// Records where the integer part of the formatted number ends, which gives how many
			// characters the number took.
			FieldPosition fp = new FieldPosition(NumberFormat.INTEGER_FIELD);

			// A number longer than digits would lose its leading digits, so digits must
			// cover the largest line number.
			nf.setMaximumIntegerDigits(digits);
			nf.setGroupingUsed(false);

			String number;
			String nu; //行番号
			lineNo = 1;

			while ((line = brs.readLine()) != null) {
			// 最初に行番号を書き込み その後行の内容を書き込む
			number = nf.format(lineNo, new StringBuffer(), fp).toString();
			StringBuffer sb = new StringBuffer();
			sb.append(getSpaces(digits - fp.getEndIndex()));
			sb.append(number);

			nu = sb.toString();
			writer.print(nu + ": ");
			writer.print(line);
			writer.println();

			lineNo = lineNo + 1;
			}

			brs.close();
			// Closing the writer flushes the buffered text into docFile.
			writer.close();
			}
	}

	void writehtml(String progFile, String docFile, int digits) throws Exception {
    try (BufferedReader brs = new BufferedReader(new FileReader(progFile));
	PrintWriter writer = new PrintWriter(new
		BufferedWriter(new FileWriter(docFile)))) {

    NumberFormat nf = NumberFormat.getNumberInstance();
    FieldPosition fp = new FieldPosition(NumberFormat.INTEGER_FIELD);

    nf.setMaximumIntegerDigits(digits);
    nf.setGroupingUsed(false);

    String number;
    String nu; //行番号
    lineNo = 1;

	while ((line = brs.readLine()) != null) {
	    // 最初に行番号を書き込み その後行の内容を書き込む
	    number = nf.format(lineNo, new StringBuffer(), fp).toString();
	    StringBuffer sb = new StringBuffer();
	    sb.append(getSpaces(digits - fp.getEndIndex()));
	    sb.append(number);

	    nu = sb.toString();
	    writer.print(nu+": ");
	    writer.print(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    	writer.print("<p>");
	    writer.println();

	    lineNo = lineNo + 1;
	}

	brs.close();
	writer.close();
	}
	}

	void writetex(String progFile, String docFile, int digits) throws Exception {
		try (BufferedReader brs = new BufferedReader(new FileReader(progFile));
		PrintWriter writer = new PrintWriter(new
			BufferedWriter(new FileWriter(docFile)))) {

		NumberFormat nf = NumberFormat.getNumberInstance();
		FieldPosition fp = new FieldPosition(NumberFormat.INTEGER_FIELD);

		nf.setMaximumIntegerDigits(digits);
		nf.setGroupingUsed(false);

		String number;
		String nu; //行番号
		lineNo = 1;

		writer.print("\\");
		writer.println("begin{verbatim}");

		while ((line = brs.readLine()) != null) {
	    // 最初に行番号を書き込み その後行の内容を書き込む
	    	number = nf.format(lineNo, new StringBuffer(), fp).toString();
	    	StringBuffer sb = new StringBuffer();
	    	sb.append(getSpaces(digits - fp.getEndIndex()));
	    	sb.append(number);

	   		nu = sb.toString();
	    	writer.print(nu+": ");
	    	writer.print(line);
	    	writer.println();

	    	lineNo = lineNo + 1;
		}

    	writer.print("\\");
		writer.println("end{verbatim}");

		brs.close();
		writer.close();
		}
	}

	String getSpaces(int ns) {
		// 指定された桁数分のスペースを出力するように設定
		StringBuffer sb = new StringBuffer(ns);
	  for (int i=0; i< ns; i++) {
			sb.append(" ");
		}
		return sb.toString();
	}

}
