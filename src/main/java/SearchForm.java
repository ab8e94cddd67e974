/*
 * Takes a query and searches the book from offset 0 through find. On a match it stores the offset
 * in searchPosition, moves the reading position there and shows the text. Otherwise it shows an
 * alert and keeps the form open.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Search form class
 */
public final class SearchForm extends Form implements CommandListener {
	public TextField queryField;
	public Displayable previous;

	public SearchForm(BookReader app, Displayable prev) {

		super("Поиск");
		previous = prev;

		addCommand(MidpBook.searchCommand);
		addCommand(MidpBook.backCommand);

		queryField =
			new TextField(
				"Искать (для продолжения поиска нажать * в тексте)",
				"",
				64,
				TextField.ANY);
		append(queryField);

		setCommandListener(this);

		Display.getDisplay(BookReader.midlet).setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == MidpBook.searchCommand) {
			// searchText is assigned before the empty check, so a blank query still replaces the
			// previous search text.
			BookReader.searchText = queryField.getString().trim();
			if (BookReader.searchText.length() == 0)
				return;
			// The search starts at 0 rather than at the current position, and a negative result
			// means no match.
			BookReader.searchPosition = BookReader.midlet.find(0, BookReader.searchText);
			if (BookReader.searchPosition < 0) { //No match found
				MidpBook.showAlert("Подстрока не найдена", "Ошибка", this);
				return;
			}
			BookReader.position = BookReader.searchPosition;
			BookReader.midlet.showText();
			return;
		}

		//Cancel command or 'back' pressed
		Display.getDisplay(BookReader.midlet).setCurrent(previous);
	}
}
