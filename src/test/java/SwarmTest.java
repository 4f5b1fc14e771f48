/*
 * Checks both ways Swarm starts. main shows a frame titled Swarm whose content pane holds a 700 by
 * 700 Canvas showing its first text. init on an applet sized 700 by 700 gives its Canvas that
 * preferred size.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Test;

public class SwarmTest {

	/**
	 * Searches only direct children and returns null when none is a Canvas.
	 */
	static Canvas canvasIn(Container pane) {
		for (Component c : pane.getComponents())
			if (c instanceof Canvas) return (Canvas)c;
		return null;
	}

	static Frame showing(String title) {
		return Arrays.stream(Frame.getFrames()).filter(f -> title.equals(f.getTitle()) && f.isShowing()).findFirst().orElse(null);
	}

	@Test
	public void mainShowsTheGameInAWindow() throws Exception {
		Swarm.main(new String[0]);
		// The window can show after main returns, so poll with CanvasTest's 10-second deadline.
		CanvasTest.waitFor(() -> showing("Swarm") != null, "the window");
		JFrame window = (JFrame)showing("Swarm");
		Canvas canvas = canvasIn(window.getContentPane());
		assertEquals(new Dimension(700, 700), canvas.getPreferredSize());
		assertEquals("Survivors: 100 |Score: 0|", CanvasTest.text(canvas));
		window.dispose();
	}

	@Test
	public void initAddsACanvasOfTheAppletsSize() {
		Swarm applet = new Swarm();
		applet.setSize(700, 700);
		applet.init();
		assertEquals(new Dimension(700, 700), canvasIn(applet.getContentPane()).getPreferredSize());
	}
}
