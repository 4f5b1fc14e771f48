/*
 * Tests Mimix: a point 3 pixels right of (100, 100) hits the worm and one 10 pixels right misses,
 * and near x = 0 roaming toward the edge ends with rightward speed.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.Random;

import org.junit.Test;

public class MimixTest {

	@Test
	public void aPointWithin5PixelsOfTheBodyIntersects() {
		Mimix worm = new Mimix(100, 100, 0, 0, 700, 700, new Random(), 1);
		assertTrue(worm.intersects(new Point(103, 100)));
		assertFalse(worm.intersects(new Point(110, 100)));
	}

	@Test
	public void nearTheLeftEdgeAWormHeadingLeftTurnsRight() {
		Mimix worm = new Mimix(10, 350, 0, 0, 700, 700, new Random(), 4);
		worm.roam(0, 350, 1.0);
		assertTrue(worm.xSpeed > 0);
	}
}
