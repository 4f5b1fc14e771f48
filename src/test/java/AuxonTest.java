/*
 * Tests Auxon. Moving toward a point up and to the left gives negative speeds with weight 1.0 and
 * positive speeds with weight -1.0. For each position outside 0..700, dead() is true once and then
 * false.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class AuxonTest {

	@Test
	public void aPositiveWeightPullsAndANegativeOnePushes() {
		Random random = new Random();
		Auxon pulled = new Auxon(0, 0, 700, 700, random);
		pulled.move(pulled.getX() - 100, pulled.getY() - 50, 1.0);
		assertTrue(pulled.xSpeed < 0 && pulled.ySpeed < 0);
		Auxon pushed = new Auxon(0, 0, 700, 700, random);
		pushed.move(pushed.getX() - 100, pushed.getY() - 50, -1.0);
		assertTrue(pushed.xSpeed > 0 && pushed.ySpeed > 0);
	}

	@Test
	public void anAuxonOutsideItsBoundsIsDeadAndPutBackInside() {
		Auxon auxon = new Auxon(0, 0, 700, 700, new Random());
		assertFalse(auxon.dead());
		for (double[] outside : new double[][] {{-1, 350}, {701, 350}, {350, -1}, {350, 701}}) {
			auxon.x = outside[0];
			auxon.y = outside[1];
			assertTrue(auxon.dead());
			// The first dead() call put the auxon back inside, so a second call sees it alive.
			assertFalse(auxon.dead());
		}
		auxon.die();
		assertTrue(auxon.dead());
	}
}
