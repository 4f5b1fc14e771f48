import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

public class CanvasTest {

	//the texts the canvas shows, each followed by '|', read under each document's lock as the game loop sets them
	static String text(Canvas canvas) {
		StringBuilder text = new StringBuilder();
		for (Component c : canvas.getComponents())
			if (c instanceof JTextArea)
				((AbstractDocument)((JTextArea)c).getDocument()).render(() -> text.append(((JTextArea)c).getText()).append("|"));
		return text.toString();
	}

	//the game loop runs in its own thread: wait for a state, with a deadline
	static void waitFor(BooleanSupplier state, String what) throws InterruptedException {
		// The game loop runs on its own thread, so each check gets up to ten seconds before
		// failing.
		long deadline = System.currentTimeMillis() + 10000;
		while (!state.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	//a press in the middle, through the listener the canvas registered
	static void press(Canvas canvas, int button) {
		Dimension size = canvas.getPreferredSize();
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.getMaskForButton(button), size.width/2, size.height/2, 1, false, button));
	}

	static int score(Canvas canvas) {
		String text = text(canvas);
		// "Score: " is 7 characters and the trailing '|' is cut, so "Score: 12|" gives 12.
		return Integer.parseInt(text.substring(text.indexOf("Score: ") + 7, text.length() - 1));
	}

	@Test
	public void theTitleWaitsForAPressThenTheScoreRises() throws Exception {
		Canvas canvas = new Canvas(700, 700);
		// The game loop sets the title text, so give it time before reading.
		Thread.sleep(200);
		assertEquals("Survivors: 100 |Score: 0|", text(canvas));
		press(canvas, MouseEvent.BUTTON1);
		waitFor(() -> score(canvas) > 10, "the score to rise");
	}

	@Test
	public void whenNoneSurviveTheGameFallsBackToTheTitle() throws Exception {
		// On a 10 by 10 canvas the auxons soon leave their bounds, so none survive.
		Canvas canvas = new Canvas(10, 10);
		press(canvas, MouseEvent.BUTTON3);
		waitFor(() -> text(canvas).startsWith("Survivors: 0 |"), "every auxon to die");
		String shown = text(canvas);
		// Once none survive, the shown text must stop changing.
		Thread.sleep(200);
		assertEquals(shown, text(canvas));
		press(canvas, MouseEvent.BUTTON1);
		// There is no wait here, so the press itself must bring the title back.
		assertTrue(text(canvas).startsWith("Survivors: 100 |"));
	}

	//as Swing does, paint while the game loop removes and adds auxons
	@Test
	public void paintingWhileAuxonsDieAndComeBackThrowsNothing() throws Exception {
		Canvas canvas = new Canvas(10, 10);
		press(canvas, MouseEvent.BUTTON3);
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) canvas.paint(image.createGraphics());
	}
}
