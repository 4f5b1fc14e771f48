/*
 * Starts the game: as an applet it fills itself with a Canvas, and main shows a 700 by 700 Canvas
 * in a window that exits on close.
 */
import javax.swing.JApplet;
import javax.swing.JFrame;

public class Swarm extends JApplet {

	private static final long serialVersionUID = 1L;
	
	public void init() {
		add(new Canvas(this.getWidth(), this.getHeight()));
		super.init();
	}

	public static void main(String[] args) {
		JFrame window = new JFrame();
		Canvas c = new Canvas(700, 700);
		window.add(c);
		window.setTitle("Swarm");
		window.pack();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
	}
}
