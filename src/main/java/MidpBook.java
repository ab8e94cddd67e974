/*
 * Starts the program by creating the commands all screens share and reading the settings record
 * and every bookmark record. It seeds two default bookmarks when none were read, loads /book.txt
 * as UTF-8 into one string, and shows the reader canvas. State lives mostly in static fields so
 * other screens reach it directly. Settings and bookmarks are saved through write, which adds a
 * record when the id is 0 and overwrites it otherwise, so each caller keeps the returned id.
 */
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet: loads the settings, the bookmarks and the book, and shows the reader
 */
public final class MidpBook extends MIDlet {

	public static Display display;
	public static Command backCommand, okCommand, gotoCommand, addBookmarkCommand,
			editBookmarkCommand, deleteBookmarkCommand, jumpCommand, searchCommand;
	public static int backlightMode; //0 - left alone, 1 - off after a timeout, 2 - always off
	public static int bookLength; //Book length in characters

	static RecordStore settingStore, bookmarkStore;
	static byte[] settings; //Numbered settings, 4 bytes each
	static int settingsId; //Record of the settings, 0 until stored
	static BookReader reader;

	public Vector bookmarks; //Bookmarks in record order
	public String book;

	protected void startApp() {
		display = Display.getDisplay(this);
		backCommand = new Command("Назад", Command.BACK, 1);
		okCommand = new Command("OK", Command.OK, 1);
		gotoCommand = new Command("Перейти", Command.OK, 1);
		addBookmarkCommand = new Command("Добавить", Command.SCREEN, 2);
		editBookmarkCommand = new Command("Изменить", Command.SCREEN, 3);
		deleteBookmarkCommand = new Command("Удалить", Command.SCREEN, 4);
		jumpCommand = new Command("Перейти", Command.OK, 1);
		searchCommand = new Command("Искать", Command.OK, 1);
		// Three 4-byte slots, all zero until a stored record replaces them; slot 2 (bytes 8 to 11)
		// holds the backlight mode.
		settings = new byte[12];
		settingsId = 0;
		bookmarks = new Vector();
		try {
			settingStore = RecordStore.openRecordStore("settings", true);
			if (settingStore.getNumRecords() > 0)
				settings = settingStore.getRecord(settingsId = 1);
			backlightMode = ByteUtil.readInt(settings, 8);
			bookmarkStore = RecordStore.openRecordStore("bookmarks", true);
			// Record ids start at 1; ids of deleted records throw and are skipped, so bookmarks
			// keep creation order.
			for (int id = 1; id < bookmarkStore.getNextRecordID(); id++)
				try {
					bookmarks.addElement(new Bookmark(id, bookmarkStore.getRecord(id)));
				} catch (Exception e) { //A deleted record
				}
		} catch (Exception e) {
		}
		if (bookmarks.size() == 0) {
			saveBookmark(new Bookmark(0, "Начало книги"));
			// The end bookmark holds Integer.MAX_VALUE, a position past any book length.
			saveBookmark(new Bookmark(Integer.MAX_VALUE, "Конец книги"));
		}
		try {
			InputStreamReader in =
				new InputStreamReader(getClass().getResourceAsStream("/book.txt"), "UTF-8");
			StringBuffer sb = new StringBuffer();
			for (int c = in.read(); c >= 0; c = in.read())
				sb.append((char) c);
			in.close();
			book = sb.toString();
		} catch (Exception e) {
			// A missing or unreadable resource leaves an empty book, so bookLength is 0 and the
			// reader draws nothing.
			book = "";
		}
		bookLength = book.length();
		reader = new BookReader(this);
		showText();
		refresh();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	// Adds the record when id is 0; returns the record id
	static int write(RecordStore rs, int id, byte[] data) {
		try {
			if (id == 0)
				return rs.addRecord(data, 0, data.length);
			rs.setRecord(id, data, 0, data.length);
		} catch (Exception e) {
		}
		// On a failed add the id stays 0, so the next call tries to add again.
		return id;
	}

	public static void saveSetting(int slot, int value) {
		ByteUtil.writeInt(settings, slot * 4, value);
		settingsId = write(settingStore, settingsId, settings);
	}

	// Stores the bookmark; a new one (recordId 0) is also added to the list
	public void saveBookmark(Bookmark b) {
		// Checked before write, since write replaces recordId 0 with the new record id.
		if (b.recordId == 0)
			bookmarks.addElement(b);
		b.recordId = write(bookmarkStore, b.recordId, b.toBytes());
	}

	public void deleteBookmark(int i) {
		try {
			bookmarkStore.deleteRecord(((Bookmark) bookmarks.elementAt(i)).recordId);
		} catch (Exception e) {
		}
		bookmarks.removeElementAt(i);
	}

	public int find(int from, String text) {
		return book.indexOf(text, from);
	}

	public void showText() {
		display.setCurrent(reader);
	}

	// Applies the backlight mode and repaints the text
	public static void refresh() {
		if (backlightMode > 0)
			display.flashBacklight(backlightMode == 1 ? 30000 : 0);
		reader.repaint();
	}

	public static void showAlert(String text, String title, Displayable next) {
		display.setCurrent(new Alert(title, text, null, AlertType.INFO), next);
	}

	public void exit() {
		notifyDestroyed();
	}
}
