/**
 * One ring of a Ball, holding 16 vertices that Ball's constructor fills.
 */
class Circle {
	/**
	 * Constructor for Circle.
	 */
	public Circle() {
		super();
	}

	Vector[] vertices=new Vector[16];

}
