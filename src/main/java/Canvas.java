import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.MouseInputListener;

/**
 * Game panel that runs its own loop thread. run and paint are synchronized on this panel, so the
 * lists are not changed while being drawn.
 */
public class Canvas extends JPanel implements MouseInputListener, Runnable {
	private static final long serialVersionUID = 1L;
	private ArrayList<Auxon> auxons; //the collection of entities
	private boolean active; //whether we're starting up or playing
	private boolean buttonDown = false; //whether we have a mouse click
	private int destinationX, destinationY; //where we want the mousegoer to go
	private int score, survivors; //how we're doing
	private int canvasWidth, canvasHeight; 
	private double weight; //how much we want to listen to the mouse click. balances attraction/repulsion directions
	private JTextArea survivorsText, scoreText; //for message output
	private ArrayList<Mimix> mimi;
	Random random;
	
	public Canvas(int canvasWidth, int canvasHeight) {
		this.canvasWidth = canvasWidth;
		this.canvasHeight = canvasHeight;
		auxons = new ArrayList<Auxon>();
		mimi = new ArrayList<Mimix>();
		random = new Random();
		// createTitle uses indices up to 76, so at least 77 auxons are needed.
		for (int count = 0; count < 100; count++) {
			auxons.add(new Auxon(0, 0, canvasWidth, canvasHeight, random));
		}
		for (Auxon auxon:auxons) {
			auxon.begin();
		}
		createTitle(); //it's all starting with a title
		active = false; //it's not active starting up, just sitting in title mode
		addMouseMotionListener(this);
		addMouseListener(this);
		setBackground(Color.white);
		setPreferredSize(new Dimension(canvasWidth, canvasHeight));
		survivorsText = new JTextArea("Survivors: 100 ");
		scoreText = new JTextArea("Score: 0");
		score = 0;
		// Must match the "Survivors: 100 " text and the count added above.
		survivors = 100;
		add(survivorsText);
		add(scoreText);
		Thread th = new Thread(this); //start the main loop
		th.start();
	}
	
