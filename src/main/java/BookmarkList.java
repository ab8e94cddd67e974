/*
 * Shows the text of each bookmark in BookReader.midlet.bookmarks, with row i matching vector
 * element i. Back returns to the previous screen, and Add and Edit open their own screens. Delete
 * removes the bookmark from the midlet and from this list. Any other command moves the reading
 * position to the selected bookmark and shows the text.
 */
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Class to hold the user's bookmarks. 
 *
 */
public final class BookmarkList extends List implements CommandListener {

	public BookReader app;
	public Displayable previous;

	public BookmarkList(BookReader app, Displayable prev) {

		super("Закладки", Choice.IMPLICIT);

		this.app = app;
		previous = prev;

		addCommand(MidpBook.gotoCommand);
		addCommand(MidpBook.addBookmarkCommand);
		addCommand(MidpBook.editBookmarkCommand);
		addCommand(MidpBook.deleteBookmarkCommand);
		addCommand(MidpBook.backCommand);

		Vector v = BookReader.midlet.bookmarks;
		int size = v.size();
		for (int i = 0; i < size; i++)
			append(((Bookmark) v.elementAt(i)).text, null);

		setCommandListener(this);

		MidpBook.display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Read before the command is known; with an empty list it is -1.
		int ind = getSelectedIndex();
		if (c == MidpBook.backCommand) {
			Display.getDisplay(BookReader.midlet).setCurrent(previous);
			return;
		}
		if (c == MidpBook.addBookmarkCommand) {
			new AddBookmarkScreen(app, this);
			return;
		}
		// Edit, delete and goto need a row
		if (ind < 0)
			return;
		if (c == MidpBook.editBookmarkCommand) {
			new EditBookmarkScreen(app, this, ind);
			return;
		}
		if (c == MidpBook.deleteBookmarkCommand) {
			BookReader.midlet.deleteBookmark(ind);
			// Removing the row here as well keeps list indexes equal to vector indexes for later
			// edit, delete and goto commands.
			delete(ind);
			return;
		}
		// Integer.MAX_VALUE marks the end of the book
		if (((Bookmark) BookReader.midlet.bookmarks.elementAt(ind)).value == Integer.MAX_VALUE) {
			// For the end-of-book marker the position starts at bookLength and is moved back by
			// half of pageSize.
			BookReader.position = MidpBook.bookLength;
			BookReader.stepBack(BookReader.pageSize / 2);
		} else
			BookReader.position = ((Bookmark) BookReader.midlet.bookmarks.elementAt(ind)).value;
		BookReader.midlet.showText();
		MidpBook.refresh();
	}
}
