/*
 * A worm that keeps a 100-point trail: each draw appends a wobbling head, drops the oldest point,
 * advances the position and renders the trail as a curve. roam picks one of six headings, steers
 * away from screen edges and feeds a distant target to move, which only adjusts speed.
 * changeDirection now and then turns the heading toward a given point, and intersects tests a
 * point against the trail.
 */
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Random;

//a worm-like entity drawn as a curve through its last 100 positions
public class Mimix extends Entity {
	/**
	 * direction is a heading from 0 to 5: up, up-right, down-right, down, down-left, up-left, with
	 * y growing downward.
	 */
	private int animationStep, direction;
	private Random random;
	private final double MAX_SPEED = 2.0;
	private ArrayList<Point> points;
	private Point head;

	public Mimix(int x, int y, int minX, int minY, int maxX, int maxY, Random random, int direction) {
		this.x = x;
		this.y = y;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.random = random;
		xSpeed = 0;
		ySpeed = 0;
		animationStep = 0;
		points = new ArrayList<Point>();
		// The trail starts collapsed at the spawn point, so the body grows out over the first
		// frames.
		for (int count = 0; count < 100; count++) {
			points.add(new Point(x, y));
		}
		head = new Point(x, y);
		this.direction = direction;
	}
	
	public void draw(Graphics2D g) {
		g.setStroke(new BasicStroke(8, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		double rad = Math.PI/180;
		// The phase advances 8 degrees per frame; wrapping at 180 steps is 1440 degrees, four full
		// turns, so the wobble never jumps.
		rad *= (animationStep*8);				
		
		GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
		Point p1 = points.get(0), p2, p3;
		path.moveTo(p1.x, p1.y);
		// Points 1 to 96 form 32 cubic segments of three points each.
		for (int count = 1; count < 97; count += 3) {
			p1 = points.get(count);
			p2 = points.get(count + 1);
			p3 = points.get(count + 2);
			path.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
		}
		p1 = points.get(98);
		p2 = points.get(99);
		int tempX, tempY;
		// The head is offset from the position by ten times the other axis's speed times the sine
		// phase; the sign pattern depends on whether the two speeds have opposite signs.
		if ((xSpeed > 0 && ySpeed < 0) || (xSpeed < 0 && ySpeed > 0)) {
			tempX = (int)(x + (Math.abs(ySpeed)*10*Math.sin(rad)));
			tempY = (int)(y + (Math.abs(xSpeed)*10*Math.sin(rad)));
		}
		else {
			tempX = (int)(x + (Math.abs(ySpeed)*10*Math.sin(rad)));
			tempY = (int)(y + (Math.abs(xSpeed)*10*Math.sin(rad + Math.PI)));
		}
		head = new Point(tempX, tempY);
		// Blends the head 10:1 toward the previous last point to keep the body smooth: last x 100
		// and raw x 111 give (1000+111)/11, rounded to 101.
		head.x = (int)Math.round(((p2.x*10) + head.x)/11.0);
		head.y = (int)Math.round(((p2.y*10) + head.y)/11.0);
		path.curveTo(p1.x, p1.y, p2.x, p2.y, head.x, head.y);
		points.remove(0);
		points.add(head);
		

		// Position advances before the clamp, so this frame may use an unclamped speed.
		x += xSpeed;
		y += ySpeed;

		if (xSpeed > MAX_SPEED) xSpeed = MAX_SPEED;
		if (xSpeed < -MAX_SPEED) xSpeed = -MAX_SPEED;
		if (ySpeed > MAX_SPEED) ySpeed = MAX_SPEED;
		if (ySpeed < -MAX_SPEED) ySpeed = -MAX_SPEED;

		g.draw(path);
		
		animationStep++;
		if (animationStep == 180) animationStep = 0;
	}
	
	public void begin() {
		xSpeed = random.nextDouble()*MAX_SPEED - 1.0;
		ySpeed = random.nextDouble()*MAX_SPEED - 1.0;
	}
	
	//turns one step towards the destination, sometimes with a random extra turn
	public void changeDirection(int xDest, int yDest) {
		// Each heading turns one step toward the destination; heading 0 becomes 5 when the target
		// lies to the left.
		if (direction == 0) {
			if (xDest < x) direction--;
			else direction++;
		}
		else if (direction == 1) {
			if (yDest < y) direction--;
			else direction++;
		}
		else if (direction == 2) {
			if (yDest < y) direction--;
			else direction++;
		}
		else if (direction == 3) {
			if (xDest > x) direction--;
			else direction++;
		}
		else if (direction == 4) {
			if (yDest > y) direction--;
			else direction++;
		}
		else if (direction == 5) {
			if (yDest > y) direction--;
			else direction++;
		}
		// A 15 percent chance of one extra random step; the wrap below folds -1 to 5 and 6 to 0.
		if (random.nextDouble() < 0.15) {
			if (random.nextBoolean()) direction++;
			else direction--;
		}
		if (direction == -1) direction = 5;
		if (direction == 6) direction = 0;
	}
	
	public void setDirection(int direction) {
		this.direction = direction;
	}
	
	public void roam(int xDest, int yDest, double weight) {
		double xDestination = x;
		double yDestination = y;
		// Near an edge, headings that lead into it are replaced by ones leading away.
		if (x < 20) {
			if (direction == 4) direction = 2;
			if (direction == 5) direction = 1;
		}
		if (x > maxX - 20) {
			if (direction == 1) direction = 4;
			if (direction == 2) direction = 5;
		}
		if (y < 30) {
			if (direction == 0) direction = 2;
			if (direction == 1) direction = 2;
			if (direction == 5) direction = 4;
		}
		if (y > maxY - 20) {
			if (direction == 3) direction = 5;
			if (direction == 2) direction = 1;
			if (direction == 4) direction = 5;
		}
		// The target sits 1000 pixels out along the heading, far enough that the angle stays
		// steady as the worm moves.
		if (direction == 0) yDestination -= 1000;
		else if (direction == 1) {xDestination += 1000; yDestination -= 1000;}
		else if (direction == 2) {xDestination += 1000; yDestination += 1000;}
		else if (direction == 3) yDestination += 1000;
		else if (direction == 4) {xDestination -= 1000; yDestination += 1000;}
		else if (direction == 5) {xDestination -= 1000; yDestination -= 1000;}
		move(xDestination, yDestination, weight);
		// 3 percent of calls turn toward the given point.
		if (random.nextDouble() < 0.03) changeDirection(xDest, yDest);
	}
	
	//polar coordinates
	public void move(double destinationX, double destinationY, double weight) {

		double angle;
		// With no horizontal gap, atan of the vertical gap stands in: 1000 pixels upward gives
		// nearly -pi/2, straight up.
		if (destinationX - x == 0) angle = Math.atan(destinationY - y);
		else angle = Math.atan((destinationY - y) / (destinationX - x));

		// A flat angle is replaced by a random 45 degree diagonal.
		if (angle == 0) {
			if (random.nextBoolean()) angle = Math.PI/4.0;
			else angle = -(Math.PI/4.0);
		}
		
		double horizontalSpeed = Math.cos(angle)*MAX_SPEED;
		double verticalSpeed = Math.sin(angle)*MAX_SPEED;
		
		if (destinationX < x) {
			horizontalSpeed *= -1.0;
			verticalSpeed *= -1.0;
		}
		if (weight < 0.0) {
			weight *= -1.0;
			horizontalSpeed *= -1.0;
			verticalSpeed *= -1.0;
		}

		if (xSpeed < horizontalSpeed) xSpeed += 0.1*weight;
		else if (xSpeed > horizontalSpeed) xSpeed -= 0.1*weight;

		if (ySpeed < verticalSpeed) ySpeed += 0.1*weight;
		else if (ySpeed > verticalSpeed) ySpeed -= 0.1*weight;

	}
        
        //true if the point is within 5 pixels of any body point
        public boolean intersects(Point p) {
		for (int i = 0; i < points.size(); i++) {
			Point p2 = points.get(i);
			// A null point never matches, and the head counts as a body point.
			if (p2 != null && p != null) if (p.distance(p2) < 5) return true;
		}
		return false;
	}
}