	//initializing the title screen
	public void createTitle() {
		// Each call nudges one auxon toward a letter point by 0.1*0.03 = 0.003 speed. It runs
		// every frame while in title mode, so the dots settle into letters. Coordinates fit the
		// 700x700 window.
		auxons.get(1).move(123, 218, 0.03); //S
		auxons.get(2).move(101, 208, 0.03);
		auxons.get(3).move(75, 210, 0.03);
		auxons.get(4).move(53, 234, 0.03);
		auxons.get(5).move(52, 273, 0.03);
		auxons.get(6).move(82, 297, 0.03);
		auxons.get(7).move(123, 296, 0.03);
		auxons.get(8).move(142, 323, 0.03);
		auxons.get(9).move(136, 357, 0.03);
		auxons.get(10).move(107, 374, 0.03);
		auxons.get(11).move(65, 370, 0.03);
		auxons.get(12).move(39, 354, 0.03);
		auxons.get(14).move(148, 214, 0.03); //W
		auxons.get(15).move(158, 274, 0.03);
		auxons.get(16).move(167, 313, 0.03);
		auxons.get(17).move(173, 351, 0.03);
		auxons.get(18).move(187, 323, 0.03);
		auxons.get(19).move(204, 294, 0.03);
		auxons.get(20).move(221, 319, 0.03);
		auxons.get(21).move(238, 356, 0.03);
		auxons.get(22).move(250, 314, 0.03);
		auxons.get(23).move(257, 287, 0.03);
		auxons.get(24).move(262, 259, 0.03);
		auxons.get(25).move(271, 227, 0.03);
		auxons.get(26).move(324, 226, 0.03); //A
		auxons.get(27).move(308, 258, 0.03);
		auxons.get(28).move(296, 304, 0.03);
		auxons.get(29).move(286, 336, 0.03);
		auxons.get(30).move(275, 357, 0.03);
		auxons.get(31).move(308, 310, 0.03);
		auxons.get(32).move(328, 308, 0.03);
		auxons.get(33).move(357, 311, 0.03);
		auxons.get(34).move(335, 241, 0.03);
		auxons.get(35).move(348, 272, 0.03);
		auxons.get(36).move(362, 298, 0.03);
		auxons.get(37).move(369, 327, 0.03);
		auxons.get(38).move(390, 364, 0.03);
		auxons.get(39).move(416, 226, 0.03); //R
		auxons.get(40).move(416, 262, 0.03);
		auxons.get(41).move(415, 295, 0.03);
		auxons.get(42).move(418, 322, 0.03);
		auxons.get(43).move(416, 352, 0.03);
		auxons.get(44).move(430, 231, 0.03);
		auxons.get(45).move(447, 230, 0.03);
		auxons.get(46).move(472, 239, 0.03);
		auxons.get(47).move(484, 269, 0.03);
		auxons.get(48).move(474, 297, 0.03);
		auxons.get(49).move(445, 306, 0.03);
		auxons.get(50).move(466, 319, 0.03);
		auxons.get(51).move(493, 345, 0.03);
		auxons.get(52).move(531, 232, 0.03); //M
		auxons.get(53).move(532, 255, 0.03);
		auxons.get(54).move(530, 291, 0.03);
		auxons.get(55).move(536, 317, 0.03);
		auxons.get(56).move(537, 345, 0.03);
		auxons.get(57).move(553, 243, 0.03);
		auxons.get(58).move(565, 261, 0.03);
		auxons.get(59).move(584, 276, 0.03);
		auxons.get(60).move(591, 293, 0.03);
		auxons.get(61).move(602, 274, 0.03);
		auxons.get(62).move(617, 255, 0.03);
		auxons.get(63).move(629, 237, 0.03);
		auxons.get(64).move(648, 226, 0.03);
		auxons.get(65).move(654, 250, 0.03);
		auxons.get(66).move(653, 271, 0.03);
		auxons.get(67).move(650, 292, 0.03);
		auxons.get(68).move(651, 319, 0.03);
		auxons.get(69).move(649, 335, 0.03);
		auxons.get(70).move(485, 331, 0.03);
		auxons.get(71).move(651, 354, 0.03);
		auxons.get(72).move(536, 358, 0.03);
		auxons.get(73).move(507, 359, 0.03);
		auxons.get(74).move(152, 246, 0.03);
		auxons.get(75).move(532, 370, 0.03);
		auxons.get(76).move(648, 373, 0.03);
	}
	
	//finds the closest auxon to a given entity
	public Auxon findClosestAuxon(Entity ent) {
		// Returns null when the list is empty or holds only ent.
		double closestDistance = Integer.MAX_VALUE;
		double tempDistance;
		Auxon tempAuxon;
		Auxon returnAuxon = null;
		for (int count = 0; count < auxons.size(); count++) {
			tempAuxon = auxons.get(count);
			if (tempAuxon != ent) {
				tempDistance = ent.distanceTo(tempAuxon.getX(), tempAuxon.getY());
				if (tempDistance < closestDistance) {
					closestDistance = tempDistance;
					returnAuxon = tempAuxon;
				}
			}
		}
		return returnAuxon;
	}

	/**
	 * Mimix draw also advances position, and roam steers it, so mimi only move when the panel
	 * repaints.
	 */
	public synchronized void paint(Graphics g) {
		super.paint(g);
		for (Auxon auxon:auxons) {
			auxon.draw(g);
		}

		Graphics2D g2 = (Graphics2D)g;
		RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHints(rh);
		
		for (int i = 0; i < mimi.size(); i++) {
			mimi.get(i).draw(g2);
			Auxon auxon = findClosestAuxon(mimi.get(i));
			mimi.get(i).roam((int)auxon.getX(), (int)auxon.getY(), 1.0);
		}
		
	}
	
    //when we have a mouse click
    public void mouseDragged(MouseEvent event) {
        destinationX = event.getPoint().x;
        destinationY = event.getPoint().y;
        // Left button attracts (weight 1). Any other button repels (weight -1). During a drag
        // getButton is NOBUTTON, so the modifier mask is checked instead.
        if (event.getButton() == MouseEvent.BUTTON1 || event.getModifiersEx() == MouseEvent.BUTTON1_DOWN_MASK) weight = 1.0;
        else weight = -1.0;
        buttonDown = true; //we're still clicking
    }

