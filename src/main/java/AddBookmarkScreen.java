import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Form for a bookmark's description: adds a bookmark at the reading position, or edits the
 * bookmark at a row of the list
 */
public class AddBookmarkScreen extends Form implements CommandListener {
	public BookmarkList list;
	public TextField textField;
	public int index; //Row of the bookmark edited, -1 for a new one

	/**
	 * The default description is the first 32 characters at the reading position, cut short at the
	 * book's end, with line breaks turned into spaces.
	 */
	public AddBookmarkScreen(BookReader app, BookmarkList list) {
		this(list, -1, BookReader.midlet.book.substring(BookReader.position,
				Math.min(MidpBook.bookLength, BookReader.position + 32)).replace('\n', ' '));
	}

	AddBookmarkScreen(BookmarkList list, int index, String text) {

		super("Закладка");
		this.list = list;
		this.index = index;

		textField = new TextField("Описание", text, 64, TextField.ANY);
		append(textField);
		addCommand(MidpBook.okCommand);
		addCommand(MidpBook.backCommand);
		setCommandListener(this);

		MidpBook.display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == MidpBook.okCommand) {
			String t = textField.getString();
			Bookmark b;
			// Rows of the list and elements of the bookmarks vector are matched by index, so a new
			// row is appended in the same order as the new bookmark.
			if (index < 0) {
				b = new Bookmark(BookReader.position, t);
				list.append(t, null);
			} else {
				b = (Bookmark) BookReader.midlet.bookmarks.elementAt(index);
				b.text = t;
				list.set(index, t, null);
			}
			BookReader.midlet.saveBookmark(b);
		}
		// OK and Back both return to the list.
		MidpBook.display.setCurrent(list);
	}
}
