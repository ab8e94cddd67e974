/**
 * Form to edit the description of the bookmark at a row of the list
 */
public final class EditBookmarkScreen extends AddBookmarkScreen {

	public EditBookmarkScreen(BookReader app, BookmarkList list, int index) {
		// The field starts with the current description. The index must be a valid row, or
		// elementAt throws.
		super(list, index, ((Bookmark) BookReader.midlet.bookmarks.elementAt(index)).text);
	}
}