    public void mouseMoved(MouseEvent event) {
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void mousePressed(MouseEvent event) {
        if (!active) {
        	active = true; //start from title mode
        	survivorsText.setText("Survivors: 100 ");
        }
        // A press acts like a drag, so destination and weight are set at once.
        mouseDragged(event);
    }

    //we're no longer pressing the mouse button
    public void mouseReleased(MouseEvent event) {
        buttonDown = false;
    }
    
    public synchronized void run() {
    	// Starts at minimum priority. After the first frame it is raised to maximum.
    	Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    	Auxon auxon, tempAuxon;
    	double pull;
    	while (true) {
    		if (active) {
    			score++;
    			scoreText.setText("Score: " + score);
    		}
    		//having something smooth for the weight after clicks are released
            if (!buttonDown) {
            	// Weight fades by 0.01 per frame, from 1.0 to about 0 in 100 frames.
            	if (weight > 0.0) weight -= 0.01;
            	if (weight < 0.0) weight += 0.01;
            }
    		
            // Kept across the loop, so a lone auxon reuses the last neighbour found.
            double[] point = new double[2]; //position of the closest auxon
        	// Bounded by survivors, not auxons.size(), so the two must stay equal. After a remove
        	// the next auxon shifts into this index and waits a frame.
        	for (int count = 0; count < survivors; count++) {
        		auxon = auxons.get(count);
        		tempAuxon = findClosestAuxon(auxon);
        		//with no other auxon left, the last stored point is used
        		if (tempAuxon != null) {
		    		point[0] = tempAuxon.getX();
		    		point[1] = tempAuxon.getY();
        		}
	    		auxon.updatePosition(point[0], point[1]);
	    		// Pull falls off with distance. At 50 px weight 1 gives 1.0, and at 200 px it
	    		// gives 0.25. Only the positive side is capped.
	    		pull = weight*50.0/(auxon.distanceTo(destinationX, destinationY));
	    		if (pull > 1.0) pull = 1.0;
	    		if (active) {
		    		//past the title, start getting pushed or pulled around
	    			auxon.move(destinationX, destinationY, pull);
		    		if (score % 3 == 0) //only check for mimi collisions every third frame
		    			for (Mimix mimix:mimi) {
		    				if (mimix.intersects(new Point((int)auxon.getX(), (int)auxon.getY()))) {
		    					auxon.die();
		    				}
		    			}
	    		}
	    		else createTitle();
        		// dead() also respawns out-of-bounds auxons, so in title mode they stay in the
        		// list.
        		if (auxon.dead() && active) {
        			auxons.remove(auxon); //kill off the auxon when we can
        			survivors--;
        			survivorsText.setText("Survivors: " + survivors + " ");
        			// The list was rebuilt, so the loop must stop here.
        			if (survivors == 0) {	//everyone is gone: rebuild the swarm and sink into title mode
		    			mimi.clear();
		    			active = false;
		    			for (int i = 0; i < 100; i++) {
		    				auxons.add(new Auxon(0, 0, canvasWidth, canvasHeight, random));
		    			}
		    			survivors = 100;
		    			score = 0;
		    			break;
		    		}
        		}	
        	}
        	
        	// Every 500 frames a mimix spawns 10 px outside the left, right or bottom edge. The
        	// bottom edge is picked half the time.
        	if (score%500 == 0 && score != 0) //a simple method for spawning in mimi at a random edge location every x frames
        		if (random.nextBoolean())
        			if (random.nextBoolean()) mimi.add(new Mimix(-10, (int)Math.round(canvasHeight*random.nextDouble()), 0, 0, canvasWidth, canvasHeight, random, 1));
        			else mimi.add(new Mimix(canvasWidth + 10, (int)Math.round(canvasHeight*random.nextDouble()), 0, 0, canvasWidth, canvasHeight, random, 1));
        		else mimi.add(new Mimix((int)Math.round(canvasWidth*random.nextDouble()), canvasHeight + 10, 0, 0, canvasWidth, canvasHeight, random, 1));
        	
        	repaint();
        		// sleep for a short time, letting paint have the lists
            try {
                // wait releases this panel's monitor, so paint can run during the roughly 20 ms
                // pause.
                wait(20);
            } catch (InterruptedException e) {}
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        }
    }
}
