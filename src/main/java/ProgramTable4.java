/*
 * Lets the user pick a source language and a directory, then lists each matching file with its
 * size in bytes and its line count in a table. Choosing a directory makes ShowDirFiles count the
 * matching files, which sizes the shared arrays filelist and stepslist. A second pass fills those
 * arrays and the table rows, and the new rows replace the old ones. The 表示 button then opens
 * AddLineNumFrame with those paths, line counts, names and document types. The buttons are
 * switched on and off so that a directory has to be loaded before that window can open.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * ファイルサイズ・行数を読み込んでプログラムのファイル名と共に表に表示する
 * 行番号を追加する
 * 
 * 部品名 ProgramTable4,TableModel4
 *
 */
 class ProgramTable4 extends JFrame {

	private Container cnt = getContentPane();
  int cols=3;
  /**
   * Number of rows now in the table; the directory listener removes exactly this many before
   * adding new ones.
   */
  int rows=2;

 	int[] stepslist;
	DefaultTableModel model;
	private JTable table = new JTable();
	private JPanel npn;
	private JPanel npn1;
	private JPanel npn2;
	private JLabel lb;

	JTextField dirtf;

  String docchoice[] ={"指定しない","Word","テキスト","HTML","LaTeX"};
	private String[] langchoice = {"C","Java","C++"};
	String[] filelist;

	private JComboBox doccb = new JComboBox(docchoice);
  private String columns[] ={"ファイル名","容量(Bytes)","行数(Steps)"};
  JComboBox langcb = new JComboBox(langchoice);

  /**
   * Sample rows shown before any directory is chosen; their count matches the starting rows value
   * of 2.
   */
  private Object data[][] = { { "Test1.java", new Long(100), new Integer(25)},
                              { "Test2.java", new Long(1000), new Integer(250)} };
  AddLineNumFrame adnf;

  /**
	 * TableModelを拡張
	 * 
	 */
  static class TableModel4 extends DefaultTableModel{
  	final ProgramTable4 pt4;
 		TableModel4(ProgramTable4 pt4,String[] columns,int rows){
    	super(columns,rows);
    	this.pt4=pt4;
  	}
  	public Class getColumnClass(int col){
   		// Takes the value in row 0 as the class of the whole column, so the Long and Integer
   		// columns get the table's number renderer.
   		return getValueAt(0,col).getClass();
  	}
  }

  /**
	 * コンストラクタ
	 * 
	 */
	public ProgramTable4(String title){
		super(title);

		// Starts the model with no rows, so only the sample rows added below are present.
		model = new TableModel4(this,columns,0);
		table.setModel(model);
		for(int i=0; i<rows; i++){
    	model.addRow(data[i]);
    }

    lb = new JLabel("選択したディレクトリ");

    dirtf = new JTextField(100);
    dirtf.setEditable(false);

  	npn = new JPanel();
  	// GridLayout places npn1 in the first row and npn2 in the second, in the order they are added.
  	npn.setLayout(new GridLayout(2,1));
  	npn1 = new JPanel();
  	npn1.add(new ControlPanel4(this));
  	npn.add(BorderLayout.NORTH,npn1);
  	npn2 = new JPanel();
  	// With one row and two components, the grid works out two columns, so the label and the
  	// directory field sit side by side.
  	npn2.setLayout(new GridLayout(1,1));
  	npn2.add(lb);
  	npn2.add(dirtf);
  	npn.add(BorderLayout.NORTH,npn2);

	  table.setRowHeight(25);
    cnt.add(npn,BorderLayout.NORTH);
		cnt.add(new JScrollPane(table),BorderLayout.CENTER);

		setSize(600,300);
		setVisible(true);
	}

	public static void main(String[] args ) {
		JFrame frame = new ProgramTable4("プログラムファイル詳細表");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	static class ControlPanel4 extends JPanel {
  	JButton dirbt;
  	JButton docbt;
  	JButton delbt;
  	private JLabel []lb;
  	String langstr;
  	int files;
  	private int addfiles;
  	Object data2[][];
  	final ProgramTable4 pt4;

		public ControlPanel4(ProgramTable4 pt4){
			this.pt4=pt4;
			lb = new JLabel[3];
			files = 0;
		  addfiles = 0;
		  lb[0] = new JLabel("言語とディレクトリの指定");
    	dirbt = new JButton("ディレクトリの選択");
    	lb[1] = new JLabel("行番号選択用ウィンドウ");
    	docbt = new JButton("表示");
    	delbt = new JButton("消去");

    	setLayout(new GridLayout(2,3));
    	add(lb[0]);
    	add(pt4.langcb);
    	add(dirbt);
    	add(lb[1]);
  		add(docbt);
  		add(delbt);

  		docbt.setEnabled(false);
  		delbt.setEnabled(false);

  		dirbt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){

      	/*ディレクトリ選択*/
    		JFileChooser chooser = new JFileChooser("");
    		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    		chooser.setDialogTitle("ディレクトリ(フォルダ)の表示");
   
    		int dircheck = chooser.showOpenDialog(null);
			// Cancelling leaves the table and buttons as they were.
			if (dircheck != JFileChooser.APPROVE_OPTION)
      	return;

    		/*開くディレクトリを表示*/
    		File dir = chooser.getSelectedFile();
    	  pt4.dirtf.setText(""+dir);
    	  langstr=(String)pt4.langcb.getSelectedItem();

    	  /*ファイルの数を取得*/
    		ShowDirFiles sdf = new ShowDirFiles();
        // The first pass only counts matching files, so the arrays below can be sized exactly.
        files = sdf.inputfiles(dir,langstr);

        /*表計算に転送する*/
        data2 = new Object[files][pt4.cols];

        pt4.stepslist = new int[files];
        pt4.filelist = new String[files];

        // The second pass fills the table data, line counts and absolute paths in the same order
        // as the count.
        sdf.inputfiles(data2,dir,langstr,pt4.stepslist,pt4.filelist);

        /*表計算の更新*/
        /*既存の行を削除*/

	  		for(int i=0;i<pt4.rows;i++){
        	// Removing index 0 again and again works because each removal shifts the remaining
        	// rows up.
        	pt4.model.removeRow(0);
   			}
    		for(int i=0;i<files;i++){
        	pt4.model.addRow(data2[i]);
    		}
        docbt.setEnabled(true);
        // Keeps rows in step with the table, for the next removal and for the name array built by
        // 表示.
        pt4.rows = files;
			}
  		});
  		docbt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			  String[] filename = new String [pt4.rows];
        for(int i=0;i<pt4.rows;i++){
       		// Column 0 holds the bare file name used as the label, while filelist holds the full
       		// path that is read from.
       		filename[i] = (String)data2[i][0];
        }

        pt4.adnf = new AddLineNumFrame("行番号追加",pt4.filelist,pt4.docchoice,pt4.stepslist,filename);
			 	pt4.adnf.setSize(500,500);
        pt4.adnf.setVisible(true);
        // The directory cannot change while the line number window is in use; 消去 enables it again.
        dirbt.setEnabled(false);
        delbt.setEnabled(true);
			}
  		});
  		delbt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			  // Only resets the buttons; the table rows and the line number window stay as they
			  // are.
			  dirbt.setEnabled(true);
			  delbt.setEnabled(false);
			  docbt.setEnabled(false);
			}
  		});
		}//Constructor
	}//ControlPanel4
}//ProgramTable4
