/*
 * Shows one label and one document-type choice per source file and, on a button press, writes a
 * line-numbered copy of each chosen file. The listener walks the files in order through the shared
 * fields i and j. For each file it asks for a save path, using a filter for the chosen type's
 * extension, and checks overwrite and extension. It then hands the source path, output path, line
 * count and type to AddLineNum. Files left at 指定しない are skipped, and a final dialog reports how
 * many files were written.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * 行番号追加処理を行う
 * 
 * 部品名 AddLineNumFrame
 *
 */
 class AddLineNumFrame extends JFrame {
	private JComboBox[] doccb;
	private JLabel[] lb;
	private JButton addbt;



	private JPanel pn1;
	private JPanel pn2;

	private String docstr;
	private String docfile;
	private String judge = "指定しない";
	private String docsoft;
	private String[] filePaths;
	private String[] fileLabels;

	private Container cnt =getContentPane();
	private int sw = 0; /*上書き時の確認用*/
	private int sw2 = 0; /*ファイル名の末尾判別用*/

	private int[] stepCounts;
	private int i;
	private int j;

	/**
	 * コンストラクタ
	 * 
	 */
	public AddLineNumFrame(String title, String[] fname, String[] text, int[] Nolines, String[] label){
		super(title);

		filePaths = new String[fname.length];
		fileLabels = new String[fname.length];
		stepCounts = new int[fname.length];

		doccb = new JComboBox[fname.length];
		lb = new JLabel[fname.length];

		// The three parallel arrays keep the same index order as the labels and combo boxes, so
		// index i names the same file everywhere; label and Nolines must be at least fname.length
		// long.
		for( int i=0; i < fname.length; i++ ){
			filePaths[i] = fname[i];
			fileLabels[i] = label[i];
			stepCounts[i] = Nolines[i];

			lb[i] = new JLabel(label[i]);
			doccb[i] = new JComboBox(text);
		}

		addbt = new JButton("行番号追加");

		pn1 = new JPanel();
		// With fname.length rows and two components per row, GridLayout works out two columns, so
		// each label sits left of its combo box: 3 files give 6 components in a 3 by 2 grid.
		pn1.setLayout(new GridLayout(fname.length,1));
		for(int i=0;i < fname.length;i++) {
			pn1.add(lb[i]);
			pn1.add(doccb[i]);
		}
		cnt.add(pn1, BorderLayout.NORTH);

		pn2 = new JPanel();
		pn2.add(addbt);
		cnt.add(pn2, BorderLayout.SOUTH);

		addbt.addActionListener(new DocumentActionListener());
		// Closing only hides this window, so the main window keeps running.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
	}

	//アクションリスナ　addButton用
	class DocumentActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
			JFileChooser chooser = new JFileChooser(".");
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

			try{
				i = 0;
				j = 0;

				// i only moves on when a file is skipped or written; declining the overwrite or
				// choosing a name without the extension asks for the same file again.
				while( i != lb.length ){
					docstr = (String)doccb[i].getSelectedItem();
					if(judge.equals(docstr)){
						i = i + 1;
					}
					else{
					 // Sets the extension that both the file filter and the later name check use
					 // for this file.
					 if( docstr == "Word"){
				   	docsoft = ".doc";
				 	}if( docstr == "テキスト"){
					 	docsoft = ".txt";
					}if( docstr == "HTML"){
						docsoft = ".html";
					}if( docstr == "LaTeX"){
						docsoft = ".tex";
					}

					String s = "現在の対象ファイルは" + fileLabels[i] + "です。";
					JOptionPane.showMessageDialog(pn2,s);

					chooser.setDialogTitle("行番号をつけて保存");

					// A new filter per file, made after docsoft and docstr are set, because the
					// filter copies them when it is built.
					chooser.setFileFilter(new AddFileFilter(AddLineNumFrame.this));
					int selected = chooser.showSaveDialog(cnt);
					// Cancelling the dialog returns at once, leaving the remaining files
					// unprocessed and showing no summary.
					if (selected == JFileChooser.APPROVE_OPTION){
			 	  	docfile = chooser.getSelectedFile().getAbsolutePath();

			 	  	File file = new File(docfile);

			 	  	if (file.exists()) {
	  		 		Object message[] ={"ファイル"+docfile+"がすでに存在しています。","上書きしてもよろしいですか?"};
        	 		sw = JOptionPane.showConfirmDialog(pn2,message,"確認",JOptionPane.YES_NO_OPTION);
              // Position of the extension in the chosen path, or -1 when it does not occur.
              sw2 = docfile.lastIndexOf(docsoft);

              // OK_OPTION has the same value as YES_OPTION, so this is true when the user chose
              // yes.
              if( sw == JOptionPane.OK_OPTION ){
              	if( sw2 == -1 ){
      							String warning = "選択されたファイルは" + docstr +"ファイルではありません";
        						JOptionPane.showMessageDialog(pn2,warning,"無効な指定",JOptionPane.WARNING_MESSAGE);
                }
            	}
            }
            else{
              // 新規ファイルは上書き確認が不要
              sw = JOptionPane.OK_OPTION;
              sw2 = docfile.lastIndexOf(docsoft);
              if( sw2 == -1 ){
      						String warning = "選択されたファイルは" + docstr +"ファイルではありません";
        					JOptionPane.showMessageDialog(pn2,warning,"無効な指定",JOptionPane.WARNING_MESSAGE);
              }
            }

        		AddLineNum alnm = new AddLineNum();
        		// j counts only the files actually written, for the summary message.
        		if( sw == JOptionPane.OK_OPTION && sw2!=-1){
        		  alnm.writingmain(filePaths[i], docfile, stepCounts[i], docstr);
        			i = i + 1;
        			j = j + 1;
        	  }
  				}
  				else{
  					return;
  				}
				}
				}
				if( i == lb.length ){
					if( j==0 ){
						JOptionPane.showMessageDialog(pn2,"行番号を追加したソースファイルは１つもありません");
					}
					else{
						String s = "" + j + "つのソースファイルに行番号を追加しました。";
						JOptionPane.showMessageDialog(pn2,s);
					}
				}
			}catch(Exception ex){
				String s = "行番号の追加に失敗しました: " + ex.getMessage() + "\n" + j + "つのソースファイルに行番号を追加しました。";
				JOptionPane.showMessageDialog(pn2,s,"エラー",JOptionPane.ERROR_MESSAGE);
			}
		}
	}

  //ファイルフィルター
	static class AddFileFilter extends FileFilter {
		final AddLineNumFrame af;
		//コンストラクタ
		AddFileFilter(AddLineNumFrame af){
			this.af=af;

			// docsoft and docstr are read once here, so the filter shows the type that was current
			// when it was made.
			extension = af.docsoft;
			decription = af.docstr+"ファイル";
		}
		//fileにディレクトリか選択拡張子のものが渡された時にtrueを返す
		public boolean accept(File file){
    	// Directories pass so the user can still move into folders.
    	if(file.isDirectory()){
        return true;
    	}
    	// Lower-casing the name lets "Main.HTML" match ".html"; the extensions set by the frame
    	// are all lower case.
    	String fileName = file.getName().toLowerCase();
    	if(fileName.endsWith(extension)) {
      	return true;
    	}

    	return false;
  	}
  	//ファイルタイプの説明
  String decription = "";
  //拡張子
  String extension = "";
  //説明の取得
  	public String getDescription(){
    	return decription;
  	}
  }
}//class AddLineNumFrame
