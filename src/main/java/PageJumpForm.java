import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Class to handle jump on percentages through the book.
 */
public final class PageJumpForm extends Form implements CommandListener {
	public Displayable previous;
	public TextField pageField;

	public PageJumpForm(BookReader app, Displayable prev) {

		super("Поиск");
		previous = prev;

		addCommand(MidpBook.jumpCommand);
		addCommand(MidpBook.backCommand);

		pageField = new TextField("Перейти на %", "", 3, TextField.NUMERIC);
		append(pageField);

		setCommandListener(this);

		MidpBook.display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == MidpBook.backCommand) {
			MidpBook.display.setCurrent(previous);
			return;
		}
		if (c == MidpBook.jumpCommand) {
			int pn;
			// NUMERIC allows an empty field; the form then stays as it is.
			try {
				pn = Integer.parseInt(pageField.getString());
			} catch (NumberFormatException e) {
				return;
			}
			// Negatives go to the start; anything at or above 100 is clamped to 99, so the jump
			// never goes to the very end.
			pn = (pn < 0 ? 0 : pn >= 100 ? 99 : pn);
			BookReader.position = MidpBook.bookLength * pn / 100;
		}
		BookReader.midlet.showText();
	}
}
