/*
 * Each test starts the MIDlet headlessly in MicroEmulator with an in-memory record store. It
 * drives the MIDlet by calling screens' commandAction and the reader's keyPressed directly, then
 * checks the shared static state. Main menu rows used here are 0 bookmarks, 1 jump, 2 search, 3
 * backlight, 4 help and 5 exit. restart starts a new MIDlet instance in the same emulator, so
 * tests can check what the record store keeps.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * The MIDlet started in MicroEmulator, driven through its screens' commands and the reader's keys
 */
public class MidpBookTest {

	@Before
	public void start() throws Exception {
		// position is static and would otherwise carry over from the previous test.
		BookReader.position = 0;
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "MidpBook" });
		shown();
	}

	// Waits for the display's queued work, then returns what it shows
	static Displayable shown() throws Exception {
		Thread.sleep(300);
		return MidpBook.display.getCurrent();
	}

	static Displayable choose(int row) throws Exception {
		List l = (List) shown();
		l.setSelectedIndex(row, true);
		((CommandListener) l).commandAction(MidpBook.okCommand, l);
		return shown();
	}

	// A game action, or 0 for the * key
	static void key(int action) throws Exception {
		BookReader r = MidpBook.reader;
		// getKeyCode turns the game action into a key code, so keyPressed maps it back through
		// getGameAction.
		r.keyPressed(action > 0 ? r.getKeyCode(action) : Canvas.KEY_STAR);
		shown();
	}

	static MainMenu menu() throws Exception {
		// The reader opens the main menu on any command, so null is enough.
		MidpBook.reader.commandAction(null, null);
		return (MainMenu) shown();
	}

	static void restart() throws Exception {
		BookReader.midlet.exit();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		shown();
	}

	@Test
	public void readsPageByPage() throws Exception {
		assertSame(MidpBook.reader, shown());
		int page = BookReader.pageSize;
		assertTrue(page > 100 && page < MidpBook.bookLength);
		key(Canvas.DOWN);
		assertEquals(page, BookReader.position);
		key(Canvas.UP);
		assertEquals(0, BookReader.position);
	}

	@Test
	public void menuBackReturnsToText() throws Exception {
		MainMenu m = menu();
		assertEquals("Главное меню", m.getTitle());
		m.commandAction(MidpBook.backCommand, m);
		assertSame(MidpBook.reader, shown());
	}

	@Test
	public void helpBackReturnsToMenu() throws Exception {
		MainMenu m = menu();
		HelpScreen h = (HelpScreen) choose(4);
		h.commandAction(MidpBook.backCommand, h);
		assertSame(m, shown());
	}

	@Test
	public void exitEndsMidlet() throws Exception {
		menu();
		choose(5);
		assertNotSame(BookReader.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void bookmarksAreKeptAcrossRestart() throws Exception {
		key(Canvas.DOWN);
		int place = BookReader.position;
		menu();
		// The list starts with the two seeded bookmarks, start and end; the two adds below become
		// rows 2 and 3.
		BookmarkList l = (BookmarkList) choose(0);
		assertEquals(2, l.size());
		l.commandAction(MidpBook.addBookmarkCommand, l);
		((AddBookmarkScreen) shown()).commandAction(MidpBook.okCommand, null);
		BookReader.position = 0;
		l.commandAction(MidpBook.addBookmarkCommand, l);
		((AddBookmarkScreen) shown()).commandAction(MidpBook.okCommand, null);
		l.setSelectedIndex(2, true);
		l.commandAction(MidpBook.editBookmarkCommand, l);
		EditBookmarkScreen e = (EditBookmarkScreen) shown();
		e.textField.setString("Вторая страница");
		e.commandAction(MidpBook.okCommand, e);
		l.setSelectedIndex(3, true);
		// Renaming row 2 and deleting row 3 leave three rows, which must read back in the same
		// order after the restart.
		l.commandAction(MidpBook.deleteBookmarkCommand, l);
		assertEquals("Вторая страница", l.getString(2));
		assertEquals(3, l.size());
		restart();
		menu();
		l = (BookmarkList) choose(0);
		assertEquals(3, l.size());
		assertEquals("Вторая страница", l.getString(2));
		l.setSelectedIndex(2, true);
		l.commandAction(MidpBook.gotoCommand, l);
		assertSame(MidpBook.reader, shown());
		assertEquals(place, BookReader.position);
		l.setSelectedIndex(1, true);
		// Half of the page shown before the jump; the end bookmark is expected to land that far
		// before the book's end.
		int half = BookReader.pageSize / 2;
		l.commandAction(MidpBook.gotoCommand, l);
		assertEquals(MidpBook.bookLength - half, BookReader.position);
		// Four deletions on three rows, then edit and go-to on an empty list, must end with no
		// bookmarks.
		for (int i = 0; i < 4; i++)
			l.commandAction(MidpBook.deleteBookmarkCommand, l);
		l.commandAction(MidpBook.editBookmarkCommand, l);
		l.commandAction(MidpBook.gotoCommand, l);
		assertEquals(0, BookReader.midlet.bookmarks.size());
	}

	@Test
	public void searchContinuesWithStar() throws Exception {
		menu();
		SearchForm f = (SearchForm) choose(2);
		// A query of one space is not accepted: the form stays on screen.
		f.queryField.setString(" ");
		f.commandAction(MidpBook.searchCommand, f);
		assertSame(f, shown());
		f.queryField.setString("фонарь");
		f.commandAction(MidpBook.searchCommand, f);
		assertEquals(BookReader.midlet.book.indexOf("фонарь"), BookReader.position);
		key(0);
		// The word is expected twice in the book: star moves to its last match, and one more star
		// finds none and shows an alert.
		assertEquals(BookReader.midlet.book.lastIndexOf("фонарь"), BookReader.position);
		key(0);
		assertTrue(shown() instanceof Alert);
	}

	@Test
	public void jumpsToPercentage() throws Exception {
		menu();
		PageJumpForm f = (PageJumpForm) choose(1);
		// An empty field leaves the form shown; 50 then lands at half the book length.
		f.commandAction(MidpBook.jumpCommand, f);
		assertSame(f, shown());
		f.pageField.setString("50");
		f.commandAction(MidpBook.jumpCommand, f);
		assertEquals(MidpBook.bookLength / 2, BookReader.position);
	}

	@Test
	public void backlightModeIsKept() throws Exception {
		menu();
		choose(3);
		// Row 2 of the backlight menu returns to the main menu. After a restart that row is still
		// selected, so the mode was stored.
		assertTrue(choose(2) instanceof MainMenu);
		restart();
		menu();
		assertEquals(2, ((BacklightMenu) choose(3)).getSelectedIndex());
	}
}
