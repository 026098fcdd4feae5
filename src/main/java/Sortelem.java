/*
 * Holds a type code fixed at construction plus a Quartle, a Vector, a double and a Color.
 */
import java.awt.Color;

class Sortelem {

	public Sortelem(int type) {
		super();
		this.type=type;
	}

	int type;	
	Quartle t;
	Vector v;
	double entf;
	Color col;

}
