// Stands in for the applet viewer: sizes the Swarm applet as an applet tag would, then calls init() and start() in a window.
import javax.swing.JFrame;

public class AppletHost {

	public static void main(String[] args) {
		Swarm applet = new Swarm();
		// init() sizes the canvas from the applet's size, so set it first.
		applet.setSize(700, 700);
		JFrame window = new JFrame("Swarm applet");
		window.add(applet);
		applet.init();
		applet.start();
		window.pack();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setVisible(true);
	}
}
