/*
 * Shows a fixed text on the reader's keys and menu commands. Its only command, Back, returns to
 * the screen passed in as prev, so the caller decides where help goes back to.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Help on the keys and the menu
 */
public final class HelpScreen extends Form implements CommandListener {
	public Displayable previous;

	public HelpScreen(BookReader app, Displayable prev) {

		super("Подсказка");
		previous = prev;

		append("Вниз или вправо - следующая страница, вверх или влево - предыдущая, "
				+ "* - продолжить поиск. Команда \"Меню\" открывает закладки, переход на %, "
				+ "поиск и подсветку.");
		addCommand(MidpBook.backCommand);
		setCommandListener(this);

		MidpBook.display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		MidpBook.display.setCurrent(previous);
	}
}
