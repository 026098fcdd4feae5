import java.awt.Color;

class Sortelem {

	public Sortelem(int t) {
		super();
		this.type=t;
	}

	int type;	
	Quartle t;
	Vector v;
	double entf;
	Color col;

}
