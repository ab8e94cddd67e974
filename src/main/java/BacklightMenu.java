/*
 * Shows the three backlight modes with the current one preselected. Any command but Back stores
 * the chosen index in MidpBook.backlightMode, saves it under setting key 2, calls refresh and
 * returns to the previous screen.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Menu for the backlight mode
 */
public final class BacklightMenu extends List implements CommandListener {

	public Displayable previous;
	public static String[] optionLabels = { "Не управлять", "Гасить по таймауту",
			"Гасить всегда" };

	public BacklightMenu(Displayable prev) {

		super("Подсветка", Choice.IMPLICIT, optionLabels, null);

		previous = prev;

		addCommand(MidpBook.backCommand);
		addCommand(MidpBook.okCommand);

		setCommandListener(this);

		// The stored mode is used directly as a row index, so it must be 0, 1 or 2.
		setSelectedIndex(MidpBook.backlightMode, true);
		MidpBook.display.setCurrent(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == MidpBook.backCommand) {
			MidpBook.display.setCurrent(previous);
			return;
		}
		// OK and the list's own select command both land here.
		MidpBook.backlightMode = getSelectedIndex();
		MidpBook.saveSetting(2, MidpBook.backlightMode);
		MidpBook.refresh();
		MidpBook.display.setCurrent(previous);
	}
}
