/*
 * Draws the book on a canvas from the shared offset position. Each line wraps after the last space
 * that fits the screen width, and a newline starts a new line. The page's character count is kept
 * in pageSize. Paging keys move position forward or back by that count. Star repeats the last
 * search from just after its last match. Every key ends with a refresh that repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Reader screen: shows the book page by page
 */
public final class BookReader extends Canvas implements CommandListener {

	public static MidpBook midlet;
	public static int position; //Offset of the first character shown
	public static int pageSize; //Characters on the page last drawn
	public static String searchText = "";
	public static int searchPosition;

	public BookReader(MidpBook m) {
		midlet = m;
		addCommand(new Command("Меню", Command.SCREEN, 1));
		setCommandListener(this);
	}

	public static void stepBack(int n) {
		// Clamps at 0, so a step back near the start lands on the first character.
		position = Math.max(0, position - n);
	}

	protected void paint(Graphics g) {
		String t = midlet.book;
		int w = getWidth(), h = getHeight(), p = position;
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, w, h);
		g.setColor(0);
		Font f = g.getFont();
		for (int y = 0; p < MidpBook.bookLength && y + f.getHeight() <= h; y += f.getHeight()) {
			// As many characters as fit, broken after the last space that fits
			int e = p, br = p;
			while (e < MidpBook.bookLength && t.charAt(e) != '\n'
					&& f.substringWidth(t, p, e - p + 1) <= w) {
				if (t.charAt(e) == ' ')
					br = e;
				e++;
			}
			// Example: for "ab cd" with room for four characters, the scan stops at e=4 with br=2,
			// so the line is cut back to "ab".
			if (e < MidpBook.bookLength && t.charAt(e) != '\n' && br > p)
				e = br;
			g.drawString(t.substring(p, e), 0, y, Graphics.TOP | Graphics.LEFT);
			p = e;
			// Skipping one space or newline keeps it off the start of the next line; pageSize
			// counts the skipped character too.
			if (p < MidpBook.bookLength && (t.charAt(p) == ' ' || t.charAt(p) == '\n'))
				p++;
		}
		pageSize = p - position;
	}

	protected void keyPressed(int key) {
		int a = getGameAction(key);
		if (key == KEY_STAR && searchText.length() > 0) { //Continues the last search
			int p = midlet.find(searchPosition + 1, searchText);
			if (p < 0) {
				MidpBook.showAlert("Подстрока не найдена", "Ошибка", this);
				return;
			}
			// Both are set so the next star searches from just after this match.
			position = searchPosition = p;
		} else if ((a == DOWN || a == RIGHT) && position + pageSize < MidpBook.bookLength)
			position += pageSize;
		else if (a == UP || a == LEFT)
			stepBack(pageSize);
		MidpBook.refresh();
	}

	public void commandAction(Command c, Displayable d) {
		new MainMenu(this);
	}
}
