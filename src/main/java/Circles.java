/**
 * Nine rings of a Ball, with 0 and 8 at the two ends.
 */
class Circles {
	/**
	 * Constructor for Circles.
	 */
	public Circles() {
		super();
	}

	Circle[] items=new Circle[9];

}
