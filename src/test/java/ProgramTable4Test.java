/*
 * Drives the main window on a real display, with each step run on the event thread. The test
 * starts ProgramTable4, loads a directory of two Java files through the file chooser and opens the
 * line-number window. It then tries to save into a missing folder and clears the table again.
 * Modal dialogs block whichever thread opens them, so the test opens them with invokeLater and
 * polls for them from the test thread with await.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * メインウィンドウのボタン操作のテスト (表示が必要)
 */
class ProgramTable4Test {
	@TempDir
	Path dir;

	/**
	 * Searches the whole component tree depth-first, so the result also holds components nested
	 * inside panels, with each parent listed before its children.
	 */
	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) found.add(type.cast(k));
			if (k instanceof Container) found.addAll(find((Container) k, type));
		}
		return found;
	}

	/**
	 * Returns the first showing window of the given type, or null if none is showing.
	 */
	static <T extends Window> T window(Class<T> type) {
		return Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing())
				.map(type::cast).findFirst().orElse(null);
	}

	/**
	 * Polls up to 100 times at 100 ms each, about ten seconds, for a showing dialog that holds a
	 * component of the type. It returns null on timeout, and the caller's next use of the result
	 * then fails.
	 */
	static <T> T await(Class<T> type) throws InterruptedException {
		for (int t = 0; t < 100; t++) {
			Thread.sleep(100);
			java.awt.Dialog d = window(java.awt.Dialog.class);
			if (d != null && !find(d, type).isEmpty()) return find(d, type).get(0);
		}
		return null;
	}

	@Test
	void loadsDirectoryAndOpensLineNumberWindow() throws Exception {
		Files.writeString(dir.resolve("A.java"), "class A {}\n");
		Files.writeString(dir.resolve("B.java"), "class B {}\n");
		SwingUtilities.invokeAndWait(() -> ProgramTable4.main(new String[0]));
		ProgramTable4 pt4 = window(ProgramTable4.class);
		assertEquals("プログラムファイル詳細表", pt4.getTitle());
		ProgramTable4.ControlPanel4 cp = find(pt4.getContentPane(), ProgramTable4.ControlPanel4.class).get(0);
		// Before any directory is chosen, the table already holds two rows, and the first is named
		// Test1.java.
		assertEquals(2, pt4.model.getRowCount());
		assertEquals("Test1.java", pt4.model.getValueAt(0, 0));
		assertFalse(cp.docbt.isEnabled());
		assertFalse(cp.delbt.isEnabled());

		SwingUtilities.invokeAndWait(() -> pt4.langcb.setSelectedItem("Java"));
		SwingUtilities.invokeLater(cp.dirbt::doClick);
		JFileChooser c = await(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> { c.setSelectedFile(dir.toFile()); c.approveSelection(); });
		// An empty task flushes the events queued by the approval, so the model is updated before
		// the checks.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(2, pt4.model.getRowCount());
		// The order of A.java and B.java is not fixed, so any one of them is accepted.
		assertTrue(((String) pt4.model.getValueAt(0, 0)).matches("[AB]\\.java"));
		assertTrue(cp.docbt.isEnabled());

		SwingUtilities.invokeAndWait(cp.docbt::doClick);
		assertTrue(pt4.adnf.isShowing());
		assertEquals(2, find(pt4.adnf.getContentPane(), JLabel.class).size());
		assertEquals(2, find(pt4.adnf.getContentPane(), JComboBox.class).size());
		// While the line-number window is open, the directory button is disabled and the delete
		// button is enabled.
		assertFalse(cp.dirbt.isEnabled());
		assertTrue(cp.delbt.isEnabled());

		// 書き込めない保存先ではエラーを表示する
		JComboBox<?> cb = find(pt4.adnf.getContentPane(), JComboBox.class).get(0);
		SwingUtilities.invokeAndWait(() -> cb.setSelectedItem("テキスト"));
		JButton addbt = find(pt4.adnf.getContentPane(), JButton.class).stream()
				.filter(b -> "行番号追加".equals(b.getText())).findFirst().get();
		// The click first shows an information message and then a save chooser. Because the folder
		// none does not exist, the write fails with an error message.
		SwingUtilities.invokeLater(addbt::doClick);
		JOptionPane info = await(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> info.setValue(JOptionPane.OK_OPTION));
		JFileChooser save = await(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> { save.setSelectedFile(dir.resolve("none/A.txt").toFile()); save.approveSelection(); });
		JOptionPane error = await(JOptionPane.class);
		assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
		SwingUtilities.invokeAndWait(() -> error.setValue(JOptionPane.OK_OPTION));

		// Delete brings the buttons back to their state at start.
		SwingUtilities.invokeAndWait(cp.delbt::doClick);
		assertTrue(cp.dirbt.isEnabled());
		assertFalse(cp.docbt.isEnabled());
		assertFalse(cp.delbt.isEnabled());
		SwingUtilities.invokeAndWait(() -> { pt4.adnf.dispose(); pt4.dispose(); });
	}
}
