/*
 * Main menu whose selected row index picks the screen to open. Each opened screen receives this
 * menu as the one to return to, and the last row exits through the midlet.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Main menu class
 */
public final class MainMenu extends List implements CommandListener {
	public static String[] menuItems = { "Закладки", "Перейти на %", "Поиск",
			"Подсветка", "Подсказка", "Выход" };

	public BookReader app;

	public MainMenu(BookReader app) {

		super("Главное меню", Choice.IMPLICIT, menuItems, null);

		this.app = app;

		addCommand(MidpBook.backCommand);
		addCommand(MidpBook.okCommand);
		setCommandListener(this);

		MidpBook.display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		// Back returns to the text
		if (c == MidpBook.backCommand) {
			BookReader.midlet.showText();
			return;
		}

		// Cases follow the order of menuItems, so the array and the cases must change together. An
		// index outside 0 to 5 does nothing.
		switch (getSelectedIndex()) {
			case 0 :
				new BookmarkList(app, this);
				break;
			case 1 :
				new PageJumpForm(app, this);
				break;
			case 2 :
				new SearchForm(app, this);
				break;
			case 3 :
				new BacklightMenu(this);
				break;
			case 4 :
				new HelpScreen(app, this);
				break;
			case 5 :
				BookReader.midlet.exit();
				break;
		}
	}
}
