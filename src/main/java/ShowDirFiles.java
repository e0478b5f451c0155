/*
 * Finds the plain files in one directory whose path ends with the extension for the chosen
 * language. The first inputfiles counts them. The second, given arrays of that size, fills name,
 * size and line count rows plus the line counts and absolute paths, in the same order.
 */
import java.io.File;

/**
 * ディレクトリにある指定の言語のファイルを調べる
 * 
 * 部品名 ShowDirFiles
 *
 */
 class ShowDirFiles{
  private int filenum = 0;//ファイルの数
  private String lang;
  private String sourcefile;
  private int linenum = 0;
  private int sw = 1;
  private int len1;
  private int len2 = 0;

  /**
	 * ディレクトリのファイル数を取得
	 * 
	 */
  int inputfiles(File dir,String langstr){
    int i;
    File[] files = dir.listFiles();

    if(langstr == "Java"){
    	lang =".java";
        len1 = lang.length();
    }else if(langstr =="C"){
    	lang =".c";
        len1 = lang.length();
    }else if(langstr == "C++"){
    	lang =".cpp";
        len1 = lang.length();
    }
    for(i=0;i<files.length;i++){
    	if(!files[i].isDirectory()){
          sourcefile = files[i].toString();
          len2 = sourcefile.length();
          sw = sourcefile.lastIndexOf(lang);
          // True only when the last occurrence of the extension ends the path: in "/src/A.java",
          // ".java" is at 6, which is length 11 minus 5. For C, "x.cpp" has ".c" at 1, but 5 minus
          // 2 is 3, so C++ files are not counted as C.
          if(sw == len2 - len1){
            filenum++;
          }
      	}
    }
   	// filenum is a field that keeps growing, so each count needs a fresh instance.
   	return filenum;
  }

  /**
	 * ディレクトリの容量と行数を表計算に転送
	 * 
	 */
  void inputfiles(Object o[][],File dir,String langstr,int lb[],String fl[]){
    File[] files = dir.listFiles();
    int i=0;int f;

    if(langstr == "Java"){
    	lang =".java";
        len1 = lang.length();

    }else if(langstr =="C"){
    	lang =".c";
        len1 = lang.length();
    }else if(langstr == "C++"){
    	lang =".cpp";
        len1 = lang.length();
    }

    CountLineNum counter = new CountLineNum();
    for(f=0;f<files.length;f++){
    	if(!files[f].isDirectory()){
          sourcefile = files[f].toString();
          len2 = sourcefile.length();
          sw = sourcefile.lastIndexOf(lang);
          if(sw == len2 - len1){
            o[i][0] = files[f].getName();
            fl[i] = files[f].getAbsolutePath();
            o[i][1] = new Long(files[f].length());
            linenum = counter.countline(sourcefile);
            lb[i] = linenum;
            o[i][2] = new Integer(linenum);
            // i moves on only for a match, so the arrays must hold at least the count from the
            // first pass.
            i++;
          }
      }
    }
  }
}
