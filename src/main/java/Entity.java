/**
 * Base for moving entities: bounds, position and speed, plus Euclidean distance from the position.
 */
public class Entity {
	protected int minX, minY, maxX, maxY;
	protected double x, y, xSpeed, ySpeed;

	public double distanceTo(double x2, double y2) {
		double xd = x2 - x;
		double yd = y2 - y;
		return Math.sqrt(xd*xd + yd*yd);
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
}
