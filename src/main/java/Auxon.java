/*
 * A swarm particle: it spawns at a random point, steers its speed toward a given neighbour with
 * random jitter through updatePosition, and is pushed or pulled by move. It is drawn as a 2-pixel
 * dot. dead reports a kill set by die, or resets a particle that has left its bounds.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

public class Auxon extends Entity {
	private Random random;
	private final double MAX_SPEED = 2.0;
	private boolean alive;
	
	public Auxon(int minX, int minY, int maxX, int maxY, Random random) {
		alive = true;
		// Spawns using maxX and maxY only; speed stays zero until begin is called.
		x = (int)Math.round(maxX*random.nextDouble());
		y = (int)Math.round(maxY*random.nextDouble());
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.random = random;
		xSpeed = 0;
		ySpeed = 0;
	}
	
	public void draw(Graphics g) {
		g.setColor(Color.black);
		g.fillOval((int)Math.round(x)-1, (int)Math.round(y)-1, 2, 2);
	}
	
	public void begin() {
		// nextDouble()*2 - 1 gives a start speed in [-1, 1).
		xSpeed = random.nextDouble()*MAX_SPEED - 1.0;
		ySpeed = random.nextDouble()*MAX_SPEED - 1.0;
	}
	
	public void updatePosition(double closestX, double closestY) {
		if (x < closestX) xSpeed += 0.1;
		else if (x > closestX) xSpeed -= 0.1;

		if (y < closestY) ySpeed += 0.1;
		else if (y > closestY) ySpeed -= 0.1;

		// The clamp comes before the jitter, so the final speed can reach about 2.5 in magnitude.
		if (xSpeed > MAX_SPEED) xSpeed = MAX_SPEED;
		if (xSpeed < -MAX_SPEED) xSpeed = -MAX_SPEED;
		if (ySpeed > MAX_SPEED) ySpeed = MAX_SPEED;
		if (ySpeed < -MAX_SPEED) ySpeed = -MAX_SPEED;

		xSpeed += (random.nextDouble()*MAX_SPEED - 1.0)*0.5;
		ySpeed += (random.nextDouble()*MAX_SPEED - 1.0)*0.5;
		
		x += xSpeed;
		y += ySpeed;
	}
	
	public void move(double destinationX, double destinationY, double weight) {

		//getting the movement vectors for the square movements. polar coordinates to cartesian coordinates
		
		double angle = Math.atan((destinationY - y) / (destinationX - x));

		// atan only yields angles in (-pi/2, pi/2); a target at dx 3, dy 4 gives 0.927, so speeds
		// 1.2 and 1.6. A target straight above or below divides by zero, giving +-pi/2, or NaN
		// when both points coincide.
		double horizontalSpeed = Math.cos(angle)*MAX_SPEED;
		double verticalSpeed = Math.sin(angle)*MAX_SPEED;
		
		// atan cannot point left, so targets to the left need the vector reversed.
		if (destinationX < x) {
			horizontalSpeed *= -1.0;
			verticalSpeed *= -1.0;
		}
		// A negative weight repels: the vector flips and its size becomes the step.
		if (weight < 0.0) {
			weight *= -1.0;
			horizontalSpeed *= -1.0;
			verticalSpeed *= -1.0;
		}

		// Only speed changes here, by 0.1*weight per call; position moves in updatePosition.
		if (xSpeed < horizontalSpeed) xSpeed += 0.1*weight;
		else if (xSpeed > horizontalSpeed) xSpeed -= 0.1*weight;

		if (ySpeed < verticalSpeed) ySpeed += 0.1*weight;
		else if (ySpeed > verticalSpeed) ySpeed -= 0.1*weight;

	}
	
	/**
	 * True only strictly inside the band 15 to 30 pixels from any edge.
	 */
	public boolean atBoundary() {
		//if we're in the band between 15 and 30 pixels from an edge of the screen
		if ((x > maxX - 30 && x < maxX - 15) || (x < minX + 30 && x > minX + 15)) return true;
		if ((y > maxY - 30 && y < maxY - 15) || (y < minY + 30 && y > minY + 15)) return true;
		return false;
	}
	
	//sets this entity to be 'dead'
	public void die() {
		alive = false;
	}
	
	//returns a value representing whether the entity is 'dead'.
	public boolean dead() {
		// An out-of-bounds particle is respawned with zero speed and reported dead, though alive
		// stays true.
		if (!alive) return true;
		if (x > maxX) {
			x = (int)Math.round(maxX*random.nextDouble());
			y = (int)Math.round(maxY*random.nextDouble());
			xSpeed = 0;
			ySpeed = 0;
			return true;
		}
		if (x < minX) {
			x = (int)Math.round(maxX*random.nextDouble());
			y = (int)Math.round(maxY*random.nextDouble());
			xSpeed = 0;
			ySpeed = 0;
			return true;
		}
		if (y > maxY) {
			x = (int)Math.round(maxX*random.nextDouble());
			y = (int)Math.round(maxY*random.nextDouble());
			xSpeed = 0;
			ySpeed = 0;
			return true;
		}
		if (y < minY) {
			x = (int)Math.round(maxX*random.nextDouble());
			y = (int)Math.round(maxY*random.nextDouble());
			xSpeed = 0;
			ySpeed = 0;
			return true;
		}
		return false;
	}
}
